// Stand-in for the AdColony ad SDK's device utilities.
package com.adcolony.sdk;

import android.content.res.Configuration;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ak {
    // SHA-1 of the text's UTF-8 bytes, as 40 lower-case hex digits.
    public static String Kkkkkkkkkkkkkkkkkkkkkkkk(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // The app's Configuration orientation.
    public static int Kkkkkkkkkkkkkkkkkkkkk() {
        return a.Kkkkkkkkkkkkkkkkkkkkkkkk().getResources().getConfiguration().orientation;
    }

    // Portrait 0, landscape 1, undefined -1.
    public static int Kkkkkkkkkkkkkkkkkkk(int orientation) {
        return orientation == Configuration.ORIENTATION_PORTRAIT ? 0
                : orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : -1;
    }
}
