/*
 * On a tap, shows the fragment's colour picker dialog, held in GenerateFragment.colorPicker.
 */
package unnamed;

import android.view.View;

final class ColorClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    ColorClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.colorPicker.show();
    }
}
