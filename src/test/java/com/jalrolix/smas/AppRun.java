/*
 * Static helpers shared by the tests. start() resets the app and installs a global Rx schedule
 * hook that counts queued and running tasks in rxBusy and rxQueued. settle() reads those counts,
 * together with the main looper's state, to decide when the app has gone quiet, and launch, next,
 * click, tap and returnTo all end by calling it. texts, text and find walk the window manager's
 * root views to read or locate what is on screen. Every other call must come after start(), which
 * sets server and installs the hook.
 */
package com.jalrolix.smas;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.jalrolix.smas.ui.activity.CapturePhotoActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import standin.DeviceCamera;
import standin.DeviceKeyStore;
import standin.StandInServer;

/**
 * The jobs' tests' start: a fresh stand-in server with the app pointed at it, a user signed in
 * through the app itself (saved credentials, MainActivity's version check and auto-login, the
 * home loaded), the main looper run until the network replies have landed, the activities the
 * app starts followed, and views found and clicked. Tests run with @LooperMode(PAUSED).
 */
public final class AppRun {

    /** The running test's stand-in server. */
    public static StandInServer server;
    /**
     * The port of the first server, parsed from its apiUrl. It is 0 until then, and it is passed
     * to every later StandInServer.start so the address stays the same.
     */
    private static int port;
    /** Rx tasks queued or running (the app's requests run on Rx's io threads). */
    private static final AtomicInteger rxBusy = new AtomicInteger();
    /** When each Rx task still queued was queued (a debounce disposes of its queued task, which then never runs). */
    private static final Map<boolean[], Long> rxQueued = new ConcurrentHashMap<>();

    private AppRun() {
    }

