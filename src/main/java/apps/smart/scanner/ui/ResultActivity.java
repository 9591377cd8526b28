/*
 * Classifies the intent's text with IntentHelper.classifyText, then shows the label for its type
 * and its display text. For each choice that choicesFor returns, it adds a button whose click
 * passes the display text, the raw text, the type and the choice to IntentHelper.openAction. Copy
 * and share both act on the display text. It then loads the shared interstitial and gives it a
 * listener bound to this screen. current holds the instance created most recently.
 */
package apps.smart.scanner.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.smart.scanner.R;
import unnamed.AdManager;
import unnamed.ClassifiedText;
import unnamed.IntentHelper;
import unnamed.ResultInterstitialListener;
import unnamed.ResultTypes;

/** Shows one code's type and text, a button per action openAction has for that type, copy and share. */
public class ResultActivity extends Activity {
    public static final String EXTRA_TEXT = "text";
    public static ResultActivity current;
    // Labels of ACTION_MAIL_TO .. ACTION_SHARE_PLACEHOLDER, which are consecutive
    private static final int[] CHOICE_LABELS = {R.string.choice_mail_to, R.string.choice_send_mail,
            R.string.choice_share, R.string.choice_search, R.string.choice_open};

    public static Context contextOf(ResultActivity activity) {
        return activity;
    }

    /** The choices openAction acts on for a type; for types it treats alike whatever the choice, one. */
    static int[] choicesFor(int type) {
        switch (type) {
            case ResultTypes.TYPE_PHONE:
                return new int[]{ResultTypes.ACTION_MAIL_TO, ResultTypes.ACTION_SEND_MAIL};
            case ResultTypes.TYPE_SMS:
                return new int[]{ResultTypes.ACTION_SEND_MAIL, ResultTypes.ACTION_SHARE};
            case ResultTypes.TYPE_EMAIL:
                return new int[]{ResultTypes.ACTION_SEARCH};
            case ResultTypes.TYPE_PRODUCT:
                return new int[]{ResultTypes.ACTION_MAIL_TO, ResultTypes.ACTION_SEND_MAIL,
                        ResultTypes.ACTION_SHARE_PLACEHOLDER, ResultTypes.ACTION_SEARCH};
            case ResultTypes.TYPE_CONTACT:
                // Contacts get no choice buttons, so only copy and share are left.
                return new int[0];
            default:
                return new int[]{ResultTypes.ACTION_SHARE_PLACEHOLDER};
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.activity_result);
        String rawText = getIntent().getStringExtra(EXTRA_TEXT);
        ClassifiedText classified = IntentHelper.classifyText(rawText);
        int type = classified.type;
        String displayText = classified.text;
        ((TextView) findViewById(R.id.result_type))
                .setText(getResources().getStringArray(R.array.result_types)[type - 1]);
        ((TextView) findViewById(R.id.result_text)).setText(displayText);
        LinearLayout actions = findViewById(R.id.result_actions);
        for (int choice : choicesFor(type)) {
            Button button = new Button(this);
            // The label index is the choice minus ACTION_MAIL_TO, so ACTION_MAIL_TO reads
            // choice_mail_to at index 0 and ACTION_SHARE_PLACEHOLDER reads choice_open at index 4.
            button.setText(CHOICE_LABELS[choice - ResultTypes.ACTION_MAIL_TO]);
            // The lambda captures this loop's choice, so each button opens its own action.
            button.setOnClickListener(v -> IntentHelper.openAction(this, displayText, rawText, type, choice));
            actions.addView(button);
        }
        findViewById(R.id.result_copy).setOnClickListener(v -> IntentHelper.copyToClipboard(this, displayText));
        findViewById(R.id.result_share).setOnClickListener(v -> IntentHelper.shareText(this, displayText));
        // prepareInterstitial creates the ad on its first call, so interstitialAd is not null by
        // the next line.
        AdManager.getInstance(this).prepareInterstitial();
        AdManager.getInstance(this).interstitialAd.setInterstitialAdListener(new ResultInterstitialListener(this));
    }
}
