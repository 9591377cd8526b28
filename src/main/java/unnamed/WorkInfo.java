package unnamed;

import androidx.work.NetworkType;

/** A piece of deferred work, with the constraints it must run under. */
public final class WorkInfo {
    public final Constraints constraints;

    public WorkInfo(NetworkType requiredNetworkType) {
        constraints = new Constraints(requiredNetworkType);
    }

    public static final class Constraints {
        public final NetworkType requiredNetworkType;

        Constraints(NetworkType requiredNetworkType) {
            this.requiredNetworkType = requiredNetworkType;
        }
    }
}
