/*
 * Drives the login screen through the AppRun helpers: submit fills both fields and taps sign-in,
 * and each test then reads the screens the app opened, in order, from AppRun.next(). A correct
 * password must reach MainActivity with the home fragment shown and the user id stored. A wrong
 * one must pass through MainActivity and back to LoginActivity before LoginErrorActivity shows the
 * server's message and remaining count. An empty password must show a prompt and open nothing.
 */
package com.jalrolix.smas.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.smas.AppRun;
import com.jalrolix.smas.ui.activity.LoginActivity;
import com.jalrolix.smas.ui.activity.LoginErrorActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.fragment.HomeFragment;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/** The login screen signs in, refuses a wrong password with the server's counts, and an empty field. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {

    /** Opens the login screen, types the user and password and taps "sign in". */
    private static LoginActivity submit(String user, String password) throws Exception {
        LoginActivity login = AppRun.launch(LoginActivity.class, null);
        ((EditText) AppRun.view(login, R.id.edtUser)).setText(user);
        ((EditText) AppRun.view(login, R.id.edtPassword)).setText(password);
        // The fields are filled before the tap, so the sign-in reads both values as typed.
        AppRun.click(login, R.id.btnSignIn);
        return login;
    }

    @Test
    public void goodPasswordOpensTheHome() throws Exception {
        AppRun.start();
        submit("giaovien", "matkhau1");
        MainActivity main = (MainActivity) AppRun.next();
        // With the looper paused, posted work runs only as the test advances time; five seconds
        // lets the home fragment be attached before it is looked up by its tag.
        AppRun.settle(Duration.ofSeconds(5));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HOME_TAG") instanceof HomeFragment);
        // The signed-in user's id must have been written to the app's private preferences; with no
        // entry the "" default makes the comparison with "101" fail.
        assertEquals("101", RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE)
                .getString("PREF_USER_ID", ""));
    }

    @Test
    public void wrongPasswordShowsTheFailedAttemptScreenWithTheServersCounts() throws Exception {
        AppRun.start();
        // Both refused attempts happen in one run, and the test expects the remaining count to
        // fall with each submit.
        for (int attempt = 1; attempt <= 2; attempt++) {
            submit("giaovien", "sai-mat-khau");
            AppRun.next();                                   // MainActivity: the sign-in is refused
            assertTrue(AppRun.next() instanceof LoginActivity);
            Activity error = AppRun.next();
            assertTrue(error instanceof LoginErrorActivity);
            assertEquals("Mật khẩu không đúng", ((TextView) AppRun.view(error, R.id.tvError)).getText().toString());
            // The warning shows 5 minus the attempt number: "Bạn còn 4 lần đăng nhập." after the
            // first try, "Bạn còn 3 lần đăng nhập." after the second.
            assertEquals("Bạn còn " + (5 - attempt) + " lần đăng nhập.", ((TextView) AppRun.view(error, R.id.tvWarning)).getText().toString());
        }
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        AppRun.start();
        submit("giaovien", "");
        assertTrue(AppRun.shows("Vui lòng nhập tên đăng nhập và mật khẩu."));
        // A null from next() means the refusal opened no further screen.
        assertNull(AppRun.next());
    }
}
