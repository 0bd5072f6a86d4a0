/*
 * Hosts the teacher-message fragment for one contact group passed in the starting intent. start
 * packs the group with Parcels together with a fromHome flag. onCreate unwraps them before the
 * base setup runs and hands the group on to SendMessageTeacherFragment under a different key.
 * fromHome is static, so readers see the value from the most recently read intent.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrolix.smas.model.ContactTeacherGroupItem;
import com.jalrolix.smas.ui.fragment.SendMessageTeacherFragment;
import com.jalrolix.smasplus.R;

import org.parceler.Parcels;

public class SendMessageTeacherActivity extends BaseActivity {

    /**
     * Shared across instances and overwritten by each readIntentExtras call.
     */
    public static boolean fromHome = false;
    private ContactTeacherGroupItem groupInfo;

    public static void start(Context context, ContactTeacherGroupItem groupInfo, boolean fromHome) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_GROUP_INFO", Parcels.wrap(groupInfo));
        bundle.putBoolean("ARG_FROM_HOME", fromHome);
        Intent intent = new Intent(context, SendMessageTeacherActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void setFromHome(boolean fromHome) {
        SendMessageTeacherActivity.fromHome = fromHome;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_message_teacher;
    }

    /**
     * Back presses that isFastClick flags are ignored. Otherwise the activity finishes directly,
     * without popping fragment back stack entries.
     */
    @Override
    public void onBackPressed() {
        if (isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so groupInfo is already set when the base class
        // runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);

        Bundle extrasA = new Bundle();
        extrasA.putParcelable("mGroupInfo", Parcels.wrap(groupInfo));

        showFragment(SendMessageTeacherFragment.newInstance(), extrasA);
    }

    /**
     * Replaces the fragment in frame_layout_main_send_teacher. When the current fragment there has
     * the same class, the swap is not added to the back stack, so reopening the same screen does
     * not stack copies; otherwise it is added.
     */
    public void showFragment(Fragment fragment, Bundle extras) {
        fragment.setArguments(extras);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        @IdRes int fragmentContainerId = R.id.frame_layout_main_send_teacher;
        Fragment currentFragment = fragmentManager.findFragmentById(fragmentContainerId);
        if (null != currentFragment && currentFragment.getClass().equals(fragment.getClass())) {
            transaction.replace(fragmentContainerId, fragment);
        } else {
            transaction.replace(fragmentContainerId, fragment)
                    .addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Missing extras throw IllegalArgumentException and a missing group throws
     * NullPointerException, so the activity must be opened through start.
     */
    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupInfo = (ContactTeacherGroupItem) Parcels.unwrap(extras.getParcelable("ARG_GROUP_INFO"));
            setFromHome(extras.getBoolean("ARG_FROM_HOME"));
            if (null == groupInfo) {
                throw new NullPointerException("No ARG_CLASS_INFO provided for SendParentMsgActivity creation.");
            }
        } else {
            throw new IllegalArgumentException("MUST create SendParentMsgActivity starter static function");
        }
    }
}
