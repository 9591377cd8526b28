package unnamed;

import android.view.View;
import android.widget.Toast;

import apps.smart.scanner.R;

final class GenerateClickListener implements View.OnClickListener {
    final GenerateFragment owner;

    GenerateClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String first = owner.inputField1.getText().toString();
        // Every type needs its first field; the others may stay empty.
        if (first.isEmpty()) {
            Toast.makeText(owner.appContext, R.string.empty_input, Toast.LENGTH_SHORT).show();
            return;
        }
        GenerateFragment.generateCode(owner, compose(GenerateFragment.contentType,
                owner.getResources().getStringArray(R.array.wifi_types)[owner.wifiTypeIndex], first,
                owner.inputField2.getText().toString(), owner.inputField3.getText().toString(),
                owner.inputField4.getText().toString()));
    }

    /** The plain text form of each content type, from its fields a..d. */
    static String compose(int type, String wifiType, String a, String b, String c, String d) {
        switch (type) {
            case 1:
                return "MECARD:N:" + escape(a) + ";TEL:" + escape(b) + ";EMAIL:" + escape(c) + ";ADR:" + escape(d) + ";;";
            case 3:
                return "MATMSG:TO:" + escape(a) + ";SUB:" + escape(b) + ";BODY:" + escape(c) + ";;";
            case 4:
                return "WIFI:T:" + wifiType + ";S:" + escape(a) + ";P:" + escape(b) + ";;";
            case 6:
                return "SMSTO:" + a + ":" + b;
            default:
                // Text, URL and barcode: as typed.
                return a;
        }
    }

    /** A backslash before each character that would end a field of the forms above. */
    static String escape(String field) {
        return field.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }
}
