package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import apps.smart.scanner.ui.DialogActivity

class DialogActionReceiver(private val activity: DialogActivity) : BroadcastReceiver() {

    /**
     * Every handled action or extra ends by finishing the activity; unknown actions and
     * unrecognised extras leave it open.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action == EncodedStrings.decode(1592)) {
            val stringExtra = intent.getStringExtra(EncodedStrings.decode(1593))
            // A missing or empty extra does nothing, even for the first action.
            if (!TextUtils.isEmpty(stringExtra)) {
                when {
                    stringExtra == EncodedStrings.decode(1594) -> {
                        activity.finish()
                        // Passing 0, 0 right after finish suppresses the exit animation.
                        activity.overridePendingTransition(0, 0)
                    }
                    stringExtra == EncodedStrings.decode(1595) -> {
                        // If the launch fails, the exception is dropped and the dialog still
                        // closes below.
                        try {
                            val launchIntent = Intent(EncodedStrings.decode(1596))
                            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            launchIntent.addCategory(EncodedStrings.decode(1597))
                            activity.startActivity(launchIntent)
                        } catch (ex: Exception) {
                        }

                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                    stringExtra == EncodedStrings.decode(1598) -> {
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                }
            }
        } else if (intent != null && intent.action == EncodedStrings.decode(1599)) {
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }
}
