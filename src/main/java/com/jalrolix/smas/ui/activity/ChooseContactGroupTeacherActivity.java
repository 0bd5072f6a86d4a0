/*
 * Screen that lists the teacher's contact groups and opens a send-message screen for the group the
 * user picks. onCreate sets the title, builds the options popup and the presenter, sets up the
 * recycler, then asks the presenter for groups; the presenter answers through showContactGroups.
 * The more button toggles a popup with a history entry and blurs the root view while the popup is
 * open. Dismissing the popup by any path clears the blur and the button's selected state.
 * onDestroy destroys the presenter.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ContactTeacherGroupItem;
import com.jalrolix.smas.model.ContactTeacherGroupResponse;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import app.presenter.ContactTeacherGroupPresenter;

import app.adapter.ContactGroupAdapter2;

import app.listener.TeacherGroupCallback;

import blur.BlurHelper;

import app.view.ContactGroupCallback;

import org.parceler.Parcels;

import java.util.List;

public class ChooseContactGroupTeacherActivity extends BaseActivity implements ContactGroupCallback,
    TeacherGroupCallback {


  private ContactTeacherGroupPresenter presenter;

  protected @BindView(R.id.rcvGroupMessage) RecyclerView rcvGroupMessage;
  protected @BindView(R.id.messageView)
  TextView messageView;

  protected ContactGroupAdapter2 groupAdapter;

  protected @BindView(R.id.llEmptyGroup) LinearLayoutCompat llEmptyGroup;
  protected @BindView(R.id.layoutGroupMessage) RelativeLayout layoutGroupMessage;

  private int selectedPosition = -1;
  @BindView(R.id.actionMore)
  AppCompatImageView actionMore;
  /**
   * Built once in setupPopup. The click handler checks it for null before toggling, so nothing
   * shows before it exists.
   */
  private PopupWindow optionsPopup;
  @BindView(R.id.rootView) View rootView;

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }


  @Override
  protected int getLayoutResId() {
    return R.layout.activity_choose_contact_group_teacher;
  }

  @SuppressLint("CheckResult")
  private void setTitle() {
    messageView.setText(getString(R.string.contact_group_teacher_title));
  }

  private void setupPopup() {
    LayoutInflater mInflater = LayoutInflater.from(this);
    View contentView = mInflater.inflate(R.layout.popup_history_send_message_teacher, null, false);

    contentView.findViewById(R.id.llSendMessageTeacher).setOnClickListener(el -> {
      onHistoryClicked(el);
    });

    // The width comes from the system display metrics at 70 percent. For example, 1080 pixels
    // gives (int) 756.0 = 756. The popup is created focusable.
    int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    optionsPopup =
        new PopupWindow(contentView, (int) (displayWidth * 0.7f), WindowManager.LayoutParams.WRAP_CONTENT, true);

    // Every dismissal, whether from the history click, the more button or the window itself, goes
    // through this listener, so the blur is always hidden when the popup closes.
    optionsPopup.setOnDismissListener(() -> {
      onPopupDismissed();

    });

    AppUtils.setDrawableAtPosition((TextView) contentView.findViewById(R.id.llSendMessageTeacher), R.drawable.ic_history_24px, this,
        1002);

  }

  private void setupPresenter() {
    presenter = new ContactTeacherGroupPresenter();
    presenter.attachView(this);
  }

  private void onHistoryClicked(View item) {
    // The history screen is started first and the popup dismissed after, which in turn fires
    // onPopupDismissed.
    HistorySendMessageTeacherActivity.start(getContext2());
    optionsPopup.dismiss();
  }

  private void onPopupDismissed() {
    actionMore.setSelected(false);
    BlurHelper.getInstance().hide();
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupRecycler() {
    groupAdapter = new ContactGroupAdapter2();

    rcvGroupMessage.setHasFixedSize(true);
    rcvGroupMessage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    rcvGroupMessage.setAdapter(groupAdapter);
    rcvGroupMessage.setNestedScrollingEnabled(true);

    // The adapter reports taps through onTeacherGroupSelected on this activity.
    groupAdapter.setGroupSelectListener(this);
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, ChooseContactGroupTeacherActivity.class);
    context.startActivity(starter);
  }

  @OnClick(R.id.imgBack) public void pressBackButton() {
    // Ignores the tap when isFastClick reports a rapid repeat, so the screen does not finish
    // twice.
    if (isFastClick()) return;
    finish();
  }

  @Override protected void onCreate(
      @Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle();
    // The popup must exist before actionMore can show it, and the presenter must be attached and
    // the adapter built before loadContactTeacherGroup, because its reply goes to
    // showContactGroups, which uses groupAdapter.
    setupPopup();
    setupPresenter();
    setupRecycler();
    presenter.loadContactTeacherGroup();
  }

  @Override protected void onDestroy() {
    if (presenter != null) {
      presenter.destroy();
      // Nulling the reference together with the null check keeps a repeated call from destroying
      // the presenter twice.
      presenter = null;
    }
    super.onDestroy();
  }

  @Override public void showContactGroups(
      ContactTeacherGroupResponse contactTeacherGroupResponse) {
    // An unsuccessful response leaves the list and the empty view as they were.
    if (contactTeacherGroupResponse.isSuccess()) {
      List<ContactTeacherGroupItem> mListGroup = contactTeacherGroupResponse.getData();
      groupAdapter.addGroups(mListGroup);

      // The empty check reads the adapter's count after the groups are added. Zero groups shows
      // llEmptyGroup and hides both the message layout and the list.
      if (groupAdapter.getGroupCount() == 0) {
        llEmptyGroup.setVisibility(View.VISIBLE);
        layoutGroupMessage.setVisibility(View.GONE);
        rcvGroupMessage.setVisibility(View.GONE);
      } else {
        llEmptyGroup.setVisibility(View.GONE);
        layoutGroupMessage.setVisibility(View.VISIBLE);
        rcvGroupMessage.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override public void onTeacherGroupSelected(ContactTeacherGroupItem groupItem) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("mGroupInfo", Parcels.wrap(groupItem));
    // The group item is passed directly together with true.
    SendMessageTeacherActivity.start(getContext2(), groupItem, true);
  }

  @OnClick(R.id.actionMore)
  public void actionMore(View view) {
    if (optionsPopup != null) {
      // The button works as a toggle. If the popup is showing it closes; otherwise the blur is set
      // up and the popup opens.
      if (optionsPopup.isShowing()) {
        optionsPopup.dismiss();

        actionMore.setSelected(false);
      } else {
        // The blur target vBlur is configured with radius 100 before show blurs rootView, and the
        // button is marked selected until the dismiss listener clears it.
        BlurHelper.getInstance()
            .with(this)
            .setRadius(100)
            .into(findViewById(R.id.vBlur));
        BlurHelper.getInstance().show(rootView);
        actionMore.setSelected(true);

        // The showAsDropDown overload that takes a gravity exists from API 19. Both branches place
        // the popup 20 pixels below the anchor, and the first also aligns it to the anchor's end
        // edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          optionsPopup.showAsDropDown(view, 0, 20, Gravity.END);
        } else {
          optionsPopup.showAsDropDown(view, 0, 20);
        }
      }
    }

  }
}
