/*
 * A single Robolectric test used as a launcher. AppRun.start() prepares the app and the launcher
 * activity's intent is resolved through the package manager. A loop then builds each activity,
 * waits a fixed 15 s, draws its decor view into a bitmap, saves it, and takes the next started
 * intent, until none is left or 12 screens are written. The server is stopped only after the loop
 * ends.
 */
package com.jalrolix.smas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The host's part of the start command (README): starts the stand-in server, points the app at
 * it, starts the manifest's launcher activity under Robolectric with SMASApp as the application,
 * runs the looper past the splash, follows every activity the app starts and writes a PNG of each
 * screen reached into target/screens/. With -Dsmas.user and -Dsmas.password the credentials are
 * saved first, as after an earlier sign-in, so the app signs in by itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartHost {

    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.start();
        Context app = RuntimeEnvironment.getApplication();
        // Without smas.user nothing is saved, and the app starts signed out.
        if (System.getProperty("smas.user") != null) {
            app.getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).edit()
                    .putString("PREF_LOGIN_USERNAME", System.getProperty("smas.user"))
                    .putString("PREF_LOGIN_PW", System.getProperty("smas.password")).commit();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first matching launcher activity is used; the package must declare one, or get(0)
        // throws.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // setClassName changes launch itself and returns it, so next is the same intent, now
        // pointing at that class.
        Intent next = launch.setClassName(app, launcher.activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of 12 makes the loop end even if the app keeps starting activities.
        for (int n = 1; next != null && n <= 12; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            // A fixed wait: unlike AppRun.settle, it does not watch the Rx task counts.
            settle(15);
            View decor = activity.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so a view that was never laid out still
            // gets a 1×1 image.
            Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            // Files are numbered in the order the screens are reached, for example
            // 01-MainActivity.png.
            File png = new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + png);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        server.stop();
    }

    /** Runs the main looper through the given seconds of app time, letting network replies land. */
    static void settle(int seconds) throws InterruptedException {
        // Each second is four rounds of 50 ms real sleep for network threads followed by 250 ms of
        // looper time, so 15 seconds gives 60 rounds.
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }
}
