// Stand-in for the barcode scanner's camera capture manager: no camera here, each call is logged.
package com.journeyapps.barcodescanner;

import android.util.Log;

public class CaptureManager {
    private static final String TAG = "CaptureManager";

    public static void Kkkkkkkkkkkkkkkkkkkkkkkk() {
        Log.d(TAG, "Kkkkkkkkkkkkkkkkkkkkkkkk");
    }

    public static void Kkkkkkkkkkkkkkkkkkkkkk(CaptureManager manager) {
        Log.d(TAG, "Kkkkkkkkkkkkkkkkkkkkkk " + manager);
    }
}
