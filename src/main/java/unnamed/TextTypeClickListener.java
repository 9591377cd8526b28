package unnamed;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apps.smart.scanner.R;

final class TextTypeClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    TextTypeClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        select(owner, 0, owner.textButton);
        owner.inputField1.setHint(R.string.hint_text);
        owner.inputField1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    /**
     * What every type button but SMS does first, in the form of SmsInputModeClickListener: sets the
     * type, clears the fields, hides save, share and colour, shows the contact chooser for contacts
     * only, gives the layouts 4, 3, 2 and 1 their height (shown) or none, and colours own alone.
     * inputLayout5, the first field's, always shows.
     */
    static void select(GenerateFragment owner, int type, ImageView own, boolean... shown) {
        GenerateFragment.contentType = type;
        for (EditText field : new EditText[] {owner.inputField1, owner.inputField2, owner.inputField3, owner.inputField4}) {
            field.setText("");
        }
        owner.saveButton.setVisibility(View.GONE);
        owner.shareButton.setVisibility(View.GONE);
        owner.colorButton.setVisibility(View.GONE);
        owner.contactChooseButton.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        // 4 and 3 share one RelativeLayout, 2 and 1 another: 3 sits below 4, 1 below 2.
        RelativeLayout[] layouts = {owner.inputLayout4, owner.inputLayout3, owner.inputLayout2, owner.inputLayout1};
        for (int i = 0; i < 4; i++) {
            int margin = i < shown.length && shown[i] ? 10 : 0;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    margin == 0 ? 0 : RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (i % 2 == 1) {
                lp.addRule(RelativeLayout.BELOW, layouts[i - 1].getId());
            }
            lp.setMargins(30, margin, 30, margin);
            layouts[i].setLayoutParams(lp);
        }
        owner.outputImage.setImageResource(R.drawable.qr_bg7);
        for (ImageView button : new ImageView[] {owner.textButton, owner.contactButton, owner.urlButton,
                owner.emailButton, owner.wifiButton, owner.barcodeButton, owner.smsButton}) {
            button.setBackgroundColor(owner.getResources().getColor(R.color.grey));
        }
        own.setBackgroundColor(owner.getResources().getColor(R.color.colorPrimary));
    }
}
