package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

public final class NetworkMeteredController extends ConstraintController {
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    /**
     * Constructor for initializing {@link NetworkMeteredController}.
     * @param context The {@link Context}
     */
    public NetworkMeteredController(Context context) {
        super(ConfigHolder.getInstance(context).tracker);
    }

    /**
     * Below API 26 only the connected state is checked.
     */
    @Override
    final boolean isConstrained(Object value) {
        // value must be a NetworkState, or this cast throws ClassCastException.
        NetworkState state = (NetworkState) value;
        // From API 26 the network must also be metered. Below that, being connected is enough.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get();
            return !state.connected;
        } else {
            return !state.connected || !state.metered;
        }
    }
    @Override
    final boolean matchesMeteredNetwork(WorkSpec workSpec) {
        // True only for work whose constraints require a metered network.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }
}
