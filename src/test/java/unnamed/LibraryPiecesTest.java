/*
 * Tests helper classes one at a time, each built directly rather than reached through an activity.
 * They cover a metered-network work constraint, a walk over ad views' window roots, string and
 * regex helpers, a Data Matrix encoder context, shared-element name swapping, an Rx-backed state
 * recorder and a capture task. field reads private fields by reflection for the state test, and
 * values flattens a Kotlin match sequence into its matched strings. Tests that change global state
 * (Build.VERSION.SDK_INT, the AdSessionManager singleton) put it back before they end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import com.journeyapps.barcodescanner.CaptureManager;

import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.sequences.SequencesKt;
import kotlin.text.RegexOption;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses; a missing
     * name throws NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Maps each match to its matched text and collects the results in sequence order.
     */
    static List<String> values(kotlin.sequences.Sequence<? extends kotlin.text.MatchResult> matches) {
        return SequencesKt.toList(SequencesKt.map(matches, kotlin.text.MatchResult::getValue));
    }

    @Test
    public void meteredControllerJudgesNetworkAndWork() {
        NetworkMeteredController controller = new NetworkMeteredController(RuntimeEnvironment.getApplication());
        // (connected, metered): only a connected, metered network lets METERED work run.
        assertTrue(controller.isConstrained(new NetworkState(false, true)));
        // On the default SDK level, a connected but unmetered network still blocks the work.
        assertTrue(controller.isConstrained(new NetworkState(true, false)));
        assertFalse(controller.isConstrained(new NetworkState(true, true)));
        WorkSpec work = new WorkSpec("id", "Worker");
        work.constraints.setRequiredNetworkType(NetworkType.METERED);
        // Only METERED work is matched; CONNECTED work is not this controller's concern.
        assertTrue(controller.matchesMeteredNetwork(work));
        work.constraints.setRequiredNetworkType(NetworkType.CONNECTED);
        assertFalse(controller.matchesMeteredNetwork(work));
        // At SDK 25 the outcome flips for these two states: connected and unmetered passes, while
        // disconnected and metered is blocked.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            assertFalse(controller.isConstrained(new NetworkState(true, false)));
            assertTrue(controller.isConstrained(new NetworkState(false, true)));
        } finally {
            // Set back in finally so that a failed assertion cannot leave later tests on SDK 25.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /**
     * The 1×1 view is added to the activity's content, so its root is that activity's decor view.
     */
    View adView(Activity activity) {
        View view = new View(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(1, 1));
        return view;
    }

    @Test
    public void trackerVisitsEachShownRootOnceShallowestFirst() {
        Activity deep = Robolectric.buildActivity(Activity.class).setup().get();
        Activity shallow = Robolectric.buildActivity(Activity.class).setup().get();
        // Raising the decor's Z makes this window the deeper of the two, so it is visited second.
        deep.getWindow().getDecorView().setZ(5);
        View hidden = adView(shallow);
        hidden.setVisibility(View.GONE);
        AdSessionManager manager = AdSessionManager.getInstance();
        // There are two views under deep's root, a GONE view and a visible view under shallow's
        // root, and a session with no view.
        for (View view : new View[] {adView(deep), adView(deep), hidden, null, adView(shallow)}) {
            manager.sessions.add(new AdSession("s", view));
        }
        TrackerHolder holder = new TrackerHolder();
        List<View> visited = new ArrayList<>();
        // The callback records each root it is handed and checks that the checker is the primary
        // tracker.
        holder.viewabilityTracker.onVisibilityCheck(null, new JSONObject(), (view, checker, state) -> {
            assertSame(holder.primaryTracker, checker);
            visited.add(view);
        }, true);
        // The singleton's sessions are cleared here, before the assertion, so a failure cannot
        // leave them for later tests.
        manager.sessions.clear();
        // Each root appears once even with two sessions under deep, and the null and GONE sessions
        // add nothing of their own.
        assertEquals(List.of(shallow.getWindow().getDecorView(), deep.getWindow().getDecorView()), visited);
    }

    @Test
    public void textHelpers() {
        assertTrue(CaseInsensitiveStrings.equalsIgnoreCaseNullSafe("Ab", "aB"));
        assertTrue(CaseInsensitiveStrings.equalsIgnoreCaseNullSafe(null, null));
        assertFalse(CaseInsensitiveStrings.equalsIgnoreCaseNullSafe(null, "a"));
        assertFalse(CaseInsensitiveStrings.equalsIgnoreCaseNullSafe("a", null));
        assertTrue(CharSequenceSearch.containsText(new StringBuilder("scan"), "ca"));
        assertTrue(CharSequenceSearch.containsSequence("abc", "bc"));
        assertFalse(CharSequenceSearch.containsSequence("abc", "bd"));
        assertTrue(CharSequenceSearch.containsSequence(new StringBuilder("abc"), "bc"));
        assertFalse(CharSequenceSearch.containsSequence("abc", new StringBuilder("cd")));
        // Two empty sequences count as containing one another.
        assertTrue(CharSequenceSearch.containsSequence(new StringBuilder(), new StringBuilder()));
        // The search starts at index 1, so the leading "1" is skipped and only "22" and "333" are
        // found.
        assertEquals(List.of("22", "333"), values(SequencesKt.generateSequence(
                new RegexFindAction(new kotlin.text.Regex("\\d+"), "1b22c333", 1), MatchResultNextRef.INSTANCE)));
        // On "baab" from index 1, "a*" matches "aa" at 1–3, then an empty match at 3 and another
        // at the end.
        assertEquals(List.of("aa", "", ""), values(SequencesKt.generateSequence(
                RegexUtilsKtKt.findMatchFrom(Pattern.compile("a*").matcher("baab"), 1, "baab"), MatchResultNextRef.INSTANCE)));
        // No match from the start index gives null rather than an empty result.
        assertNull(RegexUtilsKtKt.findMatchFrom(Pattern.compile("x").matcher("ab"), 0, "ab"));
        // IGNORE_CASE appears twice but contributes its flag bit only once.
        assertEquals(Pattern.CASE_INSENSITIVE | Pattern.MULTILINE, RegexUtilsKtKt.combineFlags(
                List.of(RegexOption.IGNORE_CASE, RegexOption.MULTILINE, RegexOption.IGNORE_CASE)));
        assertEquals(0, RegexUtilsKtKt.combineFlags(List.of()));
    }

    @Test
    public void dataMatrixContextCountsAndGrowsSymbol() {
        // "€" lies outside ISO-8859-1, so the constructor rejects the message; "é" is accepted
        // below.
        assertThrows(IllegalArgumentException.class, () -> new DataMatrixEncoderContext("a\u20ac"));
        DataMatrixEncoderContext context = new DataMatrixEncoderContext("\u00e9?bc");
        assertEquals('\u00e9', context.getCurrentChar());
        // Start index and position are set directly; with both at 1 on this four-character
        // message, two characters count as remaining.
        context.startIndex = 1;
        context.position = 1;
        assertTrue(context.hasMore());
        assertEquals(2, context.getRemainingCharacters());
        context.position = 3;
        assertFalse(context.hasMore());
        context.appendString("ab");
        context.appendChar('c');
        context.ensureCapacity();
        // Three codewords have been appended, so a capacity of exactly 3 is enough.
        assertEquals(3, context.symbolInfo.getDataCapacity());
        context.ensureCapacity(1);
        // A request for 1 fits the current symbol, so the capacity stays at 3.
        assertEquals(3, context.symbolInfo.getDataCapacity());
        context.ensureCapacity(4);
        // A request for 4 no longer fits and moves to a symbol with 5 data codewords.
        assertEquals(5, context.symbolInfo.getDataCapacity());
    }

    @Test
    public void sharedElementNamesRenamedAndBack() {
        View a = new View(RuntimeEnvironment.getApplication()), b = new View(RuntimeEnvironment.getApplication());
        ViewCompat.setTransitionName(a, "out");
        ViewCompat.setTransitionName(b, "unmapped");
        HashMap<String, String> names = new HashMap<>();
        names.put("out", "in");
        ArrayList<View> views = new ArrayList<>(List.of(a, b));
        // Mapped names are swapped to their target, and a view whose name has no mapping is left
        // with none.
        new SharedElementNamesApplier(null, views, names).run();
        assertEquals("in", ViewCompat.getTransitionName(a));
        assertNull(ViewCompat.getTransitionName(b));
        // b's name is restored so that the reverter is also tested on a name it has no mapping
        // for.
        ViewCompat.setTransitionName(b, "unmapped");
        // The reverter maps "in" back to "out" and again clears the unmapped name.
        new SharedElementNamesReverter(null, views, names).run();
        assertEquals("out", ViewCompat.getTransitionName(a));
        assertNull(ViewCompat.getTransitionName(b));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stateTrackerRecordsAndPublishes() throws Exception {
        StateTracker tracker = new StateTracker();
        // The recorded list starts with INITIAL before any setState call.
        List<State> recorded = (List<State>) field(tracker, "listeners");
        // Subscribing before the calls lets the observer see everything published afterwards.
        TestObserver<State.ErrorState> observer = ((BehaviorSubject<State.ErrorState>) field(tracker, "stateSubject")).test();
        assertEquals(List.of(StateSource.INITIAL), recorded);
        State.ErrorState error = new State.ErrorState();
        Exception cause = new Exception();
        tracker.setState(error);
        tracker.setState(new State.WrappedState(cause));
        tracker.setState(new State.ErrorState());
        // The wrapped state errors the subject with its cause, so the third ErrorState is never
        // delivered.
        observer.assertValues(error).assertError(cause);
        // All three states are recorded in addition to INITIAL, giving 4, even though the subject
        // stopped publishing.
        assertEquals(4, recorded.size());
    }

    @Test
    public void captureTaskCallsCameraInOrder() {
        CaptureManager manager = new CaptureManager();
        // run() on a fresh manager makes the two logged calls, in this order.
        new CaptureManagerTask(manager).run();
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("CaptureManager");
        assertEquals("Kkkkkkkkkkkkkkkkkkkkkkkk", calls.get(0).msg);
        // The second message ends with the manager's toString, so that call received this same
        // instance.
        assertEquals("Kkkkkkkkkkkkkkkkkkkkkk " + manager, calls.get(1).msg);
    }
}
