/*
 * Exercises ad message handlers and tasks. Recording listeners from AdInternalsTest.on capture
 * whatever is sent under a type. Each check then registers a handler or runs a task directly and
 * inspects the captured replies. The reward and audio-stop checks replace listeners on the shared
 * ctl object and on interstitials placed in its session map.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.AdInternalsTest.on;

import android.graphics.Typeface;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.a;
import com.adcolony.sdk.h;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AdColony message handlers and tasks. */
@RunWith(RobolectricTestRunner.class)
public class AdHandlersTest {
    /**
     * Both tests register listeners and sessions on the object this accessor returns.
     */
    h ctl = a.Kkkkkkkkkkkkkkkkkkkkkkkkkk();

    @Test
    public void handlersAnswerAndForwardMessages() throws Exception {
        AdContainerView c = new AdContainerView(RuntimeEnvironment.getApplication(), "t1");
        AdControllerView text = new AdControllerView(RuntimeEnvironment.getApplication(), 5, c);
        // Each row is a view id and a font family; the payload's id selects the receiving view,
        // which was created with id 5.
        for (int[] idFont : new int[][]{{5, 3}, {6, 1}, {5, 9}})
            new AdMessage("TextView.set_typeface", 2, new JSONObject().put("id", idFont[0])
                    .put("ad_session_id", "t1").put("font_family", idFont[1])).send();
        // 3 is monospace; another view's message is ignored; 9 is kept but changes nothing.
        assertEquals(9, text.fontFamily);
        assertSame(Typeface.MONOSPACE, text.getTypeface());

        List<AdMessage> sha = on("Device.sha1.reply"), hook = on("CustomMessage.controller_send"),
                forwarded = on("Test.forwarded");
        // Registering the handler under Device.sha1 makes send route that type to it. It answers
        // with Device.sha1.reply, carrying a hex digest of the data field under sha1.
        a.Kkkkkkkkkkkkkkkkkkkkkkkkk("Device.sha1", new Sha1HashHandler(ctl));
        new AdMessage("Device.sha1", 2, new JSONObject().put("data", "data")).send();
        assertEquals("a17c9aaa61e80a1bf71d0d850af4e5baa9800bbd", sha.get(0).payload.getString("sha1"));
        // Run directly with a null first argument, the task still sends
        // CustomMessage.controller_send with type open_hook and the given text as message.
        new OpenHookMessageTask(null, "hi").run();
        assertEquals("open_hook,hi", hook.get(0).payload.getString("type") + "," + hook.get(0).payload.getString("message"));
        AdMessage m = new AdMessage("Test.forwarded", 2, new JSONObject());
        // The forwarder passes on the same message object, not a copy, so assertSame holds.
        new AdColonyEventForwarder(ctl).onMessage(m);
        assertSame(m, forwarded.get(0));
        // The request is handled before the owner hears it finished.
        List<Integer> handledWhenFinished = new ArrayList<>();
        // forwarded held one message before this run. The callback records 2, so DeferredCallback
        // forwarded m again before it notified the owner.
        new DeferredCallback(new Owner(() -> handledWhenFinished.add(forwarded.size())), m).run();
        assertEquals("[2]", handledWhenFinished.toString());
    }

    @Test
    public void rewardAndAudioStopReachTheListeners() throws Exception {
        List<AdColonyReward> rewards = new ArrayList<>();
        // The controller's reward listener is replaced by a collector, and the dispatched reward's
        // data must be the message payload itself.
        ctl.rewardListener = rewards::add;
        AdMessage m = new AdMessage("AdColony.on_reward", 2, new JSONObject());
        new RewardDispatcher(ctl, m).run();
        assertSame(m.payload, rewards.get(0).data);

        List<AdColonyInterstitial> stopped = new ArrayList<>();
        AdColonyInterstitial ad = new AdColonyInterstitial(), silent = new AdColonyInterstitial();
        ad.Kkkkkkkkkkkkkkkkkkkkkkkkkk = stopped::add;
        // Three ids are tried: i1 has a stop listener, i2 has none, and none is absent from
        // adSessions. Only i1 yields a stop, and the other two must not throw.
        ctl.Kkkkkkkkkkkkkkkkkkkkkkk().adSessions.put("i1", ad);
        ctl.Kkkkkkkkkkkkkkkkkkkkkkk().adSessions.put("i2", silent);
        ModuleRegistry module = new ModuleRegistry(new ControllerHost(ctl.Kkkkkkkkkkkkkkkkkkkkkkk()));
        for (String id : new String[]{"i1", "i2", "none"})
            new InterstitialStopTask(module, new AdMessage("AdSession.on_audio_stop", 2, new JSONObject().put("id", id))).run();
        assertEquals(1, stopped.size());
        assertSame(ad, stopped.get(0));
    }
}
