/*
 * Pages through notifications, building a new detail fragment for each page from the list given to
 * the constructor.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalrolix.smas.model.Notification;
import com.jalrolix.smas.ui.fragment.NotificationDetailFragment;

import java.util.List;

public class NotificationPagerAdapter extends FragmentStatePagerAdapter {
    private List<Notification> notifications;

    public NotificationPagerAdapter(FragmentManager fm, List<Notification> notifications) {
        super(fm);
        // The list is kept as given, not copied, so changes made by its owner appear after
        // notifyDataSetChanged.
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications != null ? notifications.size() : 0;
    }

    // -2: no page keeps its position, so pages are rebuilt on data changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call, from the notification at that position.
        return NotificationDetailFragment.newInstance(notifications.get(position));
    }
}
