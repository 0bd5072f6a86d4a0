/*
 * Hosts ContactFragment for one class item passed in by start. onCreate reads the class item from
 * the extras, wraps it as the fragment's mClassInfo argument and shows the fragment in
 * frame_layout_main through showFragment. The fromHome flag from the extras goes into a static
 * field, so every instance shares it and it holds the value from the last launch.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.ui.fragment.ContactFragment;
import com.jalrolix.smasplus.R;

import org.parceler.Parcels;

public class ContactActivity extends BaseActivity {
    private ClassItem classItem;
    public static boolean fromHome;

    public static void setFromHome(boolean fromHome) {
        ContactActivity.fromHome = fromHome;
    }

    public static void start(Context context, ClassItem classItem, boolean fromHome) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classItem));
        bundle.putBoolean("ARG_FROM_HOME", fromHome);
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact;
    }

    @Override
    public void onBackPressed() {
        // When the contact fragment is on top, back sets the class item's mode view position to 0,
        // its from-date to empty and its mode view id to 30, then closes the activity. It does
        // this instead of popping the first transaction, which showFragment put on the back stack,
        // and leaving the frame empty.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_main);
        if (fragment instanceof ContactFragment) {
            classItem.setModeViewPos(0);
            classItem.setFromDate("");
            classItem.setModeViewId(30);
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so classItem is already set when the base setup
        // runs; a missing bundle or class item throws here.
        readExtras();
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mClassInfo", Parcels.wrap(classItem));
        showFragment(ContactFragment.newInstance(), bundle);
    }

    public void showFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null)
            return;
        FragmentTransaction ft = fm.beginTransaction();
        Fragment existingFragment = fm.findFragmentById(R.id.frame_layout_main);
        boolean hasFragment = existingFragment != null;
        // A fragment of the same class replaces the current one without a back stack entry. Every
        // other case, including an empty container, is added to the back stack.
        if (hasFragment && existingFragment.getClass().equals(fragment.getClass())) {
            ft.replace(R.id.frame_layout_main, fragment);
        } else {
            ft.replace(R.id.frame_layout_main, fragment).addToBackStack(null);
        }
        ft.commit();
    }

    protected void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create SendParentMsgActivity starter static function");
        }

        classItem = (ClassItem) Parcels.unwrap(bundle.getParcelable("ARG_CLASS_INFO"));
        setFromHome(bundle.getBoolean("ARG_FROM_HOME"));

        if (classItem == null) {
            throw new NullPointerException("No ARG_CLASS_INFO provided for SendParentMsgActivity creation.");
        }
    }
}
