/*
 * Switches the generate screen to Wi-Fi input with content type 4. The flags true, false, false,
 * true map to layouts 4, 3, 2 and 1, so 4 and 1 get their height and 3 and 2 collapse to zero.
 * Field one takes the network name, and field two takes a password shown as visible text.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import apps.smart.scanner.R;

final class WifiTypeClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    WifiTypeClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Layout 1 holds the security type spinner.
        TextTypeClickListener.select(owner, 4, owner.wifiButton, true, false, false, true);
        owner.inputField1.setHint(R.string.hint_ssid);
        owner.inputField1.setInputType(InputType.TYPE_CLASS_TEXT);
        owner.inputField2.setHint(R.string.hint_password);
        owner.inputField2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
}
