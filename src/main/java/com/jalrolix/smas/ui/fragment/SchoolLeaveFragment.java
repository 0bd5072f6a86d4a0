/*
 * Shows a school's leave requests as a list that can be searched and filtered by status, and keeps
 * per-status counts in the three tab titles. onViewCreated builds the filter criteria in `bundle`,
 * wires the search box and tabs, and asks SchoolLeaveListPresenter for data, which comes back
 * through showParentLeaveList and is passed into SchoolLeaveAdapter. Search text and tab taps
 * refilter the adapter in place, while a result from the selection screen or a submitted detail
 * screen triggers a fresh presenter load. `bundle` is the shared filter state: tabs change its
 * status, the selection screen replaces it whole, and the header title and reload calls read it.
 */
package com.jalrolix.smas.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ItemSchoolLeaveList;
import com.jalrolix.smas.model.ItemSchoolLeaveListParent;
import com.jalrolix.smas.model.SchoolLeaveApprovalBundle;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.activity.SchoolLeaveActivity;
import com.jalrolix.smas.ui.activity.SchoolLeaveApprovalSelectionActivity;
import com.jalrolix.smas.ui.activity.SchoolLeaveDetailActivity;
import com.jalrolix.smasplus.R;

import app.adapter.SchoolLeaveAdapter;
import app.presenter.SchoolLeaveListPresenter;
import app.util.AppUtils;
import app.view.ParentLeaveCallback;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding3.widget.RxTextView;

public class SchoolLeaveFragment extends BaseFragment implements ParentLeaveCallback {

