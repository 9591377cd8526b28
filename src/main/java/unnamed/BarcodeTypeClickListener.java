/*
 * On a tap, selects type 5 with the barcode button through TextTypeClickListener.select, then sets
 * the first field to plain text with the barcode hint.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import apps.smart.scanner.R;

final class BarcodeTypeClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    BarcodeTypeClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TextTypeClickListener.select(owner, 5, owner.barcodeButton);
        owner.inputField1.setHint(R.string.hint_barcode);
        owner.inputField1.setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
