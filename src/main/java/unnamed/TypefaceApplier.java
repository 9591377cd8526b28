/*
 * Applies a font from an incoming message to the target view, stores the font_family code, and
 * maps codes 0 to 3 to built-in typefaces.
 */
package unnamed;

import android.graphics.Typeface;

final class TypefaceApplier implements Command {
    final AdControllerView target;

    TypefaceApplier(AdControllerView target) {
        this.target = target;
    }

    @Override
    public final void onMessage(AdMessage request) {
        if(!target.isFontMessage(request))
            return;

        target.fontFamily = request.payload.optInt("font_family");

        // Any other code is still stored in fontFamily but leaves the current typeface unchanged.
        switch(target.fontFamily) {
            case 0:
                target.setTypeface(Typeface.DEFAULT);
                break;

            case 1:
                target.setTypeface(Typeface.SERIF);
                break;

            case 2:
                target.setTypeface(Typeface.SANS_SERIF);
                break;

            case 3:
                target.setTypeface(Typeface.MONOSPACE);
                break;
        }
    }
}
