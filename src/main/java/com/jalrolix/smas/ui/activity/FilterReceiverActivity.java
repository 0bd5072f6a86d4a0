/*
 * Lets the user choose message receivers from a group spinner and a searchable, checkable member
 * list, then returns the chosen employee ids and group id to the caller as the activity result.
 * The presenter first delivers groups to showMessageGroups, which preselects the saved group and
 * requests its members. Members arrive in showSupervisingMembers, where the pending first load
 * re-applies the ids passed in through the intent. After every change, selectedCount and
 * allChecked are recomputed from the adapter and pushed to the checkbox and Done button by
 * updateCountView. Picking a different group goes through a confirmation dialog that clears the
 * selection, and debounced search text filters the adapter.
 */
package com.jalrolix.smas.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import com.jalrolix.smas.model.MessageGroupDetailModel;
import com.jalrolix.smas.model.response.MemberSupervisingDepartResponse;
import com.jalrolix.smas.ui.adapter.FilterReceiverAdapter;
import com.jalrolix.smasplus.R;

import app.adapter.GroupFilterAdapter;
import com.jakewharton.rxbinding3.widget.RxTextView;
import io.reactivex.disposables.CompositeDisposable;
import app.presenter.SupervisingDeptPresenter2;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.MessageGroupView;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FilterReceiverActivity extends BaseActivity implements MessageGroupView, View.OnClickListener {

    @BindView(R.id.filter_receiver_tv_title)
    AppCompatTextView tvScreenTitle;
    @BindView(R.id.filter_receiver_spin_groups)
    AppCompatSpinner mSpinGroup;
    @BindView(R.id.filter_receiver_recycler)
    RecyclerView mRcvItems;
    @BindView(R.id.filter_receiver_cb_count)
    AppCompatCheckBox mCbCount;
    @BindView(R.id.filter_receiver_edit_search)
    AppCompatEditText mEditSearch;
    @BindView(R.id.filter_receiver_btn_cancel)
    AppCompatImageView mBtnCancel;
    @BindView(R.id.filter_receiver_btn_done)
    AppCompatTextView mBtnDone;
    @BindView(R.id.count_contact)
    AppCompatTextView countContact;
    @BindView(R.id.rlHeader)
    ViewGroup rlHeader;
    @BindView(R.id.rlMainLayout)
    ViewGroup rlMainLayout;
    @BindView(R.id.vEmpty)
    View vEmpty;

    private SupervisingDeptPresenter2 receiverPresenter;
    private FilterReceiverAdapter receiverAdapter;
    private GroupFilterAdapter groupSpinnerAdapter;
    private AlertDialog changeGroupDialog;

    /**
     * Employee ids received from the caller and, on Done, the ids sent back. It may be null when
     * the caller passed none, which the member load treats as "select everyone".
     */
    private List<String> selectedItems;
    /**
     * Id of the group whose members are shown. It is null until the first group list arrives, and
     * the first group is then adopted.
     */
    private String selectedGroupId;
    /**
     * Group picked in the spinner while the confirmation dialog is open. It becomes
     * selectedGroupId only when the change is confirmed, in resetSelection.
     */
    private String pendingGroupId;
    private boolean allChecked = false;
    /**
     * Passed unchanged to the presenter and both adapters, and defaults to 1 when the extra is
     * absent.
     */
    private int filterType = 1;
    /**
     * Mirrors the adapter's selection. It is refreshed only by updateSelectionCount,
     * applyMemberSelection and the select-all click, and then shown by updateCountView.
     */
    private int selectedCount = 0;
    private boolean firstFilter;
    private boolean fromNewFilter;
    private Drawable clearIcon;
    private Drawable searchIcon;
    /**
     * Holds the search subscription and is disposed in onDestroy, so debounced emissions stop with
     * the screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void showMessageGroups(List<MessageGroupDetailModel> data) {
        showGroups(data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_filter_receiver;
    }

    @Override
    public void showSupervisingMembers(List<MemberSupervisingDepartResponse> data) {
        // While the adapter reports pending, the data goes through applyMemberSelection to restore
        // the caller's selection. Otherwise the list is simply replaced and the counts recomputed.
        if (receiverAdapter.isPending()) {
            applyMemberSelection(data);
        } else {
            receiverAdapter.setData(data);
            updateSelectionCount();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_receiver_btn_cancel:
                onBackPressed();
                break;
            case R.id.filter_receiver_btn_done:
                submitResult();
                break;
            case R.id.filter_receiver_cb_count:
                AppUtils.hideKeyboard(FilterReceiverActivity.this);
                // Toggles select-all but forces false on an empty list. For example, with 5
                // members and allChecked false, it becomes true and selectedCount 5; with 0
                // members it stays false and the count is 0.
                allChecked = !allChecked && receiverAdapter.getAllItemCount() > 0;
                receiverAdapter.selectAll(allChecked);
                selectedCount = allChecked ? receiverAdapter.getAllItemCount() : 0;
                updateCountView();
                break;
            case R.id.filter_receiver_edit_search:
                if (mEditSearch.isFocused() && mEditSearch.getText() != null  && mEditSearch.getText().length() > 0) {
                    mEditSearch.setText("");
                }
                break;
            default:
                // Taps on the header, the main layout and the empty view land here and only
                // dismiss the keyboard.
                AppUtils.hideKeyboard(FilterReceiverActivity.this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setupViews because the adapters are built with filterType.
        filterType = getIntent().getIntExtra("ARG_TYPE_FILTER", 1);
        selectedItems = getIntent().getStringArrayListExtra("ARG_RECEIVER_SEARCH_RESULT_ITEMS");
        selectedGroupId = getIntent().getStringExtra("ARG_RECEIVER_SEARCH_RESULT_GROUP");
        firstFilter = getIntent().getBooleanExtra("ARG_FIRST_FILTER", false);
        fromNewFilter = getIntent().getBooleanExtra("ARG_FROM_NEW_FILTER", false);
        setupViews();

        receiverPresenter = new SupervisingDeptPresenter2();
        // The view is attached before loading so the group result reaches showMessageGroups.
        // Members are requested only once groups arrive.
        receiverPresenter.attachView(this);
        receiverPresenter.loadGroupList(filterType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @OnFocusChange(R.id.filter_receiver_edit_search)
    public void onSearchFocusChanged() {
        updateSearchIcon();
    }

    // A touch on the trailing drawable area clears the search text
    @OnTouch(R.id.filter_receiver_edit_search)
    public boolean onSearchTouch(MotionEvent event) {
        // Touches within the right compound padding count as hitting the trailing icon. For
        // example, with width 600 and padding 80, any x of 520 or more clears the text and
        // consumes the touch, whether or not the clear icon is shown.
        if (event.getX() >= (mEditSearch.getWidth() - mEditSearch.getCompoundPaddingRight())) {
            mEditSearch.setText("");
            return true;
        }
        return false;
    }

    private void showGroups(List<MessageGroupDetailModel> data) {
        // Null or empty data leaves the spinner empty and requests no members.
        groupSpinnerAdapter.clear();
        if (data != null && data.size() != 0) {
            int selectedPos = 0;
            // A saved group id is looked up to preselect it, and the position stays 0 when no item
            // matches. With no saved id, the first group becomes current.
            if (selectedGroupId != null) {
                for (MessageGroupDetailModel item : data) {
                    if (selectedGroupId.equals(item.getId())) {
                        selectedPos = data.indexOf(item);
                        break;
                    }
                }
            } else {
                selectedGroupId = data.get(0).getId();
            }
            groupSpinnerAdapter.setGroups(data);
            groupSpinnerAdapter.selectPosition(selectedPos);
            mSpinGroup.setSelection(selectedPos);
            mCbCount.setVisibility(View.VISIBLE);
            // On API 17 and above the count is written as the checkbox text (see updateCountView),
            // so the separate counter is hidden.
            countContact.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? View.GONE : View.VISIBLE);
            receiverPresenter.loadMemberList(filterType, selectedGroupId);
        }
    }

    private void setupViews() {
        // setLayoutDirection exists only from API 17. RTL mirrors the checkbox so the box and the
        // count text swap sides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCbCount.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // The adapter calls back into onKeyboardHidden, which hides the keyboard and recounts the
        // selection.
        receiverAdapter = new FilterReceiverAdapter(filterType, FilterReceiverActivity.this::onKeyboardHidden);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcvItems.setLayoutManager(linearLayoutManager);
        mRcvItems.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRcvItems.setAdapter(receiverAdapter);

        (groupSpinnerAdapter = new GroupFilterAdapter(this, filterType, FilterReceiverActivity.this::onGroupSelected, true)).setTextPadding(AppUtils.dpToPixels(90));
        mSpinGroup.setDropDownVerticalOffset(AppUtils.dpToPixels(60));
        mSpinGroup.setAdapter(groupSpinnerAdapter);

        clearIcon = ContextCompat.getDrawable(this, R.drawable.ic_close_circle);
        searchIcon = ContextCompat.getDrawable(this, R.drawable.ic_search);
        // getDrawable can return null. Bounds must be set because setCompoundDrawables and its
        // relative form draw with the drawable's own bounds.
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        if (searchIcon != null) {
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        }

        mCbCount.setOnClickListener(this);
        mBtnDone.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        rlHeader.setOnClickListener(this);
        rlMainLayout.setOnClickListener(this);
        vEmpty.setOnClickListener(this);
        // debounce emits only after typing pauses for 200 ms, and it does so on a background
        // scheduler, so observeOn moves results to the main thread before views are touched.
        disposables.add(RxTextView.textChanges(mEditSearch)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FilterReceiverActivity.this::onSearchTextChanged, FilterReceiverActivity::onSearchError));
    }

    private void onChangeConfirmed(DialogInterface dialog, int which) {
        resetSelection();
    }

    private void onChangeCancelled(DialogInterface dialog, int which) {
        // Cancel keeps the current group. The adapter gets toggleSavedSelection(false), the
        // spinner moves to the position the adapter reports, and the popup is closed.
        groupSpinnerAdapter.toggleSavedSelection(false);
        mSpinGroup.setSelection(groupSpinnerAdapter.getSelectedPosition());
        hideSpinnerDropDown2(mSpinGroup);
    }

    private static boolean isBackKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key's release marks it handled, so back does nothing on this
        // non-cancelable dialog.
        return (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP);
    }

    private void onKeyboardHidden() {
        AppUtils.hideKeyboard(FilterReceiverActivity.this);
        updateSelectionCount();
    }

    private void onGroupSelected(String id, String name, int position) {
        // Picking the current group again is ignored. The first pick, when no group is set,
        // applies directly with the search cleared; any other change waits for the dialog.
        if (selectedGroupId == null || !selectedGroupId.equals(id)) {
            if (selectedGroupId == null) {
                mSpinGroup.setSelection(groupSpinnerAdapter.getSelectedPosition());
                selectedGroupId = id;
                mEditSearch.setText("");
                selectedItems.clear();
                groupSpinnerAdapter.toggleSavedSelection(true);
                receiverPresenter.loadMemberList(filterType, id);
            } else {
                showChangeGroupDialog(id);
            }
        }
    }

    private void onSearchTextChanged(CharSequence text) throws Exception {
        updateSearchIcon();
        // Each debounced text, including an empty one, is handed to the adapter as the filter
        // query.
        receiverAdapter.filter(text.toString());
    }

    private static void onSearchError(Throwable error) throws Exception {
    }

    private void submitResult() {
        // The selection is taken from the adapter at submit time. The group id comes from the
        // spinner's current position and is omitted when that item or its id is null.
        selectedItems = new ArrayList<>(receiverAdapter.getSelectedIds());
        MessageGroupDetailModel selectedGroup = groupSpinnerAdapter.getItem(mSpinGroup.getSelectedItemPosition());
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra("ARG_RECEIVER_SEARCH_RESULT_ITEMS", (ArrayList) selectedItems);
        if (selectedGroup != null && selectedGroup.getId() != null) {
            resultIntent.putExtra("ARG_RECEIVER_SEARCH_RESULT_GROUP", selectedGroup.getId());
        }
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void showDialog(AlertDialog changeGroupDialog) {
        if (!isFinishing()) {
            changeGroupDialog.show();
        }
        Button btnDongY = changeGroupDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnBoQua = changeGroupDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Both buttons receive the same LayoutParams object with weight 10, so they share the
        // dialog's button row equally. The buttons are looked up after show().
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) btnDongY.getLayoutParams();
        positiveButtonLL.weight = 10;
        btnDongY.setLayoutParams(positiveButtonLL);
        btnBoQua.setLayoutParams(positiveButtonLL);
    }

    /**
     * context must be an Activity, because the result comes back through startActivityForResult.
     * items is stored as a Serializable and read back in onCreate with getStringArrayListExtra.
     */
    public static void start(final Context context, int requestCode, int type, List<String> items, String selectedGroup, boolean _firstFilter, boolean fromNewFilter) {
        Intent intent = new Intent(context, FilterReceiverActivity.class);
        intent.putExtra("ARG_RECEIVER_SEARCH_RESULT_ITEMS", (Serializable) items);
        intent.putExtra("ARG_RECEIVER_SEARCH_RESULT_GROUP", selectedGroup);
        intent.putExtra("ARG_TYPE_FILTER",type);
        intent.putExtra("ARG_FIRST_FILTER",_firstFilter);
        intent.putExtra("ARG_FROM_NEW_FILTER",fromNewFilter);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private void updateCountView() {
        // Returns early when the views are not bound.
        if (mCbCount == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // For example, selectedCount 3 shows as "3 " on the checkbox; below API 17 the same
            // text goes to countContact.
            mCbCount.setText(String.format(Locale.getDefault(), "%d ", selectedCount));
        } else if(countContact != null){
            countContact.setText(String.format("%s ", String.valueOf(selectedCount)));
        }
        mCbCount.setChecked(allChecked);
        if(mBtnDone != null){
            // Done is enabled only while at least one receiver is selected.
            mBtnDone.setEnabled(selectedCount > 0);
            mBtnDone.setClickable(selectedCount > 0 ? true : false);
        }
    }

    private void updateSelectionCount() {
        selectedCount = receiverAdapter.getSelectedCount();
        // All-checked needs a non-empty list with every item selected. For example, 4 of 4 gives
        // true, 3 of 4 gives false, and 0 of 0 gives false.
        allChecked = (selectedCount == receiverAdapter.getAllItemCount()) && (receiverAdapter.getAllItemCount() > 0);
        updateCountView();
    }

    private void updateSearchIcon() {
        // The clear icon appears only while the field has focus and holds text.
        boolean clearVisible = mEditSearch.isFocused() && mEditSearch.getText() != null && mEditSearch.getText().length() > 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The relative form places the icons at start and end, so they follow the layout
            // direction.
            mEditSearch.setCompoundDrawablesRelative(searchIcon, null, clearVisible ? clearIcon : null, null);
        } else {
            mEditSearch.setCompoundDrawables(searchIcon, null, clearVisible ? clearIcon : null, null);
        }
    }

    private void resetSelection() {
        // Runs only after the change is confirmed. Emptying selectedItems makes
        // applyMemberSelection select every member of the new group.
        if (selectedItems != null) {
            selectedItems.clear();
        }
        hideSpinnerDropDown2(mSpinGroup);
        selectedGroupId = pendingGroupId;
        // The search is cleared so the new group's list is not narrowed by the old query.
        mEditSearch.setText("");
        receiverPresenter.loadMemberList(filterType, selectedGroupId);
        groupSpinnerAdapter.toggleSavedSelection(true);
        mSpinGroup.setSelection(groupSpinnerAdapter.getSelectedPosition());
    }

    private void showChangeGroupDialog(String id) {
        pendingGroupId = id;
        // The dialog is built once and reused. Its listeners read pendingGroupId at click time, so
        // every change sees the latest pick.
        if (changeGroupDialog == null) {
            changeGroupDialog = createChangeGroupDialog(getString(R.string.change_contact_msg), FilterReceiverActivity.this::onChangeConfirmed,
                    FilterReceiverActivity.this::onChangeCancelled, FilterReceiverActivity::isBackKeyEvent);
        }
        showDialog(changeGroupDialog);
    }

    private AlertDialog createChangeGroupDialog(String title, DialogInterface.OnClickListener onConfirmListener,
                                                DialogInterface.OnClickListener onCancelListener, DialogInterface.OnKeyListener onBackKeyListener) {
        // Made non-cancelable, so it closes only through its positive or negative button.
        AlertDialog changeSmsDialog = new AlertDialog.Builder(this, R.style.CenterAlertDialog).create();
        changeSmsDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Đồng ý", onConfirmListener);
        changeSmsDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Bỏ qua", onCancelListener);
        changeSmsDialog.setOnKeyListener(onBackKeyListener);
        changeSmsDialog.setCancelable(false);
        changeSmsDialog.setIcon(android.R.drawable.ic_dialog_alert);
        changeSmsDialog.setMessage(title);

        return changeSmsDialog;
    }

    // Closes the spinner's popup through its hidden onDetachedFromWindow
    private void hideSpinnerDropDown2(Spinner spinner) {
        // Any reflection failure is logged and the popup is left as it is.
        try {
            final Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch (Exception e) {
            AppLogger.logException(FilterReceiverActivity.class.getSimpleName(), "hideSpinnerDropDown()", e);
        }
    }

    private void applyMemberSelection(List<MemberSupervisingDepartResponse> data) {
        // Selection flags are set on the list returned by AppUtils.cloneList, and that list is
        // what the adapter receives.
        List<MemberSupervisingDepartResponse> clonedData = AppUtils.cloneList(data);
        // On a first filter with no caller ids, every member is flagged. Otherwise members whose
        // employee id, as a string, appears in selectedItems are flagged; for example, id 40
        // matches "40".
        if(firstFilter) {
            if(selectedItems==null) {
                for (MemberSupervisingDepartResponse memberResponse : clonedData) {
                    memberResponse.setSelected(true);
                }
            }
        }
        else {
            if (selectedItems != null) {
                if (selectedItems.size() > 0) {
                    for (MemberSupervisingDepartResponse memberResponse : clonedData) {
                        for (String employeeId : selectedItems) {
                            if (employeeId.equals(String.valueOf(memberResponse.getEmployeeId()))) {
                                memberResponse.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
        receiverAdapter.setData(clonedData);
        // With no ids to restore, everyone is selected. On an empty list this sets allChecked true
        // while the count stays 0, so Done stays disabled. Otherwise counts come from the flagged
        // members.
        if (selectedItems == null || selectedItems.size() == 0) {
            allChecked = true;
            receiverAdapter.selectAll(true);
            selectedCount = receiverAdapter.getAllItemCount();
            updateCountView();
        } else {
            updateSelectionCount();
        }
    }
}
