/*
 * Robolectric tests of start-up. SplashActivity hands over to MainActivity, which signs in with
 * credentials saved in shared preferences. MainActivity opens LoginActivity instead when nothing
 * is saved or when the server reports another version. saveCredentials and pref use the app's
 * preferences file and keys directly. AppRun.start is called before each scenario, including
 * between the two scenarios of the second test.
 */
package com.jalrolix.smas.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.jalrolix.smas.AppRun;
import com.jalrolix.smas.ui.activity.LoginActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.activity.SplashActivity;
import com.jalrolix.smas.ui.fragment.HomeFragment;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/** Start, splash, version check and the automatic sign-in with saved credentials. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    private static void saveCredentials(String user, String password) {
        // commit writes the preferences synchronously, so the launch that follows sees them.
        RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).edit()
                .putString("PREF_LOGIN_USERNAME", user).putString("PREF_LOGIN_PW", password).commit();
    }

    private static String pref(String key) {
        // A missing key reads as "", so an absent token compares equal to the empty string.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void splashOpensMainWhichSignsInWithTheSavedCredentials() throws Exception {
        AppRun.start();
        saveCredentials("giaovien", "matkhau1");
        SplashActivity splash = AppRun.launch(SplashActivity.class, null);
        // The splash shows the date in words, with " tháng " between day and month.
        assertTrue(((TextView) AppRun.view(splash, R.id.tvDate)).getText().toString().contains(" tháng "));

        // Ten seconds cover the splash delay before it starts MainActivity.
        AppRun.settle(Duration.ofSeconds(10));
        MainActivity main = (MainActivity) AppRun.next();
        // The automatic sign-in runs after MainActivity opens, so the stored user and token are
        // read only after this settle.
        AppRun.settle(Duration.ofSeconds(5));

        assertEquals("101", pref("PREF_USER_ID"));
        assertEquals("2", pref("PREF_USER_ROLE_ID"));
        // The token is only checked to be non-empty.
        assertTrue(!pref("PREF_CURRENT_TOKEN").isEmpty());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HOME_TAG") instanceof HomeFragment);
        assertTrue(!main.isSplashVisible());
    }

    @Test
    public void noSavedCredentialsOrANewerVersionOpenTheLoginScreen() throws Exception {
        AppRun.start();
        AppRun.launch(MainActivity.class, null);
        Activity next = AppRun.next();
        assertTrue(next instanceof LoginActivity);

        AppRun.start();
        saveCredentials("giaovien", "matkhau1");
        // The server now reports version 2.9 while the credentials are still saved. The app opens
        // login anyway, and no token is stored.
        AppRun.server.data.root.getAsJsonObject("version").addProperty("version_name", "2.9");
        AppRun.launch(MainActivity.class, null);
        next = AppRun.next();
        assertTrue(next instanceof LoginActivity);
        assertEquals("", pref("PREF_CURRENT_TOKEN"));
    }
}
