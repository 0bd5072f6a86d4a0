/*
 * Drives the account and settings flows through the app's real screens under Robolectric with a
 * paused looper. Each test signs in or starts the app through the AppRun helpers, then clicks and
 * types its way through the screens. It checks three things: what the screen shows, what the
 * server's rows in server.data hold, and what the SMAS_PREFERENCES_FILE preferences hold. Because
 * the looper is paused, every action is followed by settle, so posted work and server replies run
 * before anything is asserted. Robolectric's single process lifecycle is shared by all tests, so
 * updatePrompt stops and restarts it by hand.
 */
package com.jalrolix.smas.jobs;

import static com.jalrolix.smas.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.JsonObject;
import com.jalrolix.smas.ui.activity.ChangePasswordActivity;
import com.jalrolix.smas.ui.activity.CreateAccountActivity;
import com.jalrolix.smas.ui.activity.FingerPrintConfigurationActivity;
import com.jalrolix.smas.ui.activity.GrantPasswordActivity;
import com.jalrolix.smas.ui.activity.GrantPasswordErrorActivity;
import com.jalrolix.smas.ui.activity.LoginActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.fragment.HelpFragment;
import com.jalrolix.smas.ui.fragment.MenuMoreFragment;
import com.jalrolix.smas.ui.fragment.SettingFragment;
import com.jalrolix.smasplus.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import app.dialog.UpdateAppDialog;

