/*
 * Runnable that passes the stored message to Utils.handleRequest, then calls onFinished on the
 * owner's listener on the same thread.
 */
package unnamed;

final class DeferredCallback implements Runnable {
    final Owner owner;
    final AdMessage request;

    DeferredCallback(Owner owner,
                     AdMessage request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        Utils.handleRequest(request);
        owner.listener.onFinished();
    }
}
