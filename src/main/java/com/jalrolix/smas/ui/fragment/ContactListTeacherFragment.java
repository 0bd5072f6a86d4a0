/*
 * Lists teachers grouped by department in an expandable list, with a search box that filters them
 * by name. When the view is created, a DepartmentTreePresenter is attached and asked to load
 * departments. Its showDepartmentList callback hands the result to the adapter, while the sub-tree
 * and group callbacks do nothing here. Tapping a teacher opens an SMS composer to that teacher's
 * number, and a long press opens the dialer. The click listener has to exist before the adapter is
 * built, and the adapter has to exist before any results arrive.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import app.adapter.ContactTeacherAdapter;
import base.BaseFragment2;
import app.listener.TeacherCallback;
import app.presenter.DepartmentTreePresenter;
import app.view.DepartmentTreeCallback;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import com.jalrolix.smas.model.DataSubTree;
import com.jalrolix.smas.model.ListDepartment;
import com.jalrolix.smas.model.ListGroup;
import com.jalrolix.smas.model.ListTeacher;
import com.jalrolix.smasplus.R;

import java.util.List;

public class ContactListTeacherFragment extends BaseFragment2 implements DepartmentTreeCallback {
    @BindView(R.id.rcvTeacherContact)
    RecyclerView mRecycler;
    private ContactTeacherAdapter contactAdapter;

    @BindView(R.id.edit_search)
    EditText editTextSearch;
    private DepartmentTreePresenter presenter;
    private TeacherCallback clickListener;
    /**
     * Holds the dial intent built on the most recent long press; it is only read inside that
     * handler.
     */
    private Intent dialIntent;

    /**
     * The adapter is built around clickListener, so createClickListener must run first or the
     * adapter receives null. The expandable manager is given no saved state, so groups start
     * expanded through setDefaultGroupsExpandedState rather than from restored state.
     */
    private void setUpRecyclerView() {
        contactAdapter = new ContactTeacherAdapter(clickListener);
        contactAdapter.setHasStableIds(true);
        final RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);
        // The cast relies on the RecyclerView's default animator being a SimpleItemAnimator.
        // Turning off change animations stops rows from cross-fading when the adapter rebinds
        // them.
        final RecyclerView.ItemAnimator animator = mRecycler.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        // The RecyclerView gets the wrapping adapter, not contactAdapter itself, and the manager
        // is attached only after the adapter is set.
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(contactAdapter));
        wrapperAdapter.attachRecyclerView(mRecycler);
    }

    private void createClickListener() {
        clickListener = new TeacherCallback() {
            @Override
            public void onTeacherSelected(int itemClick, ListTeacher item) {
                Intent sendIntent;
                // From KitKat (API 19) on, the message is addressed through an "smsto:" URI with
                // the number encoded. Older versions use the SMS MIME type with the number in the
                // "address" extra and an empty body.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("smsto:" + Uri.encode(item.getPhoneNumber())));
                } else {
                    sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    sendIntent.putExtra("address", item.getPhoneNumber());
                    sendIntent.putExtra("sms_body", "");
                }
                startActivity(sendIntent);
            }

            @Override
            public void onTeacherLongPress(int itemClick, ListTeacher item) {
                // The number goes into the "tel:" URI unencoded. ACTION_DIAL only fills in the
                // dialer and does not place the call.
                dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhoneNumber()));
                startActivity(dialIntent);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_teacher;
    }

    @Override
    public void showSubTree(List<DataSubTree> treeListItems) {

    }

    @Override
    public void showDepartmentList(List<ListDepartment> departmentList) {
        // Replaces the adapter's data with the department list delivered by the presenter.
        contactAdapter.setData(departmentList);
    }

    @Override
    public void showGroupList(List<ListGroup> groupList) {

    }

    @Override
    public void onDestroyView() {
        // Tears down the presenter made in onViewCreated, so each new view gets a fresh presenter
        // and attachView call.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DepartmentTreePresenter();
        presenter.attachView(this);
        // The order matters: first the listener, then the adapter that captures it, then the load
        // whose callback writes into that adapter.
        createClickListener();
        setUpRecyclerView();

        presenter.loadDepartments();
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cases the text in the default locale and trims it, so "  Anna " filters
                // with "anna". Every edit filters again from the whole text.
                String keyword = s.toString().toLowerCase().trim();
                contactAdapter.filterByName(keyword);
            }
        });
    }
}
