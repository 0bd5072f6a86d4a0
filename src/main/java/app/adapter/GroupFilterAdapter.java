/*
 * Provides views for a spinner-style list of message groups, with a name filter. allGroups holds
 * the full data from setGroups, and shownGroups holds what the views, getCount and getItem read.
 * GroupNameFilter rebuilds shownGroups from allGroups by name. The collapsed view has two modes.
 * With notifyOnSelect it shows only "name (count)" in the primary color. Otherwise it shows the
 * name and count, the selection color, and a click handler that always calls the listener.
 * Drop-down rows call the listener only when notifyOnSelect is true. A row click sets
 * selectedPosition and redraws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.smas.model.MessageGroupDetailModel;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupFilterAdapter extends android.widget.ArrayAdapter<MessageGroupDetailModel> {

    /**
     * Index into shownGroups of the highlighted row; -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private OnGroupSelectedListener listener;
    private Context context;
    private int resourceId;
    private boolean notifyOnSelect = false;
    private List<MessageGroupDetailModel> allGroups;
    private List<MessageGroupDetailModel> shownGroups;
    private Filter filter;

    public GroupFilterAdapter(Context context, int resource, OnGroupSelectedListener listener, boolean notifyOnSelect) {
        // Passes 0 as the layout because every view is inflated by hand. Count and items come from
        // the overrides below, not from ArrayAdapter's own list.
        super(context, 0);
        this.context = context;
        this.resourceId = resource;
        this.notifyOnSelect = notifyOnSelect;
        this.shownGroups = new ArrayList<>();
        this.allGroups = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Selection copy kept for toggleSavedSelection and selectPosition.
     */
    private int savedPosition = -1;
    private int textPadding = 0;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createDropDownItem(position, parent);
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused after that.
        if (filter == null) {
            filter = new GroupNameFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row view is inflated on every call.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_msg_filter_group, parent, false);
        final TextView tvName = itemView.findViewById(R.id.tvGroupName);
        final TextView tvCount = itemView.findViewById(R.id.tvGroupCount);
        final ImageView ivIcon = itemView.findViewById(R.id.icon);
        final View vLine = itemView.findViewById(R.id.vLine);
        // The separator line is hidden on the last row only.
        vLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        final MessageGroupDetailModel item = shownGroups.get(position);
        if (notifyOnSelect) {
            ivIcon.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            // For example, a group named "A" with 12 members becomes "A (12)", with digits
            // formatted for the default locale.
            String nameWithCount = String.format(Locale.getDefault(), "%s (%d)", item.getItemName(), item.getItemSize());
            tvName.setText(nameWithCount);
            // The right padding is textPadding plus a tenth of it. For example, 40 gives 40 + 4 =
            // 44.
            tvName.setPadding(0, 0, textPadding + textPadding / 10, 0);
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            if (item != null) {
                tvName.setText(item.getItemName());

                // "%1s" and "%2s" are minimum field widths, not argument indexes. The count and
                // the contact title are joined with a space.
                tvCount.setText(String.format("%1s %2s", String.valueOf(item.getItemSize()), getContext().getString(R.string.contact_title)));

                tvName.setTextColor(ContextCompat.getColor(getContext(),
                        position == selectedPosition ? R.color.textSelected : R.color.black));

                // In this mode a click always reaches the listener, whatever notifyOnSelect says.
                itemView.setOnClickListener(view -> selectItemAndNotify(position, item, view));
            }
        }
        return itemView;
    }

    private View createDropDownItem(int position, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_msg_filter_group, parent, false);
        final TextView tvName = itemView.findViewById(R.id.tvGroupName);
        final TextView tvCount = itemView.findViewById(R.id.tvGroupCount);
        final ImageView ivIcon = itemView.findViewById(R.id.icon);
        final View vLine = itemView.findViewById(R.id.vLine);
        vLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        final MessageGroupDetailModel item = shownGroups.get(position);

        ivIcon.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);

        tvName.setTextColor(ContextCompat.getColor(getContext(),
                position == selectedPosition ? R.color.textSelected : R.color.black));
        tvName.setText(item.getItemName());

        tvCount.setText(String.format("%1s %2s", String.valueOf(item.getItemSize()), getContext().getString(R.string.contact_title)));

        tvName.setTextColor(ContextCompat.getColor(getContext(),
                position != selectedPosition ? R.color.black : R.color.textSelected));

        // Drop-down clicks go through onItemSelected, which checks notifyOnSelect.
        itemView.setOnClickListener(view -> onItemSelected(position, item, view));
        return itemView;
    }

    private void onItemSelected(int position, MessageGroupDetailModel item, View view) {
        selectedPosition = position;

        // The selection and redraw always happen, but the listener is called only when
        // notifyOnSelect is true.
        if (notifyOnSelect && listener != null) {
            listener.onGroupSelected(item.getId(), item.getItemName(), item.getItemSize());
        }
        notifyDataSetChanged();
    }

    private void selectItemAndNotify(int position, MessageGroupDetailModel item, View view) {
        selectedPosition = position;

        if (listener != null) {
            listener.onGroupSelected(item.getId(), item.getItemName(), item.getItemSize());
        }
        notifyDataSetChanged();
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    @Override
    public MessageGroupDetailModel getItem(int position) {
        return shownGroups.get(position);
    }

    @Override
    public int getCount() {
        return (shownGroups != null) ? shownGroups.size() : 0;
    }

    /**
     * Searches allGroups, so a group hidden by the filter can still be found. Returns null when no
     * id matches.
     */
    public MessageGroupDetailModel findGroupById(String id) {

        for (MessageGroupDetailModel mgdm : allGroups) {
            if (mgdm.getId().equals(id)) {
                return mgdm;
            }
        }
        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setGroups(List<MessageGroupDetailModel> groupList) {
        // Both the filter base and the shown list are rebuilt from groupList, so any earlier
        // filter result is replaced.
        shownGroups = AppUtils.cloneList(groupList);
        allGroups = AppUtils.cloneList(groupList);
        notifyDataSetChanged();
    }

    /**
     * forward=true saves the current selection. forward=false restores the saved one and redraws,
     * which undoes selections made since the save.
     */
    public void toggleSavedSelection(boolean forward) {
        if (forward) {
            savedPosition = selectedPosition;
        } else {
            selectedPosition = savedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets both the current and the saved selection, without redrawing.
     */
    public void selectPosition(int position) {
        this.selectedPosition = position;
        savedPosition = position;
    }

    public void selectById(String id) {
        if (id == null) {
            return;
        }

        // i is an index into allGroups, while the highlight compares against shownGroups
        // positions. The two line up only while no filter narrows shownGroups.
        for (int i = 0; i < allGroups.size(); i++) {
            if (allGroups.get(i).getId().equals(id)) {
                selectPosition(i);
                break;
            }
        }
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(String id, String name, int count);
    }

    private class GroupNameFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence query) {

            FilterResults result = new FilterResults();
            // Lowercased so the name match ignores case.
            final String lowerCaseQuery = query.toString().toLowerCase();

            final List<MessageGroupDetailModel> list = AppUtils.cloneList(allGroups);
            int count = list.size();
            final ArrayList<MessageGroupDetailModel> filterList = new ArrayList<>();
            MessageGroupDetailModel filterableString;

            // An empty query returns every group.
            if (lowerCaseQuery.length() == 0) {
                result.values = list;
                count = list.size();
            } else {
                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i);
                    if (filterableString.getItemName().toLowerCase().contains(lowerCaseQuery)) {
                        filterList.add(filterableString);
                    }
                }
                result.values = filterList;
                count = filterList.size();
            }

            result.count = count;
            return result;
        }

        /**
         * Notify about filtered list to ui
         *
         * @param constraint text
         * @param results    filtered result
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls this on the UI thread after performFiltering. shownGroups is then
            // cleared and refilled in place.
            final ArrayList<MessageGroupDetailModel> filterList = (ArrayList<MessageGroupDetailModel>) results.values;

            shownGroups.clear();
            shownGroups.addAll(filterList);
            notifyDataSetChanged();
        }
    }
}
