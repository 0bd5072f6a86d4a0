/*
 * Hosts the main screen. It shows a splash with a live clock, logs the user in again from stored
 * preferences, and then swaps in tabbed content. onCreate starts the clock, then either runs the
 * presenter's version check or, when launched with the password-verified extra, logs in straight
 * away. A successful login plays the logo animation, and the end of that animation runs
 * setupMainScreen, which reads the role id, styles the bottom navigation and shows the home
 * fragment; hideSplashScreen later fades the splash and clears suppressLoading. Login failures and
 * presenter toasts hand off to LoginActivity and finish this activity, while tab taps go through
 * handleNavigationItem.
 */
package com.jalrolix.smas.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fingerprint.FingerprintSupport;
import app.presenter.LoginPresenter;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ChatFirebaseRepository;
import app.view.LoginView;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jalrolix.smas.model.SchoolLeaveApprovalBundle;
import com.jalrolix.smas.model.response.ServerResponseLogin;
import com.jalrolix.smas.ui.fragment.ClassesFragment;
import com.jalrolix.smas.ui.fragment.HomeFragment;
import com.jalrolix.smas.ui.fragment.HomeFragmentDepartment;
import com.jalrolix.smas.ui.fragment.MailTabLayoutFragment;
import com.jalrolix.smas.ui.fragment.MenuMailboxFragment;
import com.jalrolix.smas.ui.fragment.MenuMoreFragment;
import com.jalrolix.smas.ui.fragment.OtherFragment;
import com.jalrolix.smas.ui.fragment.ScheduleAndTimetableTabLayoutFragment;
import com.jalrolix.smas.ui.fragment.SearchTabLayoutFragment;
import com.jalrolix.smas.ui.fragment.SelectStatisticsDialogFragment;
import com.jalrolix.smas.ui.fragment.SettingFragment;
import com.jalrolix.smasplus.R;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Role ids 4 and 5 share one layout throughout: a different home fragment, tab icons, colours, and
 * pop-up menus for the mailbox and more tabs. Every other id, including the default 0, gets the
 * other layout.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity implements MenuMoreFragment.MenuActionListener, LoginView {
    /**
     * Menu position (0 to 3) of the last tab that showed a fragment. onMenuDismissed re-checks it
     * after a pop-up closes. Mailbox and more pop-ups, and the more tab in other roles, leave it
     * unchanged.
     */
    private int selectedTabIndex;

    @BindView(R.id.bottom_navigation)
    public BottomNavigationView bottom_navigation;
    @BindView(R.id.flContainer)
    protected FrameLayout mFlContainer;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.splashScreen)
    ConstraintLayout splashScreen;
    @BindView(R.id.ctlSplashContent)
    ConstraintLayout ctlSplashContent;
    @BindView(R.id.lineBottomNavigation)
    View lineBottomNavigation;
    @BindView(R.id.myStatusBar)
    View myStatusBar;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    /**
     * Set by the first showFragment call and never cleared here. onBackPressed uses it to bring
     * back a bottom bar that a keyboard-mode fragment hid.
     */
    protected boolean fragmentShown;

    /**
     * Main-thread handler and the runnable for the splash clock. The same runnable instance is
     * both posted and removed, which is what lets removeCallbacks stop the loop.
     */
    Handler handler;
    Runnable clockRunnable;

    LoginPresenter presenter;
    /**
     * Home fragment instance, built in setupMainScreen and reused by the home tab instead of
     * creating a new one on each tap.
     */
    private Fragment homeFragment ;

    /**
     * Intent extra key that launch sets to true. When present, onCreate skips the version check
     * and autoLogin skips the fingerprint redirect.
     */
    private static String EXTRA_PW_VERIFY_LOGIN = "ARG_PW_VERIFY_LOGIN";
    private boolean pwVerifyLogin = false;

    /**
     * Completion callback for the Firebase instance-id request. Only a successful task writes the
     * token; a failed task leaves the stored token as it was.
     */
    private static void saveFirebaseToken(Task task) {
        if (task.isSuccessful()) {
            String token = ((InstanceIdResult) task.getResult()).getToken();
            AppUtils.savePreferenceString("PREF_FIREBASE_DEVICE_TOKEN", token);
        }
    }

    private void updateClock() {
        updateDateTime();
        // The clock reposts itself every 500 ms, so a minute change appears within half a second.
        // The loop stops when hideSplashScreen finishes its fade or when the activity is destroyed.
        handler.postDelayed(clockRunnable, 500);
    }
    /**
     * Parsed from the stored role id in setupMainScreen. It stays 0 until then, or if parsing
     * fails, and 0 selects the layout for roles other than 4 and 5.
     */
    private int userRoleId = 0;
    /**
     * Bottom-navigation listener. Returning false on a fast repeat click keeps the previous item
     * checked. Returning true marks the tapped item checked, even for pop-up menus, which is why
     * onMenuDismissed restores selectedTabIndex. Cases that break fall through to a single
     * showFragment call with the bottom bar shown.
     */
    private boolean handleNavigationItem(MenuItem menuItem) {
        if (isFastClick()) {
            return false;
        }
        Fragment newFragment;
        String tag;
        switch (menuItem.getItemId()) {
            case R.id.tabHome:
                selectedTabIndex = 0;
                if(userRoleId == 4 || userRoleId == 5){
                    // The cached home fragment is reused when present; homeFragment is only
                    // assigned in setupMainScreen, so a new instance is built here only before
                    // that has run.
                    if (homeFragment != null) {
                        showFragment(homeFragment, "HOME_TAG", false);
                        return true;
                    }
                    newFragment = HomeFragmentDepartment.newInstance(getString(R.string.menu_home));
                    tag = "HOME_TAG";
                }else {
                    if (homeFragment != null) {
                        showFragment(homeFragment, "HOME_TAG", false);
                        return true;
                    }
                    newFragment = HomeFragment.newInstance(getString(R.string.menu_home), false);
                    tag = "HOME_TAG";
                }
                break;
            case R.id.tabMailBox:
                if (userRoleId == 4 || userRoleId == 5) {
                    // Hands the menu the bar's top position and height in pixels, plus the
                    // currently visible fragment, which may be null.
                    showMailboxMenu((int)bottom_navigation.getY(), bottom_navigation.getHeight());
                    return true;
                }
                selectedTabIndex = 1;
                newFragment = MailTabLayoutFragment.newInstance(getString(R.string.menu_mail));
                tag = "MAIL_TAG";
                break;
            case R.id.tabClass:
                selectedTabIndex = 2;
                if (userRoleId == 4 || userRoleId == 5) {
                    newFragment = SelectStatisticsDialogFragment.newInstance(getString(R.string.class_detail_menu_thong_ke));
                    tag = "CLASS_TAG";
                }else {
                    newFragment = ClassesFragment.newInstance(getString(R.string.menu_class));
                    tag = "CLASS_TAG";
                }
                break;
            case R.id.tabCalendar:
                selectedTabIndex = 3;
                if (userRoleId == 4 || userRoleId == 5) {
                    newFragment = SearchTabLayoutFragment.newInstance("Tra cứu");
                    tag = "SEARCH_TAG";
                }else {
                    newFragment = ScheduleAndTimetableTabLayoutFragment.newInstance(getString(R.string.schedule_screen_title));
                    // The static teacher name and id are set along with the new fragment.
                    // PREF_TEACHER_ID must hold a numeric string, or Long.parseLong throws
                    // NumberFormatException here.
                    ScheduleAndTimetableTabLayoutFragment.setTeacherName(AppUtils.getPreferenceString("PREF_USER_FULLNAME_PROFILE"));
                    ScheduleAndTimetableTabLayoutFragment.setTeacherId(Long.parseLong(AppUtils.getPreferenceString("PREF_TEACHER_ID")));
                    tag = "SCHEDULE_TAG";
                }

                break;
            case R.id.tabMore:
                if (userRoleId == 4 || userRoleId == 5) {
                    showMoreMenu();
                    return true;
                }
                newFragment = OtherFragment.newInstance(getString(R.string.menu_more), false, new SchoolLeaveApprovalBundle());
                tag = "SETTING_TAG";
                break;
            // Unknown item ids are reported as handled without changing the content.
            default:
                return true;
        }
        showFragment(newFragment, tag, false);
        return true;
    }

    /**
     * Logs in again with the stored username and password. It sends the user to LoginActivity
     * instead if either value is empty, or if fingerprint login is enabled and supported and this
     * launch lacks the password-verified extra. Otherwise the presenter reports back through the
     * LoginView callbacks.
     */
    private void autoLogin() {
        String username = AppUtils.getPreferenceString("PREF_LOGIN_USERNAME");
        String password = AppUtils.getPreferenceString("PREF_LOGIN_PW");

        boolean isLoginWithFingerprint = AppUtils.getPreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false);
        boolean hasFingerprintSupport = FingerprintSupport.isSupported(this);
        if ((!pwVerifyLogin && hasFingerprintSupport && isLoginWithFingerprint) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            LoginActivity.startLogin(this);
            // Finishing after starting the login screen removes this activity from the stack.
            finish();
            return;
        }

        presenter.login(username, password);
    }

    private void showMailboxMenu(int y, int height) {
        MenuMailboxFragment.newInstance(y, height, getVisibleFragment()).show(getSupportFragmentManager(), null);
    }

    private void showMoreMenu() {
        MenuMoreFragment.newInstance().show(getSupportFragmentManager(), null);
    }

    /**
     * Restarts this activity as the only one in a new task, clearing the caller's stack. It sets
     * the password-verified extra and suppresses the transition animation.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_PW_VERIFY_LOGIN, true);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    // Splash screen
    /**
     * Bắt đầu animation trong splash screen
     */
    private void playSplashAnimation() {
        // With no splash view bound there is nothing to animate, and setupMainScreen is not
        // reached from here.
        if (splashScreen == null) return;

        ImageView imageView = (AppCompatImageView) findViewById(R.id.logoSplash);

        // Lấy chiều cao màn hình thiết bị
        float deviceHeight = getResources().getDisplayMetrics().heightPixels;

        // Animation dịch chuyển logo và scale logo
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE , deviceHeight / 4.0f - deviceHeight / 2.0f);
        // The y delta is height/4 - height/2, which is minus a quarter of the screen. On a 2000 px
        // tall display the logo rises 500 px over one second while it scales to 110% about its
        // centre.
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(0);

        // Passing false lets each child keep its own interpolator. fillAfter holds the logo at its
        // raised, enlarged end state instead of snapping it back.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiện content sau khi hoàn thành animation
                if(ctlSplashContent != null){
                    ctlSplashContent.setVisibility(View.VISIBLE);
                }
                // The main screen is built only after the logo finishes, so the home fragment and
                // the tab listener do not exist until this callback runs.
                setupMainScreen();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Bắt đầu animation
        imageView.startAnimation(animationSet);
    }

    /**
     * Cập nhật thời gian và ngày trong splash screen
     */
    private void updateDateTime() {
        // Cập nhật thời gian
        if (tvTime != null) {
            // 24-hour hours and minutes in the device locale, for example 14:07.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String currentTime = timeFormat.format(new Date());
            tvTime.setText(currentTime);
        }

        // Cập nhật ngày tháng
        Calendar calendar = Calendar.getInstance();
        String dayOfWeek = "";
        
        // Lấy thứ trong tuần
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY: dayOfWeek = "Thứ hai, "; break;
            case Calendar.TUESDAY: dayOfWeek = "Thứ ba, "; break;
            case Calendar.WEDNESDAY: dayOfWeek = "Thứ tư, "; break;
            case Calendar.THURSDAY: dayOfWeek = "Thứ năm, "; break;
            case Calendar.FRIDAY: dayOfWeek = "Thứ sáu, "; break;
            case Calendar.SATURDAY: dayOfWeek = "Thứ bảy, "; break;
            case Calendar.SUNDAY: dayOfWeek = "Chủ nhật, "; break;
        }
        
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1; // Tháng bắt đầu từ 0
        int year = calendar.get(Calendar.YEAR);
        
        // Weekday prefix, day of month, then the month (1 to 12) and the year, joined with fixed
        // words. For example, day 5 with month index 2 gives 5 and 3 in the string.
        String dateStr = dayOfWeek + day + " tháng " + month + " năm " + year;
        
        if (tvDate != null) {
            tvDate.setText(dateStr);
        }
    }

    /**
     * Styling for roles 4 and 5. It sets all five icons and titles and enables the statistics tab
     * only when the stored permission flag is true; the flag defaults to false.
     */
    private void setupMenuItems(Menu menu) {
        menu.findItem(R.id.tabHome).setIcon(R.drawable.ic_trangchu_svg).setTitle("Trang chủ");
        menu.findItem(R.id.tabMailBox).setIcon(R.drawable.ic_hopthu_svg).setTitle("Hộp thư");
        menu.findItem(R.id.tabClass).setIcon(R.drawable.ic_thongke_svg).setTitle("Thống kê");
        menu.findItem(R.id.tabCalendar).setIcon(R.drawable.ic_tracuu_svg).setTitle("Tra cứu");
        menu.findItem(R.id.tabMore).setIcon(R.drawable.ic_khac_svg).setTitle("Khác");
        menu.findItem(R.id.tabClass).setEnabled(AppUtils.getPreferenceBoolean("PREF_USER_CAN_VIEW_STATISTIC", false));
    }

    /**
     * Thiết lập màn hình chính của ứng dụng
     */
    private void setupMainScreen() {
        // A missing or non-numeric role id is logged, and userRoleId keeps its previous value.
        try{
            String userRoleIdStr = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
            userRoleId = Integer.parseInt(userRoleIdStr);
        }catch (Exception e){
            AppLogger.logException(MainActivity.class.getName(), "onCreate", e);
        }

        ChatFirebaseRepository.getInstance().ensureUserProfile(this);

        // Chuyển đến tab trang chủ
        bottom_navigation.setSelectedItemId(R.id.tabHome);
        // The home item was just selected while no listener was attached, so that selection does
        // not reach handleNavigationItem. The home fragment is shown explicitly below instead.
        Menu menu = bottom_navigation.getMenu();

        if(userRoleId == 4 || userRoleId == 5) {
            menu.findItem(R.id.tabClass).setIcon(R.drawable.statistics).setTitle("Thống kê");
            menu.findItem(R.id.tabCalendar).setIcon(R.drawable.search).setTitle("Tra cứu");
        }else {
            menu.findItem(R.id.tabClass).setIcon(R.drawable.ic_school_24px).setTitle("Lớp học");
            menu.findItem(R.id.tabCalendar).setIcon(R.drawable.ic_date_range_24px).setTitle("TKB");
        }

        if(userRoleId == 4 || userRoleId == 5) {
            if (homeFragment == null) {
                homeFragment = HomeFragmentDepartment.newInstance(getString(R.string.menu_home));
            }
        }else {
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance(getString(R.string.menu_home), true);
            }
        }

        // showKeyboard is false, so the bottom bar is left untouched while suppressLoading is
        // still true.
        showFragment(homeFragment, "HOME_TAG", false);

        // Check schoolGrade before hide schedule tab
        String schoolGrade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        // A stored grade of 4 or 5 hides the menu item at position 3; updateScheduleMenuVisibility
        // repeats the same rule.
        if (String.valueOf(4).equals(schoolGrade) || String.valueOf(5).equals(schoolGrade)) {
            bottom_navigation.getMenu().getItem(3).setVisible(false);
        } else {
            bottom_navigation.getMenu().getItem(3).setVisible(true);
        }

        if(userRoleId == 4 || userRoleId == 5) {
            if (bottom_navigation != null) {
                // Cấu hình màu nền
                bottom_navigation.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                // Cấu hình màu cho tất cả menu items
                int color = R.color.nav_item_color_state_role_4;

                // Áp dụng color state cho icon và text
                ColorStateList csl = ContextCompat.getColorStateList(this, color);
                bottom_navigation.setItemIconTintList(csl);
                bottom_navigation.setItemTextColor(csl);

                // Runs after the role-based icons above, so for roles 4 and 5 these icons and
                // titles replace them.
                setupMenuItems(bottom_navigation.getMenu());
            }
        }

        if (bottom_navigation != null) {
            // Attached last so the programmatic home selection above does not trigger a second
            // fragment transaction.
            bottom_navigation.setOnNavigationItemSelectedListener(item -> handleNavigationItem(item)
            );
        }
    }

    /**
     * Replaces the container content with the given fragment under the tag. With showKeyboard true
     * it hides the bar and line, changes the root background and adds the transaction to the back
     * stack under the fragment's class name. With false it shows the bar again unless the splash
     * is still active. commitAllowingStateLoss lets the commit run after state is saved, but the
     * change can be lost on restore.
     */
    public void showFragment(Fragment fragment, String tag, boolean showKeyboard) {
        fragmentShown = true;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flContainer, fragment, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (showKeyboard) {
            bottom_navigation.setVisibility(View.GONE);
            lineBottomNavigation.setVisibility(View.GONE);
            rootLayout.setBackgroundColor(ContextCompat.getColor(getContext2(), R.color.fingerprint_configuration_background));

            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack(fragment.getClass().getName());
        } else {
            if (!suppressLoading) {
                bottom_navigation.setVisibility(View.VISIBLE);
                lineBottomNavigation.setVisibility(View.VISIBLE);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Fades the splash to transparent, starting after 500 ms and lasting 1500 ms, so it is gone
     * about two seconds after the call. Once suppressLoading is false, calls return immediately.
     */
    public void hideSplashScreen() {
        if (!suppressLoading) {
            return;
        }

        // The status-bar placeholder takes the role's colour before the fade begins.
        if (userRoleId == 4 || userRoleId == 5){
            myStatusBar.setBackgroundColor(ContextCompat.getColor(getContext2(), R.color.colorPrimary));
        }else {
            myStatusBar.setBackgroundColor(ContextCompat.getColor(getContext2(), R.color.color_bg_home));
        }

        ObjectAnimator anim = ObjectAnimator.ofFloat(splashScreen, View.ALPHA, 0f);
        anim.setDuration(1500);

        anim.setInterpolator(new LinearInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (splashScreen != null) {
                    splashScreen.setVisibility(View.GONE);
                    // LIGHT_STATUS_BAR gives dark status icons. Roles 4 and 5 clear it, other
                    // roles set it. The flag needs API 23 or later.
                    if (userRoleId == 4 || userRoleId == 5) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            int flags = getWindow().getDecorView().getSystemUiVisibility();
                            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            getWindow().getDecorView().setSystemUiVisibility(flags);
                        }
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            int flags = getWindow().getDecorView().getSystemUiVisibility();
                            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            getWindow().getDecorView().setSystemUiVisibility(flags);
                        }
                    }
                }
                // With suppressLoading false, showFragment shows the bottom bar again and further
                // calls to hideSplashScreen do nothing.
                suppressLoading = false;
                handler.removeCallbacks(clockRunnable);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.setStartDelay(500);
        anim.start();
    }

    @Override
    public void showLoginSuccess(ServerResponseLogin serverResponseLogin) {
        // A non-null response with no error code counts as success. The role id saved here is the
        // value setupMainScreen parses later.
        if (serverResponseLogin != null && serverResponseLogin.getErrorCode() == null) {
            AppUtils.savePreferenceString("PREF_CURRENT_TOKEN", serverResponseLogin.getToken());
            AppUtils.savePreferenceString("PREF_USER_ID", serverResponseLogin.getUserId());
            AppUtils.savePreferenceString("PREF_USER_ROLE_ID", String.valueOf(serverResponseLogin.getUserRoleId()));
            AppUtils.savePreferenceString("TOKEN_READ_MARK", serverResponseLogin.getTokenReadMark());

            boolean isLoginWithFingerprint = AppUtils.getPreferenceBoolean("PREF_LOGIN_WITH_FINGERPRINT", false);
            if (isLoginWithFingerprint) {
                // With fingerprint login on, the current stored credentials are copied under the
                // fingerprint keys.
                AppUtils.savePreferenceString("PREF_USER_WITH_FINGERPRINT", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
                AppUtils.savePreferenceString("PREF_PW_WITH_FINGERPRINT", AppUtils.getPreferenceString("PREF_LOGIN_PW"));
            }

            // Bắt đầu animation splash khi đăng nhập thành công
            playSplashAnimation();
        } else {
            LoginActivity.startLogin(this);
            finish();
        }
    }

    /**
     * Hiện thanh menu dưới cùng chính của ứng dụng
     */
    public void showBottomNavigation() {
        bottom_navigation.setVisibility(View.VISIBLE);
        lineBottomNavigation.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message, boolean requestLogin) {
        super.showMessage(message, requestLogin);
        hideSplashScreen();
    }

    @Override
    public void showLoginFailure(ServerResponseLogin serverResponseLogin) {
        // Passes the failed response on to LoginActivity and closes this screen.
        LoginActivity.startWithLoginResponse(this, serverResponseLogin);
        finish();
    }

    /**
     * Reads the grade stored in preferences and applies the same position-3 rule as
     * setupMainScreen.
     */
    public void updateScheduleMenuVisibility(String schoolGrade) {
        // Cập nhật visibility của menu TKB dựa trên cấp học đã lưu
        String userGrade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        if (String.valueOf(4).equals(userGrade) || String.valueOf(5).equals(userGrade)) {
            bottom_navigation.getMenu().getItem(3).setVisible(false);
        } else {
            bottom_navigation.getMenu().getItem(3).setVisible(true);
        }
    }

    /**
     * Only roles 4 and 5 change this item; for other roles the call has no effect.
     */
    public void setTabClassEnabled(boolean enable) {
        if(userRoleId == 4 || userRoleId == 5){
            bottom_navigation.getMenu().findItem(R.id.tabClass).setEnabled(enable);
        }
    }

    @Override
    public void setLoginEnabled(boolean enable) {
        if (enable) {
            LoginActivity.startLogin(this);
            finish();
        } else {
            autoLogin();
        }
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);

        LoginActivity.startLogin(this);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_main;
    }

    @Override
    public void onMenuNavigated() {

    }

    @Override
    public void onMenuDismissed() {
        // Re-checks the last fragment tab, because tapping a pop-up tab checked its own item.
        bottom_navigation.getMenu().getItem(selectedTabIndex).setChecked(true);
    }

    @Override
    public void onBackPressed() {
        if (fragmentShown) {
            showBottomNavigation();
        }

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        boolean isEmpty = fragmentList.isEmpty();
        // Default back handling runs only when no fragment is attached or the last one is a
        // SettingFragment. Otherwise the task moves to the background and this activity stays
        // alive.
        if (isEmpty || fragmentList.get(fragmentList.size() - 1) instanceof SettingFragment) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token request completes asynchronously, and saveFirebaseToken handles the result.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(MainActivity::saveFirebaseToken);
        // Cập nhật giờ ngày hiện tại lên màn hình chờ
        updateDateTime();
        // Khởi tạo clock cập nhật giờ trên màn hình chờ
        handler = new Handler();
        // The date and time were filled once just above; this runnable then refreshes them every
        // 500 ms until it is removed.
        clockRunnable = this::updateClock;
        handler.postDelayed(clockRunnable, 500);
        // Marks the splash as active: showFragment keeps the bar hidden, and hideSplashScreen will
        // act.
        suppressLoading = true;

        pwVerifyLogin = getIntent().getBooleanExtra(EXTRA_PW_VERIFY_LOGIN, false);

        presenter = new LoginPresenter();
        presenter.attachView(this);
        // A normal launch starts with the presenter's version check. A restart through launch()
        // logs in directly.
        if (!pwVerifyLogin) {
            presenter.checkVersion();
        } else {
            autoLogin();
        }
        // Sizes the placeholder view to the system status bar height, because the layout draws
        // under the transparent bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myStatusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        myStatusBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        // Stops the clock so the handler no longer posts into a destroyed activity.
        handler.removeCallbacks(clockRunnable);
        super.onDestroy();
    }

    /**
     * Returns the last fragment in the manager's list. The list must not be empty, since get(-1)
     * throws IndexOutOfBoundsException.
     */
    public Fragment getTopFragment() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        return fragmentList.get(fragmentList.size() - 1);
    }

    /**
     * Looks up the platform status_bar_height dimension and returns 0 if the resource id is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId); // Giá trị Status Bar (tính bằng pixel)
        }
        return result;
    }

    /**
     * Returns the first fragment in the manager's list order that is visible, or null if none is.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager == null) return null; // Tránh null pointer
        // Lấy tất cả các fragment hiện có trong FragmentManager
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                // Fragment hiện đang hiển thị
                return fragment;
            }
        }
        return null; // Trả về null nếu không tìm thấy fragment nào đang hiển thị
    }

    /**
     * True only while the splash is bound and VISIBLE; the end of the fade sets it to GONE.
     */
    public boolean isSplashVisible() {
        return splashScreen != null && splashScreen.getVisibility() == View.VISIBLE;
    }
}
