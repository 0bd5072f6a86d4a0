/*
 * Lists the members of one group passed in as a Parceler-wrapped ListGroup. start wraps the group
 * under "ARG_GROUP_DETAIL". onCreate unwraps it before super.onCreate, so the group is set before
 * any base-class setup, including the toolbar title taken from getAppTitle. A vertical
 * RecyclerView with a GroupDetailAdapter over the whole group then shows the members, and a header
 * shows the size of the teacher list.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.adapter.GroupDetailAdapter;

import com.jalrolix.smas.model.ListGroup;
import com.jalrolix.smasplus.R;

import org.parceler.Parcels;

public class GroupDetailActivity extends BaseToolbarActivity {
    @BindView(R.id.rcvContact)
    RecyclerView mRcvGroupView;
    @BindView(R.id.tvTotalMember)
    TextView mTvTotalMember;
    private ListGroup group;

    /**
     * Builds the list once from the whole group; nothing in this class adds or removes items
     * later.
     */
    private void setupRecycler() {
        mRcvGroupView.setHasFixedSize(true);
        mRcvGroupView.setLayoutManager(new LinearLayoutManager(this));
        GroupDetailAdapter adapter = new GroupDetailAdapter(group);
        mRcvGroupView.setAdapter(adapter);
    }

    /**
     * Throws IllegalArgumentException when the intent has no extras, and NullPointerException when
     * unwrapping yields no group.
     */
    private void readGroupFromIntent() {
        Bundle bundleData = getIntent().getExtras();
        if (bundleData == null) {
            throw new IllegalArgumentException("MUST create MailNotificationDetailActivity starter static function");
        }
        group = Parcels.unwrap(bundleData.getParcelable("ARG_GROUP_DETAIL"));
        if (group == null) {
            throw new NullPointerException("No ARG_NOTIFICATION provided for ScoreListActivityTabLayout creation.");
        }
    }

    public static void start(Context context, ListGroup group) {
        Bundle bundleData = new Bundle();
        bundleData.putParcelable("ARG_GROUP_DETAIL", Parcels.wrap(group));
        Intent i = new Intent(context, GroupDetailActivity.class);
        i.putExtras(bundleData);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so that group is non-null for getAppTitle and the setup
        // below.
        readGroupFromIntent();
        super.onCreate(savedInstanceState);
        setupRecycler();
        // The count is the size of the group's teacher list, shown in parentheses; for example, 12
        // teachers gives "(12)".
        int totalMember = group.getListTeachers().size();
        mTvTotalMember.setText(String.format("(%s)", totalMember));
    }

    @Override
    public String getAppTitle() {
        return group.getGroupName();
    }
}