    /**
     * Starts a fresh stand-in from the seed data (on the port of the first one, as the app keeps
     * the address it first read) and points the app at it; the app's preferences and the flags a
     * new process starts with are reset, and the manifest's content providers are created, as
     * Android does when it starts the app (FirebaseInitProvider sets up FirebaseApp); the device's
     * key store and cameras (stubs/device) are installed and its external storage is mounted, as on a phone.
     */
    @SuppressWarnings("unchecked")
    public static StandInServer start() throws Exception {
        // Only one server runs at a time, so the previous test's server is stopped first.
        if (server != null) server.stop();
        server = StandInServer.start(port).pointApp();
        port = Integer.parseInt(server.apiUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        DeviceKeyStore.install();
        DeviceCamera.install();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the cleared preferences are in place before any
        // activity reads them.
        app.getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).edit().clear().commit();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class named in the manifest is loaded by name and created with its
            // ProviderInfo, which runs its onCreate.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
        }
        // Static fields outlive a test in the same JVM, so these flags are set back to the values
        // a fresh process starts with.
        SMASApp.setInForeground(false);
        HomeFragment.setForceReload(false);
        // The hook is global and installed only once; later starts reuse it and the counters it
        // feeds.
        if (RxJavaPlugins.getScheduleHandler() == null) {
            RxJavaPlugins.setScheduleHandler(task -> {
                // Counting at schedule time makes a queued task count as busy before any io thread
                // picks it up.
                rxBusy.incrementAndGet();
                // A new array per task serves as the map key. Arrays compare by identity, so each
                // task has its own entry even when two are queued in the same nanosecond.
                boolean[] first = {true};
                rxQueued.put(first, System.nanoTime());
                return () -> {
                    // The wrapper can run more than once for periodic tasks, and this flag makes
                    // the queued count drop only on the first run. For example: on schedule busy
                    // is 1; when the run starts it goes to 0 and then 1; when the run ends it is
                    // 0.
                    if (first[0]) {
                        first[0] = false;
                        rxQueued.remove(first);
                        rxBusy.decrementAndGet();
                    }
                    rxBusy.incrementAndGet();
                    try {
                        task.run();
                    } finally {
                        rxBusy.decrementAndGet();
                    }
                };
            });
        }
        return server;
    }

    /**
     * Signs the user in as the app does after an earlier sign-in: a fresh stand-in, the saved
     * credentials, MainActivity (version check, auto-login, splash) and its home, all loaded.
     */
    public static MainActivity signIn(String user, String password) throws Exception {
        start();
        // The credentials are written after start() has cleared the preferences and before
        // MainActivity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).edit()
                .putString("PREF_LOGIN_USERNAME", user).putString("PREF_LOGIN_PW", password).commit();
        // At least 5 s of app time, to cover the version check, auto-login, splash and home.
        return launch(MainActivity.class, null, Duration.ofSeconds(5));
    }

    /** Builds, shows and settles an activity (intent may be null). */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) throws Exception {
        return launch(cls, intent, Duration.ofMillis(1500));
    }

    private static <T extends Activity> T launch(Class<T> cls, Intent intent, Duration atLeast) throws Exception {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the looper is settled.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(atLeast);
        return activity;
    }

    /** Builds, shows and settles the activity the app started last and no test has followed (null when none). */
    public static Activity next() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /**
     * Runs the main looper until no Rx task is pending and nothing is due, through at least 1.5 s
     * of app time (more than BaseActivity.isFastClick's 1.2 s, so a next tap counts).
     */
    public static void settle() throws InterruptedException {
        settle(Duration.ofMillis(1500));
    }

    /** As settle(), running at least the given app time (animations, delayed posts). */
    public static void settle(Duration atLeast) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Rounds are 50 ms each: 1500 ms gives 30 rounds that always run.
        long steps = atLeast.toMillis() / 50;
        // After the minimum, the loop also needs three quiet rounds in a row; a cap of 20000
        // rounds (1000 s of app time) stops it regardless.
        for (int i = 0, quiet = 0; i < 20000 && (i < steps || quiet < 3); i++) {
            looper.idleFor(Duration.ofMillis(50));
            // Quiet means every counted Rx task is one that dropped() has given up on, and the
            // looper has nothing due. dropped() uses real time, while idleFor advances only the
            // looper's clock.
            boolean idle = rxBusy.get() == dropped() && looper.isIdle();
            quiet = idle ? quiet + 1 : 0;
            // The sleep gives Rx io threads real time to finish between rounds, and is shorter
            // once things are quiet.
            Thread.sleep(idle ? 1 : 5);
        }
    }

    /**
     * The cast is unchecked, so a wrong V fails with ClassCastException where the caller assigns
     * the result.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    /** Clicks the view and settles. */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        // The id must resolve to a view in the activity's view tree.
        click(activity.findViewById(id));
    }

    /**
     * The texts shown now, top to bottom: those of the topmost activity that is not finishing and
     * of the dialogs and popups opened over it.
     */
    public static List<String> texts() {
        // Window roots are kept in the order WindowManagerGlobal lists them, and the code treats
        // later entries as lying over earlier ones.
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) roots.add(wm.getRootView(name));
        int top = 0;
        // Every lifecycle stage is scanned, so activities in any state are matched to their decor
        // views.
        for (Stage stage : Stage.values()) {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                // indexOf gives -1 for an activity whose decor is not among the roots, which
                // leaves top unchanged.
                int i = roots.indexOf(a.getWindow().peekDecorView());
                // A finishing activity's root is set to null, so collect skips it and it cannot
                // become top. For example, roots [Main, List, dialog] with List still live give
                // top 1, so the texts of List and the dialog are returned.
                if (i >= 0 && a.isFinishing()) roots.set(i, null);
                else top = Math.max(top, i);
            }
        }
        List<String> out = new ArrayList<>();
        for (View root : roots.subList(top, roots.size())) collect(root, out);
        return out;
    }

    /** Whether some shown text contains the given words. */
    public static boolean shows(String words) {
        // Matches a substring within each single text, never across neighbouring views.
        for (String t : texts()) if (t.contains(words)) return true;
        return false;
    }

    private static void collect(View v, List<String> out) {
        // isShown also fails when an ancestor is hidden, so text inside a GONE group is never
        // collected.
        if (v == null || !v.isShown()) return;
        // Buttons and edit fields are TextViews too, so their labels and input are included; empty
        // texts are left out, and the order is depth-first.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The shown view with exactly this text, topmost window first, or null. */
    public static View text(String t) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        // Walks the roots from last to first, so the topmost window wins; unlike texts(), this
        // does not skip finishing activities.
        for (int i = names.length - 1; i >= 0; i--) {
            View v = find(wm.getRootView(names[i]), t);
            if (v != null) return v;
        }
        return null;
    }

    /** The shown text view with exactly this text under the view, or null. */
    public static View find(View v, String t) {
        if (v == null || !v.isShown()) return null;
        // The whole text must equal t; a longer text that contains t does not match.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(t)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), t);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the shown text t (its nearest clickable parent). */
    public static void tap(String t) throws InterruptedException {
        tap(text(t), t);
    }

    /** Taps the view v found for the text t (its nearest clickable parent). */
    public static void tap(View v, String t) throws InterruptedException {
        if (v == null) throw new AssertionError("not shown: " + t + " in " + texts());
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    /**
     * Hands the result a finished activity set back to the one that started it (found by the
     * finished one's intent, as the queue of started-for-result intents is shared by all activities).
     */
    public static void returnTo(Activity caller, Activity finished) throws InterruptedException {
        // Only a finished activity has a result to hand back.
        if (!finished.isFinishing()) throw new AssertionError(finished + " is not finishing");
        // Drops one entry from the started-for-result queue; the matching request is found by
        // intent on the next line instead.
        shadowOf(caller).getNextStartedActivityForResult();
        // receiveResult looks up the request code by the finished activity's intent, then delivers
        // the result code and data to the caller's onActivityResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /**
     * On the camera page the caller opened (CapturePhotoActivity), the user lets the app use the
     * camera, takes the shot, accepts it and its crop; the results go back to the caller.
     */
    public static void takePhoto(Activity caller) throws Exception {
        Activity camera = next();
        if (!(camera instanceof CapturePhotoActivity)) throw new AssertionError("no camera page: " + camera);
        // The camera page must have asked for CAMERA first; any other request fails the test.
        PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        if (!Manifest.permission.CAMERA.equals(asked.requestedPermissions[0])) throw new AssertionError("asked " + asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is recorded on the application and then delivered to the activity's callback
        // by hand, with the request code the activity used.
        camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        tap("Chụp ảnh");
        tap("Đồng ý");
        Activity crop = next();
        tap("Xong");
        // Results go back in reverse order of opening, crop to camera and then camera to caller,
        // so the camera has its crop before it answers.
        returnTo(camera, crop);
        returnTo(caller, camera);
    }

    /** Rx tasks queued more than 10 s ago and never run: dropped (a debounce's disposed task), not pending. */
    private static int dropped() {
        long now = System.nanoTime();
        int n = 0;
        // 10_000_000_000 ns is 10 s of real time. Old entries stay in rxQueued and keep being
        // counted, and a task that runs late still removes its own entry on its first run.
        for (long at : rxQueued.values()) if (now - at > 10_000_000_000L) n++;
        return n;
    }
}
