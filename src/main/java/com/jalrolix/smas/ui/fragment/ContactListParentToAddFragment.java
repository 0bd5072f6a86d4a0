/*
 * Shows the same expandable tree as the parent contact list, but lets the user pick parents by
 * username instead of calling or texting. selectedUsernames is shared by reference with the list
 * adapter and the dialog adapter, so every toggle shows up in both. A tap opens a dialog of the
 * pupil's parents that have a username, and each row tap toggles that username in or out. A long
 * press toggles directly only when exactly one parent has a username. The inner adapter is redrawn
 * after every change.
 */
package com.jalrolix.smas.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.adapter.ContactParentAdapter;
import app.adapter.ContactParentAdapter3;
import app.listener.ParentsContactCallback;
import app.presenter.DepartmentTreePresenter;
import app.view.DepartmentTreeCallback;

import butterknife.BindView;

import com.jalrolix.smas.model.ContactParentInfo;
import com.jalrolix.smas.model.DataSubTree;
import com.jalrolix.smas.model.ListDepartment;
import com.jalrolix.smas.model.ListGroup;
import com.jalrolix.smas.model.ParentsContactListPupils;
import com.jalrolix.smasplus.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import base.BaseFragment2;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

public class ContactListParentToAddFragment extends BaseFragment2 implements DepartmentTreeCallback {
    private ContactParentAdapter adapter;
    @BindView(R.id.rcvParentContact)
    RecyclerView mRecycler;
    @BindView(R.id.edit_search)
    EditText editTextSearch;
    private DepartmentTreePresenter presenter;
    private ParentsContactCallback clickListener;
    /**
     * Not assigned in this class. It must be set before showSubTree runs or a contact is tapped,
     * because both read it; it never holds duplicates because every add is guarded by contains.
     */
    public List<String> selectedUsernames ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_parent;
    }

    private void setupRecycler() {

        adapter = new ContactParentAdapter(clickListener);
        adapter.setHasStableIds(true);
        RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);

        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(requireContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(adapter));

        wrapperAdapter.attachRecyclerView(mRecycler);


    }

    /**
     * Keeps only parents whose username is neither null nor empty, in their original order. For
     * example, usernames "a", null and "" give a one-element list with "a".
     */
    private List<ContactParentInfo> filterParentsWithUsername(ParentsContactListPupils pupil) {
        List<ContactParentInfo> parentsWithUsername = new ArrayList<>();
        List<ContactParentInfo> parents = pupil.getContactParentInfo();
        for(int i=0;i<parents.size();i++){
            if(parents.get(i).getUsername()!=null && !"".equals(parents.get(i).getUsername())){
                parentsWithUsername.add(parents.get(i));
            }
        }

        return parentsWithUsername;
    }

    private void setupListener() {
        clickListener = new ParentsContactCallback() {
            @Override
            public void onContactSelected(int classPosition, ParentsContactListPupils pupil) {

                // The same list feeds ContactParentAdapter3 and the row lambda, so a row index
                // always maps to the parent shown in that row.
                List<ContactParentInfo> parents = filterParentsWithUsername(pupil);
                try {
                    ContactParentAdapter3 adapterAlert =
                            new ContactParentAdapter3(requireActivity(), parents, selectedUsernames);
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    TextView title = new TextView(requireContext());

                    title.setText(pupil.getPupilName());
                    title.setPadding(10, 10, 10, 10);
                    title.setGravity(Gravity.CENTER);
                    title.setTextColor(ContextCompat.getColor(requireContext(), R.color.cyan));
                    title.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.graywhite));
                    title.setTextSize(20);
                    builder.setCustomTitle(title);

                    // Toggle the chosen parent's selection
                    builder.setAdapter(adapterAlert, (dialog, which) -> {
                        // "parents" here holds only parents with a username, so the toggled value
                        // is never null or empty.
                        String username = parents.get(which).getUsername();
                        // Toggle: an absent username is added, and a present one is removed with
                        // List.remove(Object).
                        if(!selectedUsernames.contains(username)){
                            selectedUsernames.add(username);
                        }else{
                            selectedUsernames.remove(username);
                        }
                        // Redraws the inner adapter so the rows reflect the new selection.
                        adapter.notifyDataSetChanged();
                    });
                    // No dialog is shown when the activity is finishing.
                    if (!requireActivity().isFinishing()) {
                        final AlertDialog dialog = builder.show();
                        if (dialog.getWindow() != null)
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                } catch (NullPointerException e) {
                    e.getMessage();
                }

            }

            @Override
            public void onContactLongPress(int classPosition, ParentsContactListPupils pupil) {

                // With zero or several usernamed parents nothing is toggled, but the list is still
                // redrawn.
                List<ContactParentInfo> parents = filterParentsWithUsername(pupil);
                if (parents.size() == 1) {
                    String username = parents.get(0).getUsername();
                    if(!selectedUsernames.contains(username)){
                        selectedUsernames.add(username);
                    }else{
                        selectedUsernames.remove(username);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void showSubTree(List<DataSubTree> subTrees) {
        // The shared list is handed over before setData so the first render already shows current
        // selections.
        adapter.selectedUsernames = this.selectedUsernames;
        adapter.setData(subTrees);
    }

    @Override
    public void showDepartmentList(List<ListDepartment> departments) {

    }

    @Override
    public void showGroupList(List<ListGroup> groups) {

    }

    @Override
    public void onDestroyView() {
        // Releases the presenter before the base view teardown.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DepartmentTreePresenter();
        presenter.attachView(this);

        // The listener comes first because ContactParentAdapter takes it in its constructor, and
        // the recycler before loadSubTrees so showSubTree has an adapter.
        setupListener();
        setupRecycler();
        presenter.loadSubTrees();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The query is normalised here; the adapter's filterByName does the matching.
                String search = charSequence.toString().toLowerCase().trim();
                adapter.filterByName(search);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
