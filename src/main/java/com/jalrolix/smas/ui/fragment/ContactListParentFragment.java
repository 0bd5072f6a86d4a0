/*
 * Shows tree data from a DepartmentTreePresenter as an expandable list. A tap on a pupil opens
 * messaging to a parent, and a long press opens the dialer. Each handler first stores the pupil's
 * full parent list in the shared parents field, then counts the entries that have a mobile number.
 * With none it shows a message, with one it acts on that parent directly, and with more it opens a
 * dialog whose row index selects from the parents field. Text typed in the search field is
 * lowercased, trimmed and passed to the adapter's filterByName.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.adapter.ContactParentAdapter2;
import app.adapter.ParentAdapter;
import app.listener.ParentsContactCallback;
import app.presenter.DepartmentTreePresenter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import app.util.AppUtils;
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

public class ContactListParentFragment extends BaseFragment2 implements DepartmentTreeCallback {
    private ParentAdapter adapter;
    @BindView(R.id.rcvParentContact)
    RecyclerView mRecycler;
    @BindView(R.id.edit_search)
    EditText editTextSearch;
    private DepartmentTreePresenter presenter;
    private ParentsContactCallback clickListener;
    /**
     * Reused by the dial and first-parent SMS paths; each call overwrites it before use.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_parent;
    }

    /**
     * Stable ids are set on the inner adapter, which is then wrapped by
     * RecyclerViewExpandableItemManager so every group starts expanded.
     */
    private void setupRecycler() {

        adapter = new ParentAdapter(clickListener);
        adapter.setHasStableIds(true);
        RecyclerViewExpandableItemManager wrapperAdapter = new RecyclerViewExpandableItemManager(null);
        wrapperAdapter.setDefaultGroupsExpandedState(true);

        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were switched off on the line above. The cast assumes the RecyclerView
        // still has its default SimpleItemAnimator subclass.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        mRecycler.setAdapter(wrapperAdapter.createWrappedAdapter(adapter));

        // The manager is attached only after the wrapped adapter has been set on the RecyclerView.
        wrapperAdapter.attachRecyclerView(mRecycler);


    }

    /**
     * Full parent list of the pupil last tapped or long-pressed, including parents without a
     * number. dialParent and smsParent index into it by dialog row, so it must be the same list
     * the dialog's adapter was built from.
     */
    private List<ContactParentInfo> parents;

    private void setupListener() {
        clickListener = new ParentsContactCallback() {
            // The local parents list shadows the field and holds only parents with a mobile
            // number. For example, with 3 parents of whom 2 have numbers, the count is 2, so a
            // dialog opens listing all 3 from the field.
            @Override
            public void onContactSelected(int classPosition, ParentsContactListPupils pupil) {

                // The field must be set before getParentsWithMobile, which reads it.
                parents = pupil.getContactParentInfo();
                List<ContactParentInfo> parents = getParentsWithMobile();
                if (parents.isEmpty()) {
                    AppUtils.showMessage(requireContext(), getString(R.string.phonenotexit), Toast.LENGTH_LONG, 0);
                }
                if (parents.size() == 1) {

                    smsFirstParent(parents);
                }
                if (parents.size() > 1) {

                    showMessageDialog(pupil);
                }

            }

            // Mirrors onContactSelected but dials instead of texting: 0 numbers shows a message, 1
            // dials it, and more opens the call dialog.
            @Override
            public void onContactLongPress(int classPosition, ParentsContactListPupils pupil) {

                parents = pupil.getContactParentInfo();
                List<ContactParentInfo> parents = getParentsWithMobile();
                if (parents.isEmpty()) {
                    AppUtils.showMessage(requireContext(), getString(R.string.phonenotexit), Toast.LENGTH_LONG, 0);
                }
                if (parents.size() == 1) {

                    dialFirstParent(parents);
                }
                if (parents.size() > 1) {

                    showCallDialog(pupil);
                }
            }
        };
    }

    /**
     * Returns false when the fragment is detached. Otherwise it is true only if at least one
     * activity matches the intent with the default category, so startActivity is never called with
     * no handler.
     */
    private boolean canHandleIntent(Intent intent) {
        if (getContext() == null) {
            return false;
        }
        return getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * which is the tapped row's index in the dialog, taken from the parents field. A row without a
     * number shows a message instead of opening the dialer.
     */
    private void dialParent(DialogInterface dialog, int which) {
        if (parents.get(which).getMobileNumberParents() != null) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + parents.get(which).getMobileNumberParents()));
            if (canHandleIntent(intent)) {
                startActivity(intent);
            }
        } else {
            AppUtils.showMessage(requireContext(), getString(R.string.phonenotexit), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Uses ACTION_VIEW with the mms-sms type, the number in the "address" extra and a fixed
     * "sms_body" text. This is a different route from smsFirstParent's SENDTO intent.
     */
    private void smsParent(DialogInterface dialog, int which) {
        if (parents.get(which).getMobileNumberParents() != null) {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("address", parents.get(which).getMobileNumberParents());
            sendIntent.putExtra("sms_body", "DUMMY TEXT");
            if (canHandleIntent(sendIntent)) {
                requireContext().startActivity(sendIntent);
            }
        } else {
            AppUtils.showMessage(requireContext(), getString(R.string.phonenotexit), Toast.LENGTH_LONG, 0);
        }
    }

    /**
     * Receives the mobile-only list, so index 0 always has a non-null number.
     */
    private void dialFirstParent(List<ContactParentInfo> parents) {
        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + parents.get(0).getMobileNumberParents()));
        if (canHandleIntent(intent)) {
            startActivity(intent);
        }
    }

    /**
     * ACTION_SENDTO with an sms: URI addresses the message to the first parent with a mobile
     * number.
     */
    private void smsFirstParent(List<ContactParentInfo> parents) {
        intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + parents.get(0).getMobileNumberParents()));
        if (canHandleIntent(intent)) {
            requireContext().startActivity(intent);
        }
    }

    /**
     * Keeps the parents field's order. Only null numbers are dropped, so an empty string still
     * counts, and the result is empty when no parent has a number.
     */
    private List<ContactParentInfo> getParentsWithMobile() {
        List<ContactParentInfo> parentsWithMobile = new ArrayList<>();
        for (int i = 0; i < parents.size(); i++) {
            if (parents.get(i).getMobileNumberParents() != null) {
                parentsWithMobile.add(parents.get(i));
            }
        }
        return parentsWithMobile;
    }

    /**
     * Builds a dialog titled with the pupil's name whose rows come from ContactParentAdapter2 over
     * the parents field in "call" mode; a row tap goes to dialParent with that index. The dialog
     * is skipped when the activity is finishing, is widened to full width when it has a window,
     * and any NullPointerException during setup is swallowed.
     */
    private void showCallDialog(ParentsContactListPupils pupil) {
        try {
            ContactParentAdapter2 adapterAlert =
                    new ContactParentAdapter2(requireActivity(), parents, "call");
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            TextView title = new TextView(requireContext());

            title.setText(pupil.getPupilName());
            title.setPadding(10, 10, 10, 10);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.cyan));
            title.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.graywhite));
            title.setTextSize(20);
            builder.setCustomTitle(title);
            builder.setAdapter(adapterAlert, (dialog, which) -> dialParent(dialog, which));
            if (!requireActivity().isFinishing()) {
                final AlertDialog dialog = builder.show();
                if (dialog.getWindow() != null)
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    private void showMessageDialog(ParentsContactListPupils pupil) {
        try {
            // Reloads the field from the pupil; the click handler has already set it to the same
            // list.
            parents = pupil.getContactParentInfo();
            ContactParentAdapter2 adapterAlert =
                    new ContactParentAdapter2(requireActivity(), parents, "messages");
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            TextView title = new TextView(requireContext());
            title.setText(pupil.getPupilName());
            title.setPadding(10, 10, 10, 10);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.cyan));
            title.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.graywhite));
            title.setTextSize(20);
            builder.setCustomTitle(title);
            builder.setAdapter(adapterAlert, (dialog, which) -> smsParent(dialog, which));
            if (!requireActivity().isFinishing()) {
                final AlertDialog dialog = builder.show();
                if (dialog.getWindow() != null)
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    /**
     * Fills the adapter, which setupRecycler must already have created.
     */
    @Override
    public void showSubTree(List<DataSubTree> subTrees) {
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
        // Releases the presenter before the base class tears the view down.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DepartmentTreePresenter();
        presenter.attachView(this);

        // The listener comes first because ParentAdapter takes it in its constructor, and the
        // recycler before loadSubTrees so showSubTree finds the adapter.
        setupListener();
        setupRecycler();
        presenter.loadSubTrees();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The query is normalised on every keystroke; the matching itself is done inside
                // the adapter.
                String search = charSequence.toString().toLowerCase().trim();
                adapter.filterByName(search);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