    private SchoolLeaveAdapter adapter;
    /**
     * tabFrames and tabTitles are indexed by statusId - 1 (accept, pending, deny), while
     * statusNames is indexed by statusId itself, with index 0 meaning no status filter.
     */
    private List<FrameLayout> tabFrames;
    private List<TextView> tabTitles;
    private List<String> statusNames;
    private SchoolLeaveListPresenter schoolLeaveListPresenter;
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.edtSearch)
    AppCompatEditText edtSearch;
    @BindView(R.id.btnClearText)
    ImageButton btnClear;
    @BindView(R.id.lowerHeader)
    ConstraintLayout lowerHeader;
    @BindView(R.id.rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvPendingTitle)
    TextView tvPendingTitle;
    @BindView(R.id.tvAcceptTitle)
    TextView tvAcceptTitle;
    @BindView(R.id.tvDenyTitle)
    TextView tvDenyTitle;
    @BindView(R.id.lowerTitleSchoolLeave)
    TextView lowerTitle;
    @BindView(R.id.denySchoolLeaveBtn)
    FrameLayout denySchoolLeaveBtn;
    @BindView(R.id.acceptSchoolLeaveBtn)
    FrameLayout acceptSchoolLeaveBtn;
    @BindView(R.id.pendingSchoolLeaveBtn)
    FrameLayout pendingSchoolLeaveBtn;
    protected RecyclerViewSkeletonScreen.Builder skeleton;
    @BindView(R.id.skeletonLayer)
    ScrollView skeletonLayer;
    @BindView(R.id.contentBlock)
    LinearLayout contentBlock;
    @BindView(R.id.ctlEmpty)
    ConstraintLayout ctlEmpty;
    @BindView(R.id.verticalLine)
    View verticalLine;

    /**
     * Current filter criteria (grade, class, status, date range, search term), read by every
     * reload and by the header title.
     */
    private SchoolLeaveApprovalBundle bundle;

    public static SchoolLeaveFragment create() {
        return new SchoolLeaveFragment();
    }

    /**
     * Read from the arguments in onViewCreated; openDetail uses it to choose whether the host
     * activity is cast to SchoolLeaveActivity or MainActivity.
     */
    boolean fromQuickMenu = false;
    /**
     * The bundle is wrapped with Parcels.wrap here and unwrapped with Parcels.unwrap in onViewCreated, so the two calls must
     * stay paired.
     */
    public static SchoolLeaveFragment createWithArgs(String title, SchoolLeaveApprovalBundle bundle, boolean isFromQuickMenu) {
        SchoolLeaveFragment fragment = new SchoolLeaveFragment();
        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", title);
        args.putBoolean("ARG_FROM_QUICK_MENU", isFromQuickMenu);
        args.putParcelable("ARG_SCHOOL_LEAVE_BUNDLE", Parcels.wrap(bundle));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both branches inflate the same layout and differ only in the fifth initView argument,
        // which follows the quick-menu flag.
        if(getArguments() != null && getArguments().getBoolean("ARG_FROM_QUICK_MENU")) {
            initView(inflater, R.layout.fragment_school_leave, container, savedInstanceState, true, false);
        } else {
            initView(inflater, R.layout.fragment_school_leave, container, savedInstanceState, false, false);
        }
        return rootView;
    }

    /**
     * Creates the adapter, layout manager and skeleton builder; it must run before any search or
     * presenter callback, since they all use `adapter`.
     */
    private void setupRecycler() {
        adapter = new SchoolLeaveAdapter(this);
        adapter.setListener((leaves, pos) -> {
            openDetail(leaves, pos);
        });

        LinearLayoutManager llm;
        llm = new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(adapter);

        //Skeleton Screen
        skeletonLayer.setOnTouchListener((v, event) -> consumeTouch(v, event));
        // Builder for five placeholder rows over the list; it is kept in a field rather than shown
        // here.
        skeleton = Skeleton.bind(mRecyclerView)
                .adapter(adapter)
                .load(R.layout.item_school_leave_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .count(5)
                .angle(0)
                .duration(3000);

    }

    /**
     * Fast repeated taps are dropped by the host activity's isFastClick check, and the detail
     * screen gets its own ArrayList copy of the list plus the tapped position.
     */
    private void openDetail(List<ItemSchoolLeaveList> leaves, int pos) {
        if (fromQuickMenu) {
            if (((SchoolLeaveActivity) getActivity()).isFastClick()) {
                return;
            }
            SchoolLeaveDetailActivity.startForResult(this, new ArrayList<>(leaves), pos);
        } else {
            if (((MainActivity) getActivity()).isFastClick()) {
                return;
            }
            SchoolLeaveDetailActivity.startForResult(this, new ArrayList<>(leaves), pos);
        }
    }

    /**
     * Returning true marks every event as handled.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lowerTitle.setSelected(true);
        hideKeyboardOnTouch(parent);
        // The order must match the status ids used by the click handlers: 1 accept, 2 pending, 3
        // deny.
        tabFrames = new ArrayList<>(Arrays.asList(
                acceptSchoolLeaveBtn,
                pendingSchoolLeaveBtn,
                denySchoolLeaveBtn
        ));
        tabTitles = new ArrayList<>(Arrays.asList(
                tvAcceptTitle,
                tvPendingTitle,
                tvDenyTitle
        ));
        // The first entry is the name stored when no status is selected (statusId 0).
        statusNames = new ArrayList<>(Arrays.asList(
                "Tất cả trạng thái",
                "Xác nhận",
                "Đang chờ",
                "Từ chối"
        ));
        //Bind the search field
        AppUtils.setDrawableAtPosition(edtSearch, R.drawable.ic_search_gray_school_leave, getActivity().getApplicationContext(), 1001);
        setupRecycler();
        Bundle args = getArguments();
        // A quick-menu launch reuses the bundle passed in, while any other launch starts from
        // defaults: every id and position 0, from-date taken from the stored semester start,
        // to-date today as dd/MM/yyyy.
        if (args != null) {
            fromQuickMenu = args.getBoolean("ARG_FROM_QUICK_MENU");
            if (fromQuickMenu) {
                bundle = Parcels.unwrap(args.getParcelable("ARG_SCHOOL_LEAVE_BUNDLE"));
            } else {
                bundle = new SchoolLeaveApprovalBundle();
                bundle.setStatusName("Tất cả trạng thái");
                bundle.setStatusId(0);
                bundle.setGradeId(0);
                bundle.setGradeName("Tất cả các khối");
                bundle.setGradePosition(0);
                bundle.setClassId(0);
                bundle.setClassName("Tất cả các lớp");
                bundle.setClassPosition(0);
                String startDateSS = AppUtils.getPreferenceString("START_SEMESTER_DATE");
                bundle.setFromDate(startDateSS);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                String currentDateStr = sdf.format(new Date());
                bundle.setToDate(currentDateStr);
            }
        }

        // Debounce waits until typing pauses for 250 ms before filtering, and observeOn moves the
        // event back to the main thread, because debounce emits on RxJava's computation scheduler.
        RxTextView.textChangeEvents(edtSearch)
                .debounce(250L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTextChanged);

        edtSearch.setOnEditorActionListener(this::onSearchEditorAction);
        btnClear.setOnClickListener(this::clearSearch);
        tvDenyTitle.setSelected(true);
        tvPendingTitle.setSelected(true);
        tvAcceptTitle.setSelected(true);
        schoolLeaveListPresenter = new SchoolLeaveListPresenter();
        // Attaching this fragment as the view makes the presenter's results arrive in
        // showParentLeaveList.
        schoolLeaveListPresenter.attachView(this);
        // Ids are sent as decimal strings, so the default filter sends "0" for class, grade and
        // status.
        schoolLeaveListPresenter.loadLeaveList(Long.toString(bundle.getClassId()), Long.toString(bundle.getGradeId()), Long.toString(bundle.getStatusId()), bundle.getFromDate(), bundle.getToDate());
    }

    /**
     * The btnClear null check skips events that arrive after the views are unbound, and the
     * skeleton check skips them while data is loading. The tab counts are rebuilt from the list
     * filterLeaves returns, and the clear button shows only while there is text.
     */
    private void onSearchTextChanged(TextViewTextChangeEvent changeEvent) throws Exception {
        if(btnClear != null) {
            if (skeletonLayer.getVisibility() == View.VISIBLE) {
                return;
            }
            List<ItemSchoolLeaveList> dataRefresh = adapter.filterLeaves(changeEvent.getText().toString(), bundle.getStatusId());
            updateCounts(dataRefresh);
            if(!TextUtils.isEmpty(changeEvent.getText())) {
                btnClear.setVisibility(View.VISIBLE);
            } else btnClear.setVisibility(View.GONE);
        }
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed, hiding the keyboard. Other actions return false and
        // get the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(getActivity());
            return true;
        }
        return false;
    }

    private void clearSearch(View v) {
        // Emptying the field fires the debounced text watcher, which refilters and hides the clear
        // button.
        edtSearch.setText("");
    }

    /**
     * Puts back the search term that lowerHeaderClick saved before opening the selection screen.
     * setText fires the text watcher, so the list and counts are refiltered.
     */
    private void applySearchBundle() {
        if(bundle != null) {
            updateLowerTitle();
            edtSearch.setText(bundle.getSearchTerm());
        }
    }

    private void updateLowerTitle() {
        String gradeName = bundle.getGradeName();
        String className= bundle.getClassName();
        String fromDate = bundle.getFromDate();
        String toDate = bundle.getToDate();
        // For grade "G", class "C" and dates F and T the header reads "G | C | F | T".
        String fullTitle = gradeName + " | " + className + " | " + fromDate + " | " + toDate;
        lowerTitle.setText(fullTitle);
    }

    /**
     * Arguments are in the order accepted, pending, denied, the same order updateCounts fills
     * them.
     */
    private void updateTabTitles(int accepted, int pending, int denied) {
        tvAcceptTitle.setText(getString(R.string.school_leave_accept_title, Integer.toString(accepted)));
        tvDenyTitle.setText(getString(R.string.school_leave_deny_title, Integer.toString(denied)));
        tvPendingTitle.setText(getString(R.string.school_leave_pending_title, Integer.toString(pending)));
    }

    /**
     * Tapping a different tab highlights it, un-highlights the previous tab if one was set, and
     * stores the new status. Tapping the selected tab again clears the filter back to 0. Trace:
     * status 1, tap deny (3) → index 2 highlighted, index 0 reset, status 3; tap deny again →
     * index 2 reset, status 0.
     */
    public void filterByStatus(int statusId) {
        if (statusId != bundle.getStatusId()) {
            tabFrames.get(statusId - 1)
                    .setBackgroundResource(R.drawable.bg_school_leave_list_selected);
            tabTitles.get(statusId - 1).setTextColor(getResources().getColor(R.color.white));

            if(bundle.getStatusId() != 0) {
                tabFrames.get(bundle.getStatusId() - 1)
                        .setBackgroundResource(R.drawable.bg_school_leave_list);
                tabTitles.get(bundle.getStatusId() - 1).setTextColor(getResources().getColor(R.color.black));
            }

            bundle.setStatusId(statusId);
            bundle.setStatusName(statusNames.get(statusId));
        } else {
            tabFrames.get(statusId - 1)
                    .setBackgroundResource(R.drawable.bg_school_leave_list);
            tabTitles.get(statusId - 1).setTextColor(getResources().getColor(R.color.black));
            bundle.setStatusId(0);
            bundle.setStatusName(statusNames.get(0));
        }

        // The search text is applied again together with the new status, and the list jumps to the
        // top so the new results start in view.
        adapter.filterLeaves(edtSearch.getText().toString(), bundle.getStatusId());
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Status 0 resets all three tabs. A status k from 1 to 3 highlights tab k - 1 and resets the
     * others.
     */
    public void updateTabSelection(int status) {
        for (int i = 0; i < tabFrames.size(); i++) {
            if (i + 1 == status && status > 0) {
                tabFrames.get(status - 1).setBackgroundResource(R.drawable.bg_school_leave_list_selected);
                tabTitles.get(status - 1).setTextColor(getResources().getColor(R.color.white));
            } else {
                tabFrames.get(i)
                        .setBackgroundResource(R.drawable.bg_school_leave_list);
                tabTitles.get(i).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code is the one lowerHeaderClick passes to the selection screen, and the
        // returned bundle replaces the current one whole. The reload always sends status "0", and
        // the chosen status is applied again by the adapter in showParentLeaveList.
        if (requestCode == 15543 && resultCode == Activity.RESULT_OK) {
            bundle = data.getParcelableExtra("ARG_SCHOOL_LEAVE_BUNDLE");
            if (bundle == null) {
                return;
            }
            schoolLeaveListPresenter.loadLeaveList(Long.toString(bundle.getClassId()), Long.toString(bundle.getGradeId()), Integer.toString(0), bundle.getFromDate(), bundle.getToDate());
        } else if (requestCode == 10712 && resultCode == Activity.RESULT_OK && bundle != null) {
            // A reload happens only when the detail screen reports a submission. The extra
            // defaults to false when absent.
            boolean needReload = data.getBooleanExtra(SchoolLeaveDetailActivity.EXTRA_SUBMITTED, false);
            if(needReload) {
                schoolLeaveListPresenter.loadLeaveList(Long.toString(bundle.getClassId()), Long.toString(bundle.getGradeId()), Integer.toString(0), bundle.getFromDate(), bundle.getToDate());
            }
        }
    }

    /**
     * Walks the view tree recursively. A view holds a single OnTouchListener, so a later
     * setOnTouchListener on a view reached here, as setupRecycler does for skeletonLayer, replaces
     * this one.
     */
    public void hideKeyboardOnTouch(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(getActivity());
                    // Returning false lets the touch continue to the view's normal handling after
                    // the keyboard is hidden.
                    return false;
                }
            });
        }
        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardOnTouch(innerView);
            }
        }
    }

    /**
     * The three tab handlers ignore taps while the skeleton is showing, because filtering then
     * would act on data still loading.
     */
    @OnClick(R.id.acceptSchoolLeaveBtn)
    public void filterAcceptBtnClick(){
        if (skeletonLayer.getVisibility() == View.VISIBLE) {
            return;
        }
        filterByStatus(1);
    }

    @OnClick(R.id.pendingSchoolLeaveBtn)
    public void filterPendingBtnClick(){
        if (skeletonLayer.getVisibility() == View.VISIBLE) {
            return;
        }
        filterByStatus(2);
    }

    @OnClick(R.id.denySchoolLeaveBtn)
    public void filterDenyBtnClick(){
        if (skeletonLayer.getVisibility() == View.VISIBLE) {
            return;
        }
        filterByStatus(3);
    }

    @OnClick(R.id.lowerHeader)
    public void lowerHeaderClick() {
        // Saving the search text in the bundle lets it travel to the selection screen and come
        // back with the result, where applySearchBundle restores it.
        bundle.setSearchTerm(edtSearch.getText().toString());
        SchoolLeaveApprovalSelectionActivity.start(this, bundle, 15543);
    }

    public void setVerticalLineVisible(boolean isVisible) {
        // INVISIBLE keeps the line's layout space, so hiding it does not shift neighbouring views.
        verticalLine.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null list gives all zeros, and any status other than 1 or 2 counts as denied. Example:
     * statuses 1, 2, 2, 3 give accepted 1, pending 2, denied 1.
     */
    public void updateCounts(List<ItemSchoolLeaveList> newData) {
        int[] values = {0, 0, 0};
        if(newData != null) {
            for (ItemSchoolLeaveList item : newData) {
                int statusId = (int) item.getStatusId();
                switch (statusId) {
                    case 1:
                        values[0] += 1;
                        break;
                    case 2:
                        values[1] += 1;
                        break;
                    default:
                        values[2] += 1;
                        break;
                }
            }
        }
        updateTabTitles(values[0], values[1], values[2]);
    }

    @Override
    public void showParentLeaveList(ItemSchoolLeaveListParent data) {
        // These null checks skip results that arrive after the views are unbound.
        if(contentBlock != null && ctlEmpty != null) {
            // Empty data shows the empty block and zero counts, but the header still shows the
            // current criteria.
            if (data == null || data.getLeaveList().size() == 0) {
                contentBlock.setVisibility(View.GONE);
                ctlEmpty.setVisibility(View.VISIBLE);

                tvAcceptTitle.setText(getString(R.string.school_leave_accept_title, "0"));
                tvDenyTitle.setText(getString(R.string.school_leave_deny_title, "0"));
                tvPendingTitle.setText(getString(R.string.school_leave_pending_title, "0"));
                updateLowerTitle();
            } else {
                contentBlock.setVisibility(View.VISIBLE);
                ctlEmpty.setVisibility(View.GONE);
                // The adapter gets the new data, filters it by the current search text and status,
                // and the saved search term is then put back, which fires the text watcher to
                // recount.
                adapter.setLeaveData(data);
                adapter.filterLeaves(edtSearch != null ? edtSearch.getText().toString() : "", bundle != null ? bundle.getStatusId() : 0);
                applySearchBundle();
            }
            // Keeps the tab highlight in step with the bundle's status after every load.
            updateTabSelection(bundle.getStatusId());
        }
    }

}
