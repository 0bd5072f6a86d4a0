package app.fingerprint;

import android.content.Context;
import android.os.Build;

import w.a_2;

public class FingerprintSupport {

    public static boolean canAuthenticate(Context context) {
        a_2 fingerprintManager = a_2.b(context);
        // Requires API 23 or newer, e() true, and additionally d() true.
        return isSupported(context) && fingerprintManager.d();
    }

    public static boolean isSupported(Context context) {
        a_2 fingerprintManager = a_2.b(context);
        return fingerprintManager.e() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
