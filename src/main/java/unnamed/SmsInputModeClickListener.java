/*
 * On click, puts the GenerateFragment form into SMS mode. It sets the static contentType to 6 and
 * fills the four fields from StringTable entries 74 to 77. It hides the save, share and color
 * buttons, shows the contact chooser and sets the hints and input types of the first two fields.
 * It then resizes the input rows and highlights the SMS button.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;

import apps.smart.scanner.R;

final class SmsInputModeClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    SmsInputModeClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The field is static, so every GenerateFragment sees this mode, not just owner.
        GenerateFragment.contentType = 6;
        owner.inputField1.setText(StringTable.getString(74));
        owner.inputField2.setText(StringTable.getString(75));
        owner.inputField3.setText(StringTable.getString(76));
        owner.inputField4.setText(StringTable.getString(77));
        owner.saveButton.setVisibility(View.GONE);
        owner.shareButton.setVisibility(View.GONE);
        owner.colorButton.setVisibility(View.GONE);
        owner.contactChooseButton.setVisibility(View.VISIBLE);
        owner.inputField1.setHint(R.string.type_here_sms_phone_number);
        owner.inputField1.setInputType(InputType.TYPE_CLASS_PHONE);
        owner.inputField2.setHint(R.string.type_here_sms_text);
        // The flags are ORed so the SMS text field accepts several lines, both when typed and from
        // the keyboard.
        owner.inputField2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);

        RelativeLayout.LayoutParams lp;
        // The height is three times inputLayout5's current height; if that view has not been laid
        // out yet, getHeight gives 0 and this row collapses as well.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, owner.inputLayout5.getHeight() * 3);
        lp.addRule(RelativeLayout.BELOW, R.id.inputLayout);
        lp.setMargins(30, 10, 30, 10);
        owner.inputLayout4.setLayoutParams(lp);

        // A height of 0 hides this row but keeps its BELOW rule, so views placed relative to it
        // still find it.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        lp.addRule(RelativeLayout.BELOW, R.id.inputLayout2);
        lp.setMargins(30, 0, 30, 0);
        owner.inputLayout3.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        lp.addRule(RelativeLayout.BELOW, R.id.inputLayout3);
        lp.setMargins(30, 0, 30, 0);
        owner.inputLayout2.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        lp.addRule(RelativeLayout.BELOW, R.id.inputLayout4);
        lp.setMargins(30, 0, 30, 0);
        owner.inputLayout1.setLayoutParams(lp);

        owner.outputImage.setImageResource(R.drawable.qr_bg7);

        // All six other type buttons are reset to grey before the SMS button is set to the primary
        // color, so only one looks selected.
        owner.textButton.setBackgroundColor(owner.getResources().getColor(R.color.grey));
        owner.contactButton.setBackgroundColor(owner.getResources().getColor(R.color.grey));
        owner.urlButton.setBackgroundColor(owner.getResources().getColor(R.color.grey));
        owner.emailButton.setBackgroundColor(owner.getResources().getColor(R.color.grey));
        owner.wifiButton.setBackgroundColor(owner.getResources().getColor(R.color.grey));
        owner.barcodeButton.setBackgroundColor(owner.getResources().getColor(R.color.grey));

        owner.smsButton.setBackgroundColor(owner.getResources().getColor(R.color.colorPrimary));
    }
}
