/*
 * On a tap, selects type 1 with the contact button through TextTypeClickListener.select, passing
 * three true flags. It then sets the hint and keyboard of four fields: name, phone number, email
 * and postal address.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import apps.smart.scanner.R;

final class ContactTypeClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    ContactTypeClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TextTypeClickListener.select(owner, 1, owner.contactButton, true, true, true);
        owner.inputField1.setHint(R.string.hint_name);
        // Each input type joins a class and a variation by bitwise OR, which gives the field a
        // keyboard suited to what it holds, such as the phone pad for field two.
        owner.inputField1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        owner.inputField2.setHint(R.string.type_here_sms_phone_number);
        owner.inputField2.setInputType(InputType.TYPE_CLASS_PHONE);
        owner.inputField3.setHint(R.string.hint_email);
        owner.inputField3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        owner.inputField4.setHint(R.string.hint_address);
        owner.inputField4.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
    }
}
