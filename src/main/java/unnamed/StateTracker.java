package unnamed;

import androidx.annotation.RestrictTo;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Only the library group may use this class; everything else treats it as internal.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StateTracker implements StateSource {

    private final ObserverList<State> listeners = new ObserverList<>();

    /**
     * Subject state updates are pushed to the reactive side
     */
    private final BehaviorSubject<State.ErrorState> stateSubject =
            BehaviorSubject.create();

    public StateTracker() {
        // Initial state goes through setState so it is recorded the same way as any later state.
        setState(INITIAL);
    }

    /**
     * Sets new state and pushes the updates to all listeners.
     */
    public final void setState(State newState) {
        listeners.add(newState);

        if (newState instanceof State.ErrorState) {
            stateSubject.onNext((State.ErrorState) newState);
        } else if (newState instanceof State.WrappedState) {
            // onError ends the subject, so no later state reaches its subscribers.
            stateSubject.onError(((State.WrappedState) newState).error);
        }
    }
}
