/*
 * Application subclass that keeps a static handle to itself, tracks the most recent BaseActivity
 * through activity lifecycle callbacks, and shows an update dialog over that activity when an
 * in-app update broadcast arrives. onCreate sets the instance, observes the process lifecycle and
 * builds the receiver and tracker. Process ON_START then registers the receiver and ON_STOP
 * unregisters it, so broadcasts are handled only while the app has a started activity. The
 * dialog's openLink path opens the link and exits the process, and its cancel path calls onRetry
 * on the tracked activity.
 */
package com.jalrolix.smas;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.jalrolix.smas.ui.activity.BaseActivity;

import io.reactivex.Scheduler;
import app.dialog.UpdateAppDialog;
import app.util.AppLogger;
import app.util.AppUtils;

import androidx.multidex.MultiDexApplication;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class SMASApp extends MultiDexApplication implements LifecycleObserver, Serializable {

    /**
     * Null until onCreate calls setInstance; read by getInstance and getCurrentActivity.
     */
    private static transient volatile SMASApp mInstance;
    /**
     * In this class it is only ever set to false, by onAppBackgrounded; a true value can come only
     * from callers of setInForeground.
     */
    private static transient boolean sIsInForeground;

    private transient ActivityTracker activityTracker;
    private transient Scheduler repository;

    /**
     * The same object goes to registerReceiver and unregisterReceiver, which match on identity, so
     * it is created once in onCreate and never replaced.
     */
    private transient AutoUpdateReceiver updateReceiver;

    /**
     * Handed to every UpdateAppDialog the receiver builds: openLink passes the link to
     * openLinkAndExit, and onCancelled calls onRetry on the tracked activity when there is one.
     */
    private UpdateAppDialog.UpdateListener updateCallback = new UpdateAppDialog.UpdateListener() {

        @Override
        public void openLink(String linkUpdate) {
            openLinkAndExit(linkUpdate);
        }

        @Override
        public void onCancelled() {
            if (activityTracker != null && activityTracker.currentActivity != null) {
                activityTracker.currentActivity.onRetry();
            }
        }
    };

    /**
     * Synchronized on the class, the same lock as getInstance and setInstance; returns null before
     * onCreate has run or while the last tracked activity is not a BaseActivity.
     */
    public static synchronized BaseActivity getCurrentActivity() {
        if (mInstance != null) {
            return mInstance.activityTracker.currentActivity;
        }
        return null;
    }

    public static synchronized SMASApp getInstance() {
        if (mInstance != null) {
            return mInstance;
        }
        return null;
    }

    public static boolean isInForeground() {
        return sIsInForeground;
    }

    /**
     * ON_STOP comes when the process has no started activity. The receiver is removed first. The
     * foreground flag is cleared only if the tracked activity is already destroyed (API 17 and up,
     * where isDestroyed exists) or finishing (older devices); otherwise it is left as it was.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        unregisterUpdateReceiver(this);
        Activity mActivity = activityTracker.currentActivity;
        if (mActivity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mActivity.isDestroyed()) {
                    setInForeground(false);
                }
            } else if (mActivity.isFinishing()) {
                setInForeground(false);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        registerUpdateReceiver(this);
    }

    private static void exitApp() {
        System.exit(0);
    }

    /**
     * Does nothing when no BaseActivity is tracked. Otherwise it sets the just-updated flag and
     * starts an ACTION_VIEW intent for the link. It then schedules exitApp 500 ms later on a
     * Handler bound to the calling thread's Looper, so the exit runs only after startActivity has
     * returned.
     */
    private void openLinkAndExit(String linkUpdate) {
        Activity mActivity = activityTracker.currentActivity;
        if (mActivity != null) {
            AppUtils.savePreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", Boolean.TRUE);
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUpdate)));
            new Handler().postDelayed((Runnable) () -> exitApp(), 500);
        }
    }

    /**
     * A null context is ignored, and any registration exception is logged and swallowed, leaving
     * the receiver unregistered until the next ON_START.
     */
    private void registerUpdateReceiver(Context context) {
        if (context != null) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.jalrolix.smas_AUTO_UPDATE_APPLICATION");
                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app;
                // before API 33 it is ignored, so a signature permission does that there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(updateReceiver, intentFilter,
                        Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(updateReceiver, intentFilter,
                        context.getPackageName() + ".permission.AUTO_UPDATE", null);
                }
            } catch (Exception e) {
                AppLogger.logException(SMASApp.class.getSimpleName(), "registerBroadcastReceiver", e);
            }
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example after a failed registration; that case is logged and ignored.
     */
    private void unregisterUpdateReceiver(Context context) {
        if (context != null) {
            try {
                context.unregisterReceiver(updateReceiver);
            } catch (Exception e) {
                AppLogger.logException(SMASApp.class.getSimpleName(), "removeBroadcastReceiver", e);
            }
        }
    }

    public static void setInForeground(boolean isInForeground) {
        SMASApp.sIsInForeground = isInForeground;
    }

    public static synchronized void setInstance(SMASApp instance) {
        mInstance = instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        setInstance(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Add observer to life cycle app
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        updateReceiver = new AutoUpdateReceiver();

        activityTracker = new ActivityTracker();
        registerActivityLifecycleCallbacks(activityTracker);
    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network;
     * otherwise returns the active network's isConnected state.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    public Scheduler getRepository() {
        if (repository == null) {
            repository = Schedulers.io();

        }
        return repository;
    }

    /**
     * On created, started, resumed and paused, the tracker stores the activity when it is a
     * BaseActivity and null otherwise; stopped, save-state and destroyed leave the field alone.
     * Example: moving from BaseActivity A to a plain Activity B fires A paused, then B created,
     * started and resumed, so the field ends null; the later A stopped does not change it.
     */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        private BaseActivity currentActivity = null;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            this.currentActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            this.currentActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            this.currentActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            this.currentActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        }

        /**
         * Because nothing is cleared here, the field can still hold a stopped or destroyed
         * activity, which onAppBackgrounded checks with isDestroyed or isFinishing.
         */
        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private class AutoUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Intents with no action or another action, and any intent that arrives while no
                // BaseActivity is tracked, are dropped without a dialog.
                if (intent.getAction() == null
                        || !intent.getAction().equals("com.jalrolix.smas_AUTO_UPDATE_APPLICATION")
                        || activityTracker == null || activityTracker.currentActivity == null) {
                    return;
                }

                // Missing string extras arrive as null, and a missing force flag arrives as false.
                // The first argument 2 is passed unchanged. commitAllowingStateLoss commits even
                // after the activity has saved its state, where commit would throw
                // IllegalStateException.
                activityTracker.currentActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(UpdateAppDialog.newInstance(
                                2,
                                intent.getStringExtra("com.jalrolix.smas_AUTO_UPDATE_DESC"),
                                intent.getBooleanExtra("com.jalrolix.smas_AUTO_UPDATE_FORCE", false),
                                intent.getStringExtra("com.jalrolix.smas_AUTO_UPDATE_VERSION_INTENT"),
                                intent.getStringExtra("com.jalrolix.smas_AUTO_UPDATE_LINK_INTENT"),
                                updateCallback), null)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                // Any failure while building or adding the dialog is logged and not rethrown out
                // of onReceive.
                AppLogger.logException(SMASApp.class.getSimpleName(), "onReceive", e);
            }
        }
    }
}
