/*
 * Runs the MoPub failure and notification tasks once each and checks what they report, both to the
 * interstitial's listener and as log lines under the MoPub tag, which ShadowLog returns in the
 * order they were written.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.AdColonyInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The MoPub internals reach the stand-in as written. */
@RunWith(RobolectricTestRunner.class)
public class MoPubInternalsTest {

    @Test
    public void internalsReachTheMoPubStandIn() {
        List<MoPubErrorCode> told = new ArrayList<>();
        new InterstitialFailureTask(new AdColonyInterstitial(told::add)).run();
        assertEquals(List.of(MoPubErrorCode.NETWORK_NO_FILL), told);
        new RewardedVideoErrorCallback(Object.class, "unit").Kkkkkkkkkkkkkkkkkkkkkkkkkk("error");
        new RewardedVideoFailureNotifier("unit", MoPubErrorCode.NETWORK_NO_FILL).run();
        new RewardedVideoNotifier("unit").run();
        SdkInitializationListener init = NoOpSdkInitListener.INSTANCE;
        init.onInitializationFinished();
        // SHOW_FAILED lists the adapter's simple class name, the error's int code (its ordinal, 0)
        // and the code itself; the finished init listener writes no line, so exactly four are
        // expected.
        assertEquals(List.of("SHOW_FAILED [AdColonyInterstitial, 0, NETWORK_NO_FILL]", "error", "unit NETWORK_NO_FILL", "unit"),
                ShadowLog.getLogsForTag("MoPub").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
