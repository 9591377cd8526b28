/*
 * Switches the generate screen to URL input. The shared select step sets content type 2, clears
 * the fields and highlights the URL button. The first field then gets the URL hint and a URI
 * keyboard.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import apps.smart.scanner.R;

final class UrlTypeClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    UrlTypeClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TextTypeClickListener.select(owner, 2, owner.urlButton);
        owner.inputField1.setHint(R.string.hint_url);
        owner.inputField1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
    }
}
