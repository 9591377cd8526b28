// Stand-in for the AdColony ad SDK's public entry point.
package com.adcolony.sdk;

public final class AdColony {
    // Disables AdColony: clears the ready flag, so no video starts.
    public static void Kkkkkkkkkkkkkkkkkkkkkkkkkk() {
        a.Kkkkkkkkkkkkkkkkkkkkkkkk = false;
    }
}
