/*
 * Switches the generate form to the email content type: it selects type 3 with the email button,
 * then relabels the three fields as address, subject and body, each with a matching keyboard input
 * type.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import apps.smart.scanner.R;

final class EmailTypeClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    EmailTypeClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TextTypeClickListener.select(owner, 3, owner.emailButton, true, true);
        owner.inputField1.setHint(R.string.hint_email);
        // Type 3 is the case GenerateClickListener.compose turns into a MATMSG string from fields
        // a, b and c, so these three fields feed TO, SUB and BODY.
        owner.inputField1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        owner.inputField2.setHint(R.string.hint_subject);
        owner.inputField2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT);
        owner.inputField3.setHint(R.string.type_here_sms_text);
        owner.inputField3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }
}
