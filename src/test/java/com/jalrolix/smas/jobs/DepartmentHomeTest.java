/*
 * Signs in as the department account and checks its home: the header fields, the unread-message
 * list counted against the server's rows, a notice opening in the detail pager, and the two
 * department tabs, whose fragments are found by their tags.
 */
package com.jalrolix.smas.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrolix.smas.AppRun;
import com.jalrolix.smas.ui.activity.MailNotificationDetailActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.fragment.HomeFragmentDepartment;
import com.jalrolix.smas.ui.fragment.SearchTabLayoutFragment;
import com.jalrolix.smas.ui.fragment.SelectStatisticsDialogFragment;
import com.jalrolix.smasplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** A department user (role 4) gets HomeFragmentDepartment and the department's tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DepartmentHomeTest {

    @Test
    public void departmentHomeAndTabs() throws Exception {
        // The department account signs in with matkhau2; its home fragment must be the department
        // kind.
        MainActivity main = AppRun.signIn("phongso", "matkhau2");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HOME_TAG") instanceof HomeFragmentDepartment);
        assertEquals("Đỗ Quang Vinh", ((TextView) AppRun.view(main, R.id.tvUserName)).getText().toString());
        assertEquals("Phòng GD&ĐT Quận Ba Đình", ((TextView) AppRun.view(main, R.id.tvUserRole)).getText().toString());
        // The school line is hidden for a department user, and the stored school id is "0".
        assertEquals(View.GONE, AppRun.view(main, R.id.tvUserSchool).getVisibility());
        assertEquals("0", RuntimeEnvironment.getApplication().getSharedPreferences("SMAS_PREFERENCES_FILE", Context.MODE_PRIVATE)
                .getString("PREF_SCHOOLS_ID", ""));
        // Counts the user's messages whose is_read is absent or false; with three messages and one
        // read, the list must hold two items, so read messages are left out.
        int unread = 0;
        for (JsonObject m : AppRun.server.data.where("messages", "user_id", "201")) if (!m.has("is_read") || !m.get("is_read").getAsBoolean()) unread++;
        assertEquals(unread, ((RecyclerView) AppRun.view(main, R.id.rcvMessages)).getAdapter().getItemCount());
        assertTrue(AppRun.shows("Trần Văn Minh - Trường THCS Nguyễn Trãi"));
        // a notice opens in the detail pager
        AppRun.tap("Trần Văn Minh - Trường THCS Nguyễn Trãi");
        assertTrue(AppRun.next() instanceof MailNotificationDetailActivity);
        assertTrue(AppRun.shows("Báo cáo sĩ số học kỳ I"));

        // the department's tabs: statistics (allowed by the server) and search
        Menu tabs = main.bottom_navigation.getMenu();
        assertEquals("Thống kê", tabs.findItem(R.id.tabClass).getTitle().toString());
        assertTrue(tabs.findItem(R.id.tabClass).isEnabled());
        assertEquals("Tra cứu", tabs.findItem(R.id.tabCalendar).getTitle().toString());
        // Selecting an item and settling commits the tab's fragment transaction before the tag
        // lookup.
        main.bottom_navigation.setSelectedItemId(R.id.tabCalendar);
        AppRun.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SEARCH_TAG") instanceof SearchTabLayoutFragment);
        main.bottom_navigation.setSelectedItemId(R.id.tabClass);
        AppRun.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("CLASS_TAG") instanceof SelectStatisticsDialogFragment);
    }
}
