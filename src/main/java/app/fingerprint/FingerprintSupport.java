/*
 * Reports fingerprint availability: isSupported needs detected hardware on API 23 or newer, and
 * canAuthenticate also needs an enrolled fingerprint.
 */
package app.fingerprint;

import android.content.Context;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class FingerprintSupport {

    public static boolean canAuthenticate(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        // Requires API 23 or newer, hardware detected, and additionally an enrolled fingerprint.
        return isSupported(context) && fingerprintManager.hasEnrolledFingerprints();
    }

    public static boolean isSupported(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        // Hardware detection is checked before the SDK version.
        return fingerprintManager.isHardwareDetected() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
