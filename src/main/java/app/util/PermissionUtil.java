package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.jalrolix.smas.ui.activity.BaseActivity;
import com.jalrolix.smas.ui.fragment.BaseFragment;
import com.jalrolix.smasplus.R;

/**
 * Utility class for handling permission-related operations
 */
public class PermissionUtil {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * A single static slot. Each request clears or replaces it, and delivering a result does not
     * clear it.
     */
    private static PermissionCallback pendingCallback;

    /**
     * Checks if a single permission is granted
     *
     * @param context    android context
     * @param permission permission to check
     * @return true if permission is granted
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks if all specified permissions are granted
     *
     * @param context     android context
     * @param permissions array of permissions to check
     * @return true if all permissions are granted
     */
    public static boolean areAllPermissionsGranted(Context context, String[] permissions) {
        // An empty array counts as all granted.
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if a permission has been permanently denied
     *
     * @param activity   android activity
     * @param permission permission to check
     * @return true if permission is permanently denied
     */
    public static boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
        // Also true for a permission never requested, because no rationale is shown before the
        // first request.
        return !isPermissionGranted(activity, permission) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Checks if any of the specified permissions are permanently denied
     *
     * @param activity    android activity
     * @param permissions array of permissions to check
     * @return true if any permission is permanently denied
     */
    public static boolean hasPermanentlyDeniedAny(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (isPermissionPermanentlyDenied(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system settings page of this app
     */
    private static void openAppSettings(Activity activity, View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Reaches the callback only if the host forwards the result here. Does nothing when no
     * callback is pending.
     */
    public static void notifyPermissionResult(boolean isGrant) {
        if (pendingCallback != null) {
            pendingCallback.onResult(isGrant);
        }
    }

    /**
     * Checks and requests multiple permissions
     *
     * @param activity    android activity
     * @param permissions array of permissions to request
     * @param requestCode request code for the request
     * @param callback    callback for permission result
     * @return true if all permissions are already granted
     */
    public static boolean requestPermissions(Activity activity,
                                                    String[] permissions,
                                                    int requestCode,
                                                    PermissionCallback callback) {
        // Cleared first so an already-granted call leaves no earlier callback behind.
        pendingCallback = null;

        if (!PermissionUtil.areAllPermissionsGranted(activity, permissions)) {

            pendingCallback = callback;
            // The host records the request code only when a callback was given, otherwise -1.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setPermissionRequestCode(callback != null ? requestCode : -1);
            }

            // The request is asynchronous, so false means the result is pending, not that it was
            // denied.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return false;
        }
        return true;
    }

    public static boolean requestPermissionsFromFragment(
            Fragment fragment,
            String[] permissions,
            int requestCode,
            PermissionCallback callback) {

        pendingCallback = null;

        // A detached fragment has no context.
        Context context = fragment.getContext();

        if (!PermissionUtil.areAllPermissionsGranted(context, permissions)) {

            pendingCallback = callback;
            if (fragment instanceof BaseFragment) {
                ((BaseFragment)fragment).setRequestCode(callback != null ? requestCode : -1);
            }

            // The fragment's own request sends the result to the fragment rather than to its
            // activity.
            fragment.requestPermissions(permissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Shows a snackbar with permission settings option
     *
     * @param activity      android activity
     * @param shouldDismiss dismiss the snackbar automatically after 5 seconds
     */
    public static void showPermissionSnackbar(Activity activity, boolean shouldDismiss) {

        if (activity == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(
                (activity.findViewById(android.R.id.content)),
                activity.getString(R.string.config_permission),
                Snackbar.LENGTH_INDEFINITE
        );

        if (shouldDismiss) {
            // Handler() uses the calling thread's looper, so call this from the main thread.
            new Handler().postDelayed(snackbar::dismiss, 5000);
        }

        snackbar.setAction("Settings", (view) -> {
            openAppSettings(activity, view);

        });
        // Assumes the Material snackbar layout holds a TextView with this id.
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

        // Allows up to six lines of message text before it is cut off.
        tv.setMaxLines(6);
        snackbar.show();
    }

}
