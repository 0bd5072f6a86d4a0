/*
 * Wraps a Context to query permissions, package metadata and the identity of the calling process,
 * mostly by forwarding to its PackageManager. isCallerInstantApp defers to InstantAppChecker when
 * the caller is this process itself. isPackageOfUid checks that a package belongs to a uid through
 * AppOpsManager on KitKat and later, and by scanning the uid's package list on earlier versions.
 */
package app.security;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import com.google.android.gms.common.util.PlatformVersion;

public class PermissionHelper {
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public int checkSelfPermission(String permission) {
        // Checks the binder caller's permission, or this process's own permission when no IPC call
        // is in progress.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packName) {
        return this.context.getPackageManager().checkPermission(permission, packName);
    }

    public ApplicationInfo getApplicationInfo2(String packName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packName, flags);
    }

    public CharSequence getApplicationLabel2(String packName) throws PackageManager.NameNotFoundException {
        // Fetches the ApplicationInfo with no flags only to read its label. It throws
        // NameNotFoundException for an unknown package.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packName, 0));
    }

    public PackageInfo getPackageInfo2(String packName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packName, flags);
    }

    public final String[] getPackagesForUid2(int uid) {
        return this.context.getPackageManager().getPackagesForUid(uid);
    }

    public boolean isCallerInstantApp() {
        // A call from within this process skips the uid lookup and uses the cached per-context
        // check.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(this.context);
        }
        // Before O, or when the calling uid has no name, another caller is reported as not an
        // instant app.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    // Always requests the package signatures, whatever flags are passed
    public final PackageInfo getSignedPackageInfo(String packageName, int signatureType, int signingType) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, 64);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOfUid(int callingUid, String expectedPackage) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager) this.context.getSystemService("appops")).checkPackage(callingUid, expectedPackage);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            String[] packages = this.context.getPackageManager().getPackagesForUid(callingUid);
            // A null package name, or a uid with no packages, yields false.
            if (expectedPackage != null && packages != null) {
                for (int i = 0; i < packages.length; i++) {
                    if (expectedPackage.equals(packages[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
