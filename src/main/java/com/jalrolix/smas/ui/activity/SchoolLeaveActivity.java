/*
 * Shows a SchoolLeaveFragment for a leave-approval bundle given to start. start wraps the bundle
 * with Parceler and adds a quick-menu flag to the Intent extras. onCreate reads them back through
 * readArguments, which throws if the extras or the bundle are missing. It then passes them, with a
 * title, as the fragment's arguments and shows the fragment in frame_layout_main.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrolix.smas.model.SchoolLeaveApprovalBundle;
import com.jalrolix.smas.ui.fragment.SchoolLeaveFragment;
import com.jalrolix.smasplus.R;

import org.parceler.Parcels;

public class SchoolLeaveActivity extends BaseActivity {
    private SchoolLeaveApprovalBundle approvalBundle;
    boolean fromQuickMenu;

    public static void start(Context context, SchoolLeaveApprovalBundle approvalBundle, boolean fromQuickMenu) {
        Bundle argument = new Bundle();
        argument.putParcelable("ARG_SCHOOL_LEAVE_BUNDLE", Parcels.wrap(approvalBundle));
        argument.putBoolean("ARG_FROM_QUICK_MENU", fromQuickMenu);

        Intent intent = new Intent(context, SchoolLeaveActivity.class);
        intent.putExtras(argument);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact;
    }

    @Override
    public void onBackPressed() {

        // Finds the fragment currently shown in the container.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);

        // The first fragment is added with addToBackStack, so a normal back press would pop it and
        // leave an empty container; finishing closes the screen instead.
        if (fragment instanceof SchoolLeaveFragment) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArguments();

        // These keys match the ones start writes, plus a title for the fragment.
        Bundle outState = new Bundle();
        outState.putParcelable("ARG_SCHOOL_LEAVE_BUNDLE", Parcels.wrap(approvalBundle));
        outState.putString("TITLE_ARGUMENTS", getString(R.string.school_leave_title));
        outState.putBoolean("ARG_FROM_QUICK_MENU", fromQuickMenu);

        Fragment fragment = SchoolLeaveFragment.create();
        replaceFragment(fragment, outState);
    }

    public void replaceFragment(Fragment fragment, Bundle b) {
        fragment.setArguments(b);
        final FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            final FragmentTransaction ft = fm.beginTransaction();
            Fragment currentFragment = fm.findFragmentById(R.id.frame_layout_main);
            // When the current fragment has the same class, for example a SchoolLeaveFragment
            // restored after recreation, it is replaced without adding to the back stack, so back
            // does not return to an identical screen. On first creation the container is empty and
            // the else branch runs.
            if (currentFragment != null && currentFragment.getClass().equals(fragment.getClass())) {
                ft.replace(R.id.frame_layout_main, fragment)
                        .commit();
            } else {
                ft.replace(R.id.frame_layout_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        }
    }

    protected void readArguments() {
        final Bundle args = getIntent().getExtras();
        if (args == null) {
            // Reached when the activity is started without the extras that start puts in.
            throw new IllegalArgumentException("MUST create SchoolLeaveActivity starter static function");
        }

        // If the flag is absent, getBoolean returns false.
        this.approvalBundle = (SchoolLeaveApprovalBundle) Parcels.unwrap(args.getParcelable("ARG_SCHOOL_LEAVE_BUNDLE"));
        this.fromQuickMenu = args.getBoolean("ARG_FROM_QUICK_MENU");
        if (approvalBundle == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for SchoolLeaveActivity creation.");
        }
    }
}
