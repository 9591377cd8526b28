// Stand-in for the MoPub ad SDK's logger: writes one log line per event.
package com.mopub.common.logging;

import android.util.Log;

import java.util.Arrays;

public final class MoPubLog {
    public enum AdapterLogEvent { SHOW_FAILED }

    public static void log(AdapterLogEvent event, Object... args) {
        Log.d("MoPub", event + " " + Arrays.toString(args));
    }
}
