package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** A changed input no longer matches the shown code: save, share and colour hide until Generate. */
final class InputTextWatcher implements TextWatcher {
    final GenerateFragment owner;

    InputTextWatcher(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        owner.saveButton.setVisibility(View.GONE);
        owner.shareButton.setVisibility(View.GONE);
        owner.colorButton.setVisibility(View.GONE);
    }
}
