/*
 * Single-method callback that hands one ActionResult to whoever implements it.
 */
package unnamed;

interface ActionCallback {

    void onResult(ActionResult result);
}
