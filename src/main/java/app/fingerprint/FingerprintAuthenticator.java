/*
 * Runs a fingerprint check tied to an Android Keystore AES key. authenticate first calls
 * generateKey, which fills the keyStore field, then initCipher, which reads that field and fills
 * the cipher field. The cipher is handed to FingerprintManagerCompat as the crypto object, and a
 * FingerprintDialog is shown that shares the scan's CancellationSignal. System callbacks are
 * forwarded to the caller's AuthCallback, with the dialog updated on errors and failures and
 * dismissed on success.
 */
package app.fingerprint;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import app.util.AppLogger;

import com.jalrolix.smasplus.R;

import java.security.KeyStore;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import androidx.core.os.CancellationSignal;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class FingerprintAuthenticator {

    public interface AuthCallback {

        void onError(int errMsgId, CharSequence errString);

        void onCancelled();

        void onSucceeded();

        void onFailed();

        void onHelp(int helpMsgId, CharSequence helpString);
    }

    /**
     * Gives empty bodies for onError, onFailed and onHelp; because the class is abstract,
     * subclasses still have to implement onCancelled and onSucceeded.
     */
    public abstract static class NoOpAuthCallback implements AuthCallback {

        @Override
        public void onError(int errMsgId, CharSequence errString) {

        }

        @Override
        public void onFailed() {

        }

        @Override
        public void onHelp(int helpMsgId, CharSequence helpString) {

        }
    }

    /**
     * Created once when the class loads, so every authenticate call in the same process generates
     * its key under this same alias, while a new process uses a new one.
     */
    private static final String keyName = UUID.randomUUID().toString();

    private Context context;

    private Cipher cipher;

    private KeyStore keyStore;

    private FingerprintDialog dialog;

    public FingerprintAuthenticator(Context context) {
        this.context = context;
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showDialog(AuthCallback callback, CancellationSignal cancellationSignal) {
        dialog = new FingerprintDialog(context, R.style.FingerAlertDialog, callback, cancellationSignal);
        dialog.show();
    }

    private void generateKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The key can encrypt and decrypt with AES/CBC/PKCS7 and needs user authentication,
            // which the fingerprint scan supplies through the CryptoObject built from this key's
            // cipher.
            keyGenerator.init(new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            // Failures are only logged; if KeyStore.getInstance threw, keyStore stays unset and
            // initCipher then fails and returns false.
            AppLogger.logException(FingerprintAuthenticator.class.getName(), "generateKey", e);
        }
    }

    private boolean initCipher() {
        try {
            // The transformation must match the block mode and padding set in generateKey, or
            // cipher.init rejects the key.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyStore.load(null);
            // Looks up the key generated just before under keyName; any exception here or in init
            // is caught below and turns into a false result.
            SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (Exception e) {
            AppLogger.logException(FingerprintAuthenticator.class.getName(), "initCipher", e);
            return false;
        }

        return true;
    }

    public void authenticate(AuthCallback callback) {
        generateKey();

        if (initCipher()) {
            FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);

            FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);

            CancellationSignal cancellationSignal = new CancellationSignal();

            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    super.onAuthenticationError(errMsgId, errString);

                    // error code 5 is reported when the authentication was cancelled
                    if(errMsgId != 5) {
                        if (dialog != null) {
                            dialog.showMessage(errString.toString());
                        }

                        callback.onError(errMsgId, errString);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    if (dialog!= null) {
                        // Passing null makes the dialog fall back to its default retry text.
                        dialog.showMessage(null);
                    }
                    callback.onFailed();
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    super.onAuthenticationHelp(helpMsgId, helpString);
                    callback.onHelp(helpMsgId, helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    dismissDialog();
                    callback.onSucceeded();
                }
            }, null);

            // The dialog receives the same cancellationSignal, so its cancel actions stop this
            // scan.
            showDialog(callback, cancellationSignal);
        } else {
            // Key or cipher setup failed, so no scan runs and no dialog is shown; the caller only
            // gets onFailed.
            callback.onFailed();
        }
    }
}
