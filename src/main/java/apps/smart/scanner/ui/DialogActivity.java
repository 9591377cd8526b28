/*
 * Shows a text passed as an intent extra, with close and OK buttons; Launcher starts it from any
 * Context as a new task. The close, OK and back actions each post a task to the main-thread
 * handler instead of acting inline. While the activity lives, a DialogActionReceiver listens for
 * two broadcast actions. It is registered in onCreate and unregistered in onDestroy, so those two
 * calls must stay paired.
 */
package apps.smart.scanner.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import apps.smart.scanner.R;
import unnamed.CloseDialogTask;
import unnamed.DialogActionReceiver;
import unnamed.DismissDialogTask;
import unnamed.EncodedStrings;
import unnamed.FinishDialogTask;

/** Shows one text with a close and an OK button; the receiver's actions close it too. */
public class DialogActivity extends Activity {
    static final String EXTRA_TEXT = "text";
    public static final Launcher instance = new Launcher();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogActionReceiver receiver;

    public static final class Launcher {
        /**
         * FLAG_ACTIVITY_NEW_TASK is what lets a non-activity context, such as the application or a
         * service, start this screen.
         */
        public void launchDialog(Context context, String text) {
            context.startActivity(new Intent(context, DialogActivity.class)
                    .putExtra(EXTRA_TEXT, text)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        ((TextView) findViewById(R.id.dialog_text)).setText(getIntent().getStringExtra(EXTRA_TEXT));
        findViewById(R.id.dialog_close).setOnClickListener(v -> handler.post(new CloseDialogTask(this)));
        findViewById(R.id.dialog_ok).setOnClickListener(v -> handler.post(new FinishDialogTask(this)));
        receiver = new DialogActionReceiver(this);
        IntentFilter filter = new IntentFilter(EncodedStrings.decode(1592));
        filter.addAction(EncodedStrings.decode(1599));
        // API 33 added the exported flag for receivers registered at runtime; from there on, this
        // receiver takes only broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onBackPressed() {
        handler.post(new DismissDialogTask(this));
    }

    @Override
    protected void onDestroy() {
        // This matches the registration in onCreate; without it, the registered receiver would
        // outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
