/*
 * Reacts to MoPub interstitial events for a ResultActivity. On load it either shows a toast and
 * schedules DelayedInterstitialTask, or, when a stored int equals -1, may open the rate dialog.
 * Failures call ReportHelper.report(), and dismissal launches a dialog through
 * DialogActivity.instance. Shown and clicked events are ignored.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import apps.smart.scanner.ui.DialogActivity;
import apps.smart.scanner.ui.ResultActivity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Random;

public final class ResultInterstitialListener
        implements MoPubInterstitial.InterstitialAdListener {
    final ResultActivity activity;

    public ResultInterstitialListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onInterstitialLoaded(MoPubInterstitial interstitial) {
        StringTable.get(146);
        ReportHelper.report();
        // Roughly one load in three shows a toast and then the delayed task
        if (new Random().nextInt(36) % 3 == 0) {
            // The delayed task runs 900 ms later on the Looper of the calling thread.
            Toast.makeText(activity, StringTable.get(147), Toast.LENGTH_SHORT).show();
            // nextInt(36) returns 0 to 35, and 12 of those values are multiples of 3, so this
            // branch is taken with a chance of exactly one in three.
            new Handler()
                    .postDelayed(new DelayedInterstitialTask(this), 900);
        } else if (HistoryStore.getInstance(
                                ResultActivity.contextOf(activity))
                        .getInt(
                                StringTable.get(148))
                == -1
                && ((int) (Math.random() * 2)) == 1) {
            // Reached only when the toast branch is skipped, the stored int is -1 and (int)
            // (Math.random() * 2) is 1. The product lies in [0, 2), so the cast gives 0 or 1, each
            // about half the time.
            IntentHelper.showRateDialog(
                    ResultActivity.current);
        }
    }

    @Override
    public final void onInterstitialFailed(
            MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        new StringBuilder()
                .append(
                        StringTable.get(149))
                .append(errorCode.toString());
        ReportHelper.report();
    }

    @Override
    public final void onInterstitialShown(MoPubInterstitial interstitial) {}

    @Override
    public final void onInterstitialClicked(MoPubInterstitial interstitial) {}

    @Override
    public final void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Every dismissal launches a dialog with table entry 150, using the context that
        // ResultActivity.contextOf gives for the activity.
        DialogActivity.instance
                .launchDialog(
                        ResultActivity.contextOf(activity),
                        StringTable.get(150));
    }
}
