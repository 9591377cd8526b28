// Stand-in for the AdColony ad SDK's logger: its levels and log-line builder, written to logcat.
package com.adcolony.sdk;

import android.util.Log;

public final class u {
    public static final u Kkkkkkkkkkkkkkkkkkk = new u(Log.WARN), Kkkkkkkkkkkkkkkkkkkk = new u(Log.ERROR), Kkkkkkkkkkkkkkkkkkkkk = new u(Log.WARN),
            Kkkkkkkkkkkkkkkkkkkkkkk = new u(Log.DEBUG), Kkkkkkkkkkkkkkkkkkkkkkkkk = new u(Log.INFO);
    final int priority;

    private u(int priority) {
        this.priority = priority;
    }

    public static final class a {
        private final StringBuilder line = new StringBuilder();

        public a Kkkkkkkkkkkkkkkkkkkkkkkkkk(Object part) {
            line.append(part);
            return this;
        }

        // Writes the line at the given level.
        public void Kkkkkkkkkkkkkkkkkkkkkkkkkk(u level) {
            Log.println(level.priority, "AdColony", line.toString());
        }
    }
}