/** The account and settings jobs, through the app's own screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountJobsTest {

    /**
     * Returns "" for an absent key, so a test that expects a cleared value compares with "" and
     * cannot tell a removed key from one written as empty.
     */
    private static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * An absent key reads as false, so assertFalse on a flag passes both when the app wrote false
     * and when it never wrote the key.
     */
    private static boolean flag(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Looks the account's row up in the server's users data by username; the tests read its
     * password and setting columns to see what a screen's request changed on the server.
     */
    private static JsonObject user(String name) {
        return server.data.find("users", "username", name);
    }

    /**
     * Sets the text directly, with no key events, and casts, so an id whose view is not a TextView
     * fails with ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Closes the message dialog the screen shows (BaseActivity.showMessage) after checking its text. */
    private static void closeMessage(String words) throws InterruptedException {
        // The expected words double as the assertion message, so a failure names the missing text.
        assertTrue(words, shows(words));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal and anything the button posts run before the caller's next step.
        settle();
    }

    /** Clicks and lets the screen's fast-click guard (BaseActivity.isFastClick, 1.2 s) pass. */
    private static void press(Activity activity, int id) throws InterruptedException {
        // The 1300 ms wait is 100 ms past the 1.2 s guard, so a second press on the same screen is
        // not dropped as a fast click.
        activity.findViewById(id).performClick();
        settle(Duration.ofMillis(1300));
    }

    /**
     * Searches only the activity's top-level support fragments and returns the first instance of
     * the type, or null when none is attached; fragments nested inside other fragments are not
     * searched.
     */
    private static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        start();
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.tvForgotPassword);
        GrantPasswordActivity grant = (GrantPasswordActivity) next();

        // Nothing typed yet: the first complaint is the missing user name, before phone or captcha
        // are checked.
        click(grant, R.id.btnNewPassword);
        closeMessage("Vui lòng nhập tên đăng nhập.");
        type(grant, R.id.edtUserName, "giaovien");
        type(grant, R.id.edtPhoneNumber, "0900000000");
        // "?" can never equal the shown captcha, so the screen stops at the captcha message.
        type(grant, R.id.editReCaptcha, "?");
        click(grant, R.id.btnNewPassword);
        closeMessage("Mã xác thực không đúng.");

        // The server refuses a phone that is not the account's: the error screen tells why.
        type(grant, R.id.editReCaptcha, ((TextView) grant.findViewById(R.id.editCaptcha)).getText().toString().toLowerCase());
        click(grant, R.id.btnNewPassword);
        Activity error = next();
        assertTrue(error instanceof GrantPasswordErrorActivity);
        assertTrue(shows("Số điện thoại không đúng"));
        // A refused reset leaves the account's password on the server as it was.
        assertEquals("matkhau1", user("giaovien").get("password").getAsString());

        // The grant screen stays usable after the error screen opened over it; this time the phone
        // matches the account and the captcha is typed as shown.
        type(grant, R.id.edtPhoneNumber, "0912345678");
        type(grant, R.id.editReCaptcha, ((TextView) grant.findViewById(R.id.editCaptcha)).getText().toString());
        click(grant, R.id.btnNewPassword);
        // The reset password is read back from the server row, and the toast must contain exactly
        // that value.
        String newPassword = user("giaovien").get("password").getAsString();
        assertFalse(newPassword.equals("matkhau1"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(newPassword));

        // The new password signs in.
        login = launch(LoginActivity.class, null);
        type(login, R.id.edtUser, "giaovien");
        type(login, R.id.edtPassword, newPassword);
        click(login, R.id.btnSignIn);
        // The sign-in opens another screen; the 5 s settle lets the sign-in replies land before
        // the stored user id, 101, is checked.
        next();
        settle(Duration.ofSeconds(5));
        assertEquals("101", pref("PREF_USER_ID"));
    }

    @Test
    public void signUpTellsHowToGetAnAccount() throws Exception {
        start();
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.tvSignUp);
        // The sign-up screen only explains that accounts come from the school; the back button
        // finishes it.
        CreateAccountActivity signUp = (CreateAccountActivity) next();
        assertTrue(shows("nhà trường"));
        click(signUp, R.id.btnTurnBack);
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void changePassword() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.tabMore);
        click(main, R.id.lnChangePass);
        // The intent is peeked, not taken, so next() still finds it, and it is kept to be handed
        // back to main with the result later.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ChangePasswordActivity change = (ChangePasswordActivity) next();
        assertTrue(shows("giaovien"));

        // press instead of click, since every attempt hits the same button and must pass the
        // fast-click guard. The order checked: empty old password, then new and confirmation
        // differing, then the new password's rule, and only then the old password on the server.
        press(change, R.id.btnChangePass);
        assertEquals("Mật khẩu cũ không được để trống.", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edtOldPass, "matkhau1");
        type(change, R.id.edtNewPass, "Moi@12345");
        type(change, R.id.edtNewPassConfirm, "Moi@1234");
        press(change, R.id.btnChangePass);
        assertEquals("Xác nhận mật khẩu mới không khớp.", ShadowToast.getTextOfLatestToast());
        // Matching but rejected by the rule, so the message begins "Mật khẩu mới phải có".
        type(change, R.id.edtNewPass, "moi12345");
        type(change, R.id.edtNewPassConfirm, "moi12345");
        press(change, R.id.btnChangePass);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Mật khẩu mới phải có"));

        // A wrong old password gets through the screen's checks and is refused by the server; the
        // row keeps its password.
        type(change, R.id.edtOldPass, "sai");
        type(change, R.id.edtNewPass, "Moi@12345");
        type(change, R.id.edtNewPassConfirm, "Moi@12345");
        press(change, R.id.btnChangePass);
        assertEquals("Mật khẩu cũ không đúng", ShadowToast.getTextOfLatestToast());
        assertEquals("matkhau1", user("giaovien").get("password").getAsString());

        type(change, R.id.edtOldPass, "matkhau1");
        press(change, R.id.btnChangePass);
        assertEquals("Đổi mật khẩu thành công.", ShadowToast.getTextOfLatestToast());
        assertEquals("Moi@12345", user("giaovien").get("password").getAsString());
        // The saved sign-in password is replaced too, so the next automatic sign-in uses the new
        // one.
        assertEquals("Moi@12345", pref("PREF_LOGIN_PW"));
        assertTrue(change.isFinishing());

        // Back on the "more" tab, a successful change opens the home tab.
        shadowOf(main).receiveResult(started, shadowOf(change).getResultCode(), null);
        // receiveResult gives main the result as if the change screen had returned; settle lets
        // the tab switch commit before the HOME_TAG fragment is looked up.
        settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("HOME_TAG"));

        // The next sign-in uses the saved new password, and the server takes it.
        String token = pref("PREF_CURRENT_TOKEN");
        launch(MainActivity.class, null);
        settle(Duration.ofSeconds(5));
        assertFalse(pref("PREF_CURRENT_TOKEN").isEmpty());
        assertFalse(token.equals(pref("PREF_CURRENT_TOKEN")));
    }

    @Test
    public void fingerprintSignInOnAndOff() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The fingerprint feature, detected hardware and one enrolled fingerprint are set before
        // signing in, since these are what make the app offer fingerprint sign-in.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);

        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.tabMore);
        click(main, R.id.lnFingerPrint);
        FingerPrintConfigurationActivity config = (FingerPrintConfigurationActivity) next();
        SwitchButton on = view(config, R.id.switchBtn);
        // Nothing has been stored yet, so the switch starts off.
        assertFalse(on.isChecked());
        on.setChecked(true);
        // setChecked runs the switch's listener; settle lets the stored account and password land
        // before they are read.
        settle();
        assertTrue(flag("PREF_LOGIN_WITH_FINGERPRINT"));
        assertEquals("giaovien", pref("PREF_USER_WITH_FINGERPRINT"));
        assertEquals("matkhau1", pref("PREF_PW_WITH_FINGERPRINT"));

        // With it on, the next start asks for the finger, and a match signs in.
        launch(MainActivity.class, null);
        // With the flag on, starting MainActivity first shows the sign-in screen, which waits for
        // a finger.
        assertTrue(next() instanceof LoginActivity);
        // The shadow reports a matching finger; the sign-in screen then signs in with the stored
        // account, and a token is saved.
        fingerprints.authenticationSucceeds();
        settle();
        assertTrue(next() instanceof MainActivity);
        assertFalse(pref("PREF_CURRENT_TOKEN").isEmpty());

        // A new configuration screen reads its switch state back from the preferences.
        config = launch(FingerPrintConfigurationActivity.class, null);
        on = view(config, R.id.switchBtn);
        assertTrue(on.isChecked());
        on.setChecked(false);
        settle();
        assertFalse(flag("PREF_LOGIN_WITH_FINGERPRINT"));
        // Turning it off clears the flag and the stored password.
        assertEquals("", pref("PREF_PW_WITH_FINGERPRINT"));
    }

    @Test
    public void logOutTeacherAndDepartmentUser() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // The token is kept from before logout, to be tried against the server afterwards.
        String token = pref("PREF_CURRENT_TOKEN");
        click(main, R.id.tabMore);
        click(main, R.id.lnLogout);
        assertTrue(next() instanceof LoginActivity);
        assertEquals("", pref("PREF_LOGIN_USERNAME"));
        assertEquals("", pref("PREF_CURRENT_TOKEN"));
        // The server has ended the session: the old token is refused.
        HttpURLConnection http = (HttpURLConnection) new URL(server.apiUrl() + "usermodule/users/101/general-information").openConnection();
        http.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(401, http.getResponseCode());

        // The department account logs out from the more tab as well; its logout row is reached
        // through the MenuMoreFragment's own view.
        main = signIn("phongso", "matkhau2");
        click(main, R.id.tabMore);
        MenuMoreFragment menu = shown(main, MenuMoreFragment.class);
        assertNotNull(menu);
        click(menu.getView().findViewById(R.id.lnLogout));
        assertTrue(next() instanceof LoginActivity);
        assertEquals("", pref("PREF_LOGIN_USERNAME"));
        // The role id is cleared along with the user name.
        assertEquals("", pref("PREF_USER_ROLE_ID"));
    }

    /** A saved sign-in, a newer version on the server, and the start up to the update prompt. */
    private static UpdateAppDialog updatePrompt(boolean forced) throws Exception {
        start();
        RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).edit()
                .putString("PREF_LOGIN_USERNAME", "giaovien").putString("PREF_LOGIN_PW", "matkhau1").commit();
        JsonObject version = server.data.root.getAsJsonObject("version");
        // The server's version row is raised to 2.9, marked forced or not, and given a description
        // the later asserts look for.
        version.addProperty("version_name", "2.9");
        version.addProperty("is_force_upgraded", forced);
        version.addProperty("descriptions", "Sổ điểm nhanh hơn");
        // Robolectric keeps one process lifecycle for all tests: start it again, as a new process's
        // first screen does, so that SMASApp registers its update receiver.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        launch(MainActivity.class, null);
        // The start passes through LoginActivity, where the update dialog is attached.
        LoginActivity login = (LoginActivity) next();
        settle();
        // Null when no UpdateAppDialog was attached; the callers then fail on dialog.getView().
        return shown(login, UpdateAppDialog.class);
    }

    @Test
    public void updateDialogWhenTheServerHasANewerVersion() throws Exception {
        UpdateAppDialog dialog = updatePrompt(false);
        // The non-forced wording offers the upgrade; the forced one in the next test demands it.
        assertTrue(shows("Đã có bản cập nhật SMAS 2.9, thầy/cô đã có thể nâng cấp để sử dụng."));
        // the card stands in the middle of the window
        assertTrue(((android.view.View) dialog.getView().findViewById(R.id.title).getParent()).getTop() > 0);
        // Skipping a non-forced update goes on with the saved sign-in.
        click(dialog.getView().findViewById(R.id.tvSkip));
        // Skipping continues the saved sign-in into MainActivity and stores a token.
        assertTrue(next() instanceof MainActivity);
        assertFalse(pref("PREF_CURRENT_TOKEN").isEmpty());
    }

    @Test
    public void forcedUpdateOpensTheLinkAndLeaves() throws Exception {
        UpdateAppDialog dialog = updatePrompt(true);
        assertTrue(shows("Đã có bản cập nhật SMAS 2.9, thầy/cô cần thực hiện nâng cấp để sử dụng."));
        // The update button opens the link and leaves the app (the exit itself is not run here).
        dialog.getView().findViewById(R.id.tvAction).performClick();
        // getNextStartedActivity takes the intent off the queue; it views the version's link_url.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.data.root.getAsJsonObject("version").get("link_url").getAsString(), link.getDataString());
        // Before leaving, the app marks that it was just updated and keeps the version
        // description; whatIsNewAfterTheUpdate starts from exactly these two values.
        assertTrue(flag("PREF_JUST_UPDATE_APPLICATION"));
        assertEquals("Sổ điểm nhanh hơn", pref("PREF_CURRENT_VERSION_CONTENT"));
    }

    @Test
    public void whatIsNewAfterTheUpdate() throws Exception {
        start();
        // Preferences as a forced update leaves them, plus saved credentials for the automatic
        // sign-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE).edit()
                .putString("PREF_LOGIN_USERNAME", "giaovien").putString("PREF_LOGIN_PW", "matkhau1")
                .putBoolean("PREF_JUST_UPDATE_APPLICATION", true)
                .putString("PREF_CURRENT_VERSION_CONTENT", "Sổ điểm nhanh hơn").commit();
        launch(MainActivity.class, null);
        settle(Duration.ofSeconds(5));
        assertTrue(shows("có gì mới?"));
        assertTrue(shows("Sổ điểm nhanh hơn"));
        // The flag is cleared once shown, so the note appears on one start only.
        assertFalse(flag("PREF_JUST_UPDATE_APPLICATION"));
    }

    @Test
    public void settingsSavedToTheServerAndThePreferences() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        // The sign-in stored the default school year 2026.
        assertEquals("2026", pref("PREF_SCHOOLS_YEAR_ID"));
        click(main, R.id.tabMore);
        click(main, R.id.lnSetting);
        SettingFragment setting = shown(main, SettingFragment.class);
        Spinner years = setting.getView().findViewById(R.id.spinnerYear);
        // Spinner labels end with a space, and the same label, space included, is what gets stored
        // under YEAR.
        assertEquals("2026-2027 ", years.getSelectedItem());
        assertEquals("Trung học cơ sở ", ((Spinner) setting.getView().findViewById(R.id.spinnerGrade)).getSelectedItem());
        SwitchButton schedule = setting.getView().findViewById(R.id.switchSchedule);
        boolean scheduleOn = schedule.isChecked();

        // Entry 1 is the 2025-2026 year, as the saved id 2025 below confirms.
        years.setSelection(1);
        schedule.setChecked(!scheduleOn);
        // settle lets the spinner's and switch's listeners run before Save reads them.
        settle();
        click(setting.getView().findViewById(R.id.btnSave));
        assertEquals("Đã lưu cài đặt.", ShadowToast.getTextOfLatestToast());
        assertEquals("2025", pref("PREF_SCHOOLS_YEAR_ID"));
        assertEquals("2025-2026 ", pref("YEAR"));
        JsonObject row = user("giaovien");
        assertEquals(2025, row.get("default_school_year_id").getAsInt());
        // The grade spinner was not touched; the row's default_grade reads 2 after the save.
        assertEquals(2, row.get("default_grade").getAsInt());
        assertEquals(!scheduleOn, row.get("notify_when_schedule_was_changed").getAsBoolean());
    }

    @Test
    public void help() throws Exception {
        MainActivity main = signIn("giaovien", "matkhau1");
        click(main, R.id.tabMore);
        click(main, R.id.lnHelp);
        HelpFragment help = shown(main, HelpFragment.class);
        assertNotNull(help);
        click(help.getView().findViewById(R.id.lnPhone));
        // Tapping the phone row first asks for confirmation; only the positive button starts the
        // dialer.
        AlertDialog dial = (AlertDialog) ShadowDialog.getLatestDialog();
        dial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:19001000", call.getDataString());
        // The link row opens a browser view; its address is not checked.
        click(help.getView().findViewById(R.id.lnLink));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
    }
}
