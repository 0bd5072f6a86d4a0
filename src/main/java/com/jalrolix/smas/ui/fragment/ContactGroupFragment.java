/*
 * Shows the groups loaded by a DepartmentTreePresenter in a RecyclerView and narrows them as the
 * user types in the search field. A tap on a row opens GroupSendingMessageActivity for that group,
 * and a long press opens GroupDetailActivity. onViewCreated builds the click listener before the
 * recycler because the adapter takes the listener when it is created, and the group load is
 * requested only after the adapter exists. The groups field keeps the full list, and each search
 * keystroke rebuilds a filtered list from it, so clearing the query brings back every group.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactGroupAdapter;
import app.listener.GroupCallback;
import app.presenter.DepartmentTreePresenter;
import app.view.DepartmentTreeCallback;

import butterknife.BindView;

import com.jalrolix.smas.model.DataSubTree;
import com.jalrolix.smas.model.ListDepartment;
import com.jalrolix.smas.model.ListGroup;
import com.jalrolix.smas.ui.activity.GroupDetailActivity;
import com.jalrolix.smas.ui.activity.GroupSendingMessageActivity;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment2;

public class ContactGroupFragment  extends BaseFragment2 implements DepartmentTreeCallback {
    private ContactGroupAdapter adapter;
    @BindView(R.id.rcvGroupContact)
    protected RecyclerView mRecycler;
    @BindView(R.id.edit_search)
    public EditText editTextSearch;
    /**
     * Length of the raw, untrimmed search text. It is refreshed on each keystroke and used to skip
     * names shorter than the query.
     */
    private int searchLength = 0;
    private DepartmentTreePresenter presenter;
    private GroupCallback clickListener;
    /**
     * Unfiltered source for searching. Only showGroupList replaces it, so a filtered view never
     * shrinks it.
     */
    private List<ListGroup> groups;
    /**
     * Rebuilt from scratch on every text change and handed to the adapter; it is never merged with
     * an earlier result.
     */
    private List<ListGroup> filteredGroups;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_group;
    }

    /**
     * Must run after setupListener, otherwise the adapter receives a null listener.
     */
    private void setupRecycler() {
        adapter = new ContactGroupAdapter();
        adapter.setListener(clickListener);

        mRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(requireContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        mRecycler.setAdapter(adapter);

        // The adapter is assigned first so that showGroupList has an adapter to fill when the
        // groups arrive.
        presenter.loadGroups();
    }

    private void setupListener() {
        clickListener = new GroupCallback() {
            @Override
            public void onGroupSelected(ListGroup group) {
                GroupSendingMessageActivity.start(requireActivity(), group);
            }

            @Override
            public void onGroupLongClick(ListGroup group) {
                GroupDetailActivity.start(requireActivity(), group);
            }
        };
    }

    @Override
    public void showSubTree(List<DataSubTree> subTrees) {

    }

    @Override
    public void showDepartmentList(List<ListDepartment> departments) {

    }

    /**
     * The received list becomes both the unfiltered search source and the list shown. A new list
     * replaces any filtered view without reapplying the current search text.
     */
    @Override
    public void showGroupList(List<ListGroup> groups) {
        this.groups = groups;

        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter after the base class has torn down the view.
        presenter.destroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DepartmentTreePresenter();
        presenter.attachView(this);

        setupListener();
        setupRecycler();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                searchLength = editTextSearch.getText().length();
                filteredGroups = new ArrayList<>();
                // Before any groups arrive the field is null; an empty list lets the loop below
                // run zero times.
                if (groups == null) {
                    groups = new ArrayList<>();
                }
                // Keep the groups whose name contains the search text
                for (int j = 0; j < groups.size(); j++) {
                    // A name shorter than the query cannot contain it. For example, the query
                    // "abc" (length 3) skips "ab" (length 2) without a substring test.
                    if (searchLength <= groups.get(j).getGroupName().length()) {
                        // Both sides are lowercased and trimmed, so the query " Mat" becomes "mat"
                        // and matches "Math 1A". An empty query is contained in every name, so all
                        // groups pass.
                        if(groups.get(j).getGroupName().toLowerCase().trim().contains(
                                editTextSearch.getText().toString().toLowerCase().trim()))
                            filteredGroups.add(groups.get(j));
                    }
                }
                // Recreates the adapter with the same listener if none exists yet.
                if (adapter == null) {
                    adapter = new ContactGroupAdapter();
                    adapter.setListener(clickListener);
                }
                // Attaches the adapter to the RecyclerView only when there are no groups at all.
                if(groups.isEmpty()){
                    mRecycler.setAdapter(adapter);
                }
                adapter.setGroups(filteredGroups);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
