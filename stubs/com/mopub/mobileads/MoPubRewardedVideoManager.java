// Stand-in for the MoPub ad SDK's rewarded video manager: no ad network here; its events are logged.
package com.mopub.mobileads;

import android.util.Log;

public final class MoPubRewardedVideoManager {

    /** A callback for one ad unit of an adapter class. */
    public abstract static class Kkkkkkkkkkkkkkkkkkkkkkkkkk {
        public Kkkkkkkkkkkkkkkkkkkkkkkkkk(Class clazz, String adUnitId) {
        }

        public abstract void Kkkkkkkkkkkkkkkkkkkkkkkkkk(String message);
    }

    public static void Kkkkkkkkkkkkkkkkkkkkkkkkkk(String message) {
        Log.d("MoPub", message);
    }

    public static void Kkkkkkkkkkkkkkkkkkkkkkkkk(String adUnitId, MoPubErrorCode errorCode) {
        Log.d("MoPub", adUnitId + " " + errorCode);
    }

    public static void Kkkkkkkkkkkkkkkkkkkkkkkkk(String adUnitId) {
        Log.d("MoPub", adUnitId);
    }
}
