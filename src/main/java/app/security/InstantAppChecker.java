/*
 * Answers whether the app runs as an instant app. On Android O and later the PackageManager
 * decides. On earlier versions, success in loading the instant-apps runtime class means yes.
 */
package app.security;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {
    // Result is cached per application context
    private static Context cachedContext;
    private static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context invalidates the cached value, so the check runs again.
        // Synchronization keeps the two static fields consistent across threads.
        boolean cached = cachedContext != null && cachedInstantApp != null && cachedContext == appContext;
        if (cached) {
            return cachedInstantApp.booleanValue();
        } else {
            cachedInstantApp = null;
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = appContext.getPackageManager().isInstantApp();
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = Boolean.FALSE;
                }
            }
            cachedContext = appContext;
            return cachedInstantApp.booleanValue();
        }
    }
}
