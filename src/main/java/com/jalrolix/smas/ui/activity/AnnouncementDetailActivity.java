/*
 * Shows one announcement. start() puts a notification id and an announcement id into the extras,
 * and onCreate reads them back. It then creates a presenter, attaches the activity as its view and
 * asks for the announcement by id. The presenter answers through showAnnouncementDetail: on
 * success the data is copied into a Notification, the presenter caches it under the notification
 * id, and a NotificationDetailFragment is added to show it. On failure the error text is shown
 * instead. onDestroy releases the presenter.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.AnnouncementDetailResponse;
import com.jalrolix.smas.model.Notification;
import com.jalrolix.smas.ui.fragment.NotificationDetailFragment;
import com.jalrolix.smasplus.R;

import app.presenter.AnnouncementDetailPresenter;
import app.util.AppUtils;
import app.view.AnnouncementDetailView;

public class AnnouncementDetailActivity extends BaseActivity implements AnnouncementDetailView{

  /**
   * Filled in by the matching ViewBinding class and used here for the header text.
   */
  @BindView(R.id.messageView)
  TextView messageView;

  private String notificationId;
  private String announcementId;
  private AnnouncementDetailPresenter presenter;

  /**
   * Throws when the activity is launched without extras. The two key strings must stay identical
   * to those written in start.
   */
  private void readExtras() {
    Bundle bundle = getIntent().getExtras();

    if (bundle == null) {
      throw new IllegalArgumentException(
          "MUST create AnnouncementDetailActivity starter static function");
    } else {
      notificationId = bundle.getString("ARG_NOTIFICATION_ID");
      announcementId = bundle.getString("ARG_ANNOUCEMENT_ID");
    }
  }

  public static void start(Context context, String notificationId, String announcementId) {
    Intent intent = new Intent(context, AnnouncementDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("ARG_NOTIFICATION_ID", notificationId);
    bundle.putString("ARG_ANNOUCEMENT_ID", announcementId);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * With no id given here, the generated binding class attaches this handler to imgBack.
   */
  @OnClick
  void back() {
    onBackPressed();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_announcement_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before loadDetail, because announcementId only comes from the extras.
    readExtras();

    messageView.setText(getString(R.string.mail_label_notification_detail));
    presenter = new AnnouncementDetailPresenter();
    // The view is attached before loading so that the presenter has somewhere to deliver the
    // response.
    presenter.attachView(this);
    presenter.loadDetail(announcementId);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // presenter is still null if readExtras threw in onCreate before it was created.
    if (presenter != null) {
      presenter.destroy();
      presenter = null;
    }
  }

  @Override
  public void showAnnouncementDetail(AnnouncementDetailResponse response) {
    // On success, getData() is assumed to be non-null, since every field is read from it.
    if(response.isSuccess()){
      Notification notification = new Notification();
      notification.setNotificationId(response.getData().getAnnouncementId());
      notification.setSenderId(response.getData().getCreatedUserId());
      notification.setSenderName(response.getData().getCreatedUserName());
      notification.setSentDate(response.getData().getPublishedDate());
      notification.setSubject(response.getData().getTitle());
      notification.setContent(response.getData().getContent());
      notification.setFileName(response.getData().getFileName());
      notification.setFileSize(response.getData().getFileSize());
      notification.setPublished(response.getData().getPublished());
      notification.setFiles(response.getData().getFiles());
      // The cache key is the notification id, while the loading request used the announcement id.
      presenter.cacheAnnouncement(getContext(), notificationId);

      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      // add rather than replace, so each successful response stacks another fragment in
      // frameLayout.
      fragmentTransaction.add(R.id.frameLayout, NotificationDetailFragment.newInstance(notification));
      fragmentTransaction.commit();
    }else{
      AppUtils.showMessage(getContext(), response.getErrorMessage(), Toast.LENGTH_LONG, 0);
    }
  }
}
