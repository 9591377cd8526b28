package unnamed;

import androidx.work.impl.model.WorkSpec;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** Judges whether work may run under one kind of constraint, from the state its tracker holds. */
public abstract class ConstraintController {
    final BehaviorSubject<NetworkState> tracker;

    ConstraintController(BehaviorSubject<NetworkState> tracker) {
        this.tracker = tracker;
    }

    /** True when the tracked state keeps constrained work from running. */
    abstract boolean isConstrained(Object value);

    /** True when this controller's constraint applies to the work. */
    abstract boolean matchesMeteredNetwork(WorkSpec workSpec);
}
