/*
 * Runs a home screen that shows the signed-in user's profile, a list of messages and
 * notifications, a class list, a lesson list and a teaching-schedule section, and lets the user
 * replace their avatar. After the view is created, the department presenter is asked for home data
 * or general information, and its callbacks showHomeInfo and showNotifications fill the screen.
 * showHomeInfo also stores the user's settings in preferences and then requests notifications for
 * the user's supervising department. A new avatar comes from the camera or an image picker and
 * returns in onActivityResult, where it is Base64 encoded and split into pieces for the upload
 * presenter; showBaseResult puts the decoded bitmap into the avatar view only when the upload
 * succeeds. Section headers toggle list visibility, and a role id read from preferences picks
 * between two icon sets.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.HomeGeneralInformationResponse;
import com.jalrolix.smas.model.HomeNotificationListModels;
import com.jalrolix.smas.model.HomeNotificationListResponse;
import com.jalrolix.smas.model.HomeUser;
import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.model.Notification;
import com.jalrolix.smas.model.SchoolLeaveApprovalBundle;
import com.jalrolix.smas.model.TeachingSchedule;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.ui.activity.CapturePhotoActivity;
import com.jalrolix.smas.ui.activity.ImageDetailActivity;
import com.jalrolix.smas.ui.activity.ImagePickerActivity;
import com.jalrolix.smas.ui.activity.MailMessageListActivity;
import com.jalrolix.smas.ui.activity.MailNotificationDetailActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.adapter.HomeTeachingScheduleAdapter;
import com.jalrolix.smasplus.R;

import com.bumptech.glide.Glide;

import app.util.AppLogger;
import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import app.presenter.ImageUploadPresenter;
import app.presenter.HomeDepartmentPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapter.LessonAdapter;
import app.adapter.HomeMessageAdapter;
import app.adapter.HomeClassDepartmentAdapter;

import app.listener.ClassObjectCallback;
import app.listener.MessageClickCallback;

import app.dialog.UpdateAppDialog;

import app.view.HomeCallback;
import app.view.BaseResponseCallback;

/**
 * Implements both presenter callback interfaces; both presenters attach to this same instance in
 * onCreateView, so their callbacks land on this fragment.
 */
public class HomeFragmentDepartment extends BaseFragment implements HomeCallback, BaseResponseCallback {
    /**
     * Created and attached in onCreateView and destroyed in onDestroyView; showHomeInfo and
     * onDestroyView check it for null before use.
     */
    private HomeDepartmentPresenter homePresenter;
    /**
     * Receives the Base64 pieces of a new avatar; the upload outcome comes back through
     * showBaseResult.
     */
    private ImageUploadPresenter uploadPresenter;
    @BindView(R.id.layoutTeachingSchedule)
    RelativeLayout layoutTeachingSchedule;
    @BindView(R.id.relativeLayoutTitleClass)
    RelativeLayout relativeLayoutTitleClass;
    @BindView(R.id.relativeLayoutTitleTimeTable)
    RelativeLayout relativeLayoutTitleTimeTable;
    @BindView(R.id.relativeLayoutTitleMessage)
    RelativeLayout relativeLayoutTitleMessage;
    @BindView(R.id.mRcvLesson)
    RecyclerView mRcvLesson;
    @BindView(R.id.mRcvClass)
    RecyclerView mRcvClass;
    @BindView(R.id.rcvTeachingSchedule)
    RecyclerView rcvTeachingSchedule;
    @BindView(R.id.mRcvMessages)
    RecyclerView mRcvMessages;
    /**
     * Expanded state of the class, lesson and message sections; onViewCreated sets all three to
     * true and each header click flips one of them.
     */
    private boolean isClassListExpanded, isScheduleListExpanded, isMessageListExpanded;
    private LessonAdapter lessonAdapter;
    private HomeClassDepartmentAdapter classAdapter;
    private HomeMessageAdapter messageAdapter;
    private ClassObjectCallback classClickListener;
    /**
     * Holds the most recent menu dialog opened by a class tap.
     */
    private ClassDetailMenuDialogFragment classDetailDialog;
    private MessageClickCallback messageClickListener;
    private HomeTeachingScheduleAdapter teachingScheduleAdapter;
    @BindView(R.id.mImgClassExp)
    ImageView mImgClassExp;
    @BindView(R.id.mImgScheduleExp)
    ImageView mImgScheduleExp;
    @BindView(R.id.mImgMessageExp)
    ImageView mImgMessageExp;
    @BindView(R.id.mLayoutHome)
    LinearLayout mLayoutHome;
    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvUserRole)
    TextView tvUserRole;
    @BindView(R.id.tvUserSchool)
    TextView tvUserSchool;
    @BindView(R.id.tvSchoolYear)
    TextView tvSchoolYear;
    @BindView(R.id.labelMessage)
    TextView labelMessage;
    @BindView(R.id.labelClass)
    TextView labelClass;
    @BindView(R.id.labelSchedule)
    TextView labelSchedule;
    @BindView(R.id.rl_click)
    View rlClick;
    @BindView(R.id.imgTeachingSchedule)
    ImageView imgTeachingSchedule;
    @BindView(R.id.textTeachingSchedule)
    TextView textTeachingSchedule;


    /**
     * Copied from the home user's update-image flag; when false the avatar tap area is hidden, and
     * the value is also passed to the photo options sheet.
     */
    private boolean canUpdateImage;

    /**
     * Decoded when an image comes back, but shown in the avatar only after the upload reports
     * success, so a failed upload leaves the old avatar in place.
     */
    private Bitmap avatarBitmap;
    /**
     * Expanded state of the teaching-schedule list; setupTeachingSchedule sets it to true.
     */
    private boolean isTeachingScheduleExpanded;
    /**
     * Held so onDestroyView can dismiss a schedule dialog that is still showing.
     */
    private MessageDialogFragment messageDialog;
    /**
     * Parsed from the stored role id when the fragment object is constructed, so the preference
     * must already hold an integer string or Integer.parseInt throws NumberFormatException; values
     * 4 and 5 select the alternate minus and plus icons and the top bar background.
     */
    private int userRoleId = Integer.parseInt(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"));

    /**
     * Stores the title under the key TITLE_ARGUMENTS in the fragment arguments, which the fragment
     * manager keeps when it recreates the fragment.
     */
    public static HomeFragmentDepartment newInstance(String title) {
        HomeFragmentDepartment fragment = new HomeFragmentDepartment();
        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the header text from today's date in dd/MM/yyyy form and the day name from
     * getDayName, wires the header to toggle the list, and installs the adapter with a row click
     * handler; nested scrolling is off so the list scrolls with the enclosing page.
     */
    private void setupTeachingSchedule() {
        // Set before updateTeachingScheduleIcon runs, so the section starts expanded with the
        // minus icon and the list visible.
        isTeachingScheduleExpanded = true;
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String strDate = simpleDateFormat.format(date);
        // Uses the same Date instance as strDate, so the day name and the date always describe the
        // same day even near midnight.
        String dayOfWeek = getDayName(date.getDay());
        String mTitle = getString(R.string.teaching_schedule_dialog_title) + "-" + dayOfWeek + ", ngày " + strDate;
        textTeachingSchedule.setText(mTitle);
        layoutTeachingSchedule.setOnClickListener(this::toggleTeachingSchedule);
        updateTeachingScheduleIcon();

        teachingScheduleAdapter = new HomeTeachingScheduleAdapter();
        teachingScheduleAdapter.setListener(this::onTeachingScheduleClick);

        rcvTeachingSchedule.setLayoutManager(new LinearLayoutManager(getContext2()));
        rcvTeachingSchedule.setNestedScrollingEnabled(false);
        rcvTeachingSchedule.addItemDecoration(new DividerItemDecoration(getContext2(), DividerItemDecoration.VERTICAL));
        rcvTeachingSchedule.setHasFixedSize(true);
        rcvTeachingSchedule.setAdapter(teachingScheduleAdapter);
    }

    /**
     * Flips the flag and lets updateTeachingScheduleIcon apply both the icon and the list
     * visibility, which keeps the flag and the view in step.
     */
    private void toggleTeachingSchedule(View view) {
        isTeachingScheduleExpanded = !isTeachingScheduleExpanded;
        updateTeachingScheduleIcon();
    }

    /**
     * Looks up the tapped row by adapter position and shows its program name in a message dialog;
     * the dialog is kept in messageDialog and shown only while the fragment is attached to an
     * activity.
     */
    private void onTeachingScheduleClick(int position) {
        TeachingSchedule subject = teachingScheduleAdapter.getItem(position);
        messageDialog = MessageDialogFragment.newInstance(getString(R.string.teaching_schedule_dialog_title), subject.getDistributeProgramName());
        if (getActivity() != null)
            messageDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Messages of type 2 open the sender's message list by sender id and name; every other type is
     * converted to a notification and opened in the detail screen.
     */
    private void onMessageClick(Message message) {
        if (message.getMessageType() == 2)
            MailMessageListActivity.startWithSender(getContext(), message.getMessageSenderId(), message.getMessageSenderName());
        else
            openNotificationDetail(Message.toNotification(message));
    }

    /**
     * Ignores taps that MainActivity reports as too fast, so repeated taps do not stack several
     * menu dialogs; the dialog uses the child fragment manager, which ties it to this fragment.
     */
    private void onClassClick(int position, ClassObject classObject) {
        if (((MainActivity) getActivity()).isFastClick()) {
            return;
        }
        classDetailDialog = ClassDetailMenuDialogFragment.newInstance(classObject);
        classDetailDialog.show(getChildFragmentManager(), null);
    }


    /**
     * Opens the full-size avatar screen for the current user id from preferences, marked as not a
     * student and with the default profile drawable as fallback.
     */
    private void openProfileImage() {
        Bundle args = new Bundle();
        args.putString(ImageDetailActivity.studentIdExtra, AppUtils.getPreferenceString("PREF_USER_ID"));
        args.putBoolean(ImageDetailActivity.isStudentExtra, false);
        args.putInt(ImageDetailActivity.defaultImageExtra, R.drawable.ic_facebook_profile);
        Intent intent = new Intent(getContext(), ImageDetailActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * Copies the home user's identity and permission flags into preferences for other screens;
     * values go through String.valueOf, so a null name is stored as the text "null".
     */
    private void saveUserPrefs(HomeUser userInfo) {
        AppUtils.savePreferenceString("PREF_TEACHER_ID", String.valueOf(userInfo.getTeacherId()));
        AppUtils.savePreferenceString("PREF_USER_FULLNAME_PROFILE", String.valueOf(userInfo.getFullName()));
        AppUtils.savePreferenceString("TEACHER_NAME", String.valueOf(userInfo.getFullName()));
        AppUtils.savePreferenceString("PREF_SUPER_VISING_DEPT_ID", String.valueOf(userInfo.getSupervisingDeptId()));
        AppUtils.savePreferenceBoolean("PREF_USER_CAN_SEND_MSG", userInfo.isCanSendMsg());
        AppUtils.savePreferenceBoolean("PREF_USER_CAN_SEND_MSG_GROUP", userInfo.isCanSendMsgGroup());
        AppUtils.savePreferenceBoolean("PREF_USER_CAN_VIEW_STATISTIC", userInfo.isCanViewStatistic());
        AppUtils.savePreferenceString("PREF_PROVINCE_ID", String.valueOf(userInfo.getProvinceId()));
        AppUtils.savePreferenceString("PREF_DISTRICT_ID", String.valueOf(userInfo.getDistrictId()));

        AppUtils.saveNewMessageNotifyFlag(userInfo.isNotifyWhenReceiveNewMessage());
        AppUtils.saveScheduleChangedFlag(userInfo.isNotifyWhenScheduleWasChanged());
    }

    /**
     * Copies the captured photo file into a SMAS+ folder under the public Pictures directory,
     * named by the current time to the second with the pattern yyyyMMddHHmmss plus .jpg. It then
     * asks the media scanner to index the copy and deletes the capture file; any exception is
     * logged and swallowed so the upload flow continues.
     */
    private void saveImageToGallery() {
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root, "SMAS+");
        if (!myDir.exists()) {
            // If the folder cannot be created, the method stops after getTag() and no file is written.
            if (!myDir.mkdirs()) {
                getTag();
                return;
            }
        }
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        String fullPath = myDir.getPath() + File.separator + fileName;
        File file = new File(fullPath);
        try {
            // The output file is created here, before the capture file is looked up; the finally
            // block closes the stream on every path, including the early return.
            FileOutputStream out = new FileOutputStream(file);
            try {
                File imgFile = CapturePhotoActivity.getImageFile();
                if (imgFile == null) {
                    return;
                }
                out.write(AppUtils.readFileBytes(imgFile.getAbsolutePath()));
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                getContext().sendBroadcast(mediaScanIntent);
                CapturePhotoActivity.deleteImageFile();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            AppLogger.logException("saveImage", "profileDetail", e);
        }
    }

    /**
     * An empty or null URL shows the bundled default profile drawable instead of starting a load.
     */
    private void loadAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext2())
                    .load(url).into(imgUser);
        } else {
            imgUser.setImageResource(R.drawable.ic_facebook_profile);
        }
    }


    /**
     * Renders the current expanded flag: the minus icon with the list visible, or the plus icon
     * with the list removed from layout; roles 4 and 5 get a different drawable pair.
     */
    private void updateTeachingScheduleIcon() {
        if (isTeachingScheduleExpanded) {
            if (userRoleId == 4 || userRoleId == 5) {
                imgTeachingSchedule.setImageResource(R.drawable.icon_minus);
            } else
                imgTeachingSchedule.setImageResource(R.drawable.circle_minus);
            rcvTeachingSchedule.setVisibility(View.VISIBLE);
        } else {
            if (userRoleId == 4 || userRoleId == 5) {
                imgTeachingSchedule.setImageResource(R.drawable.ic_icon_plus);
            } else
                imgTeachingSchedule.setImageResource(R.drawable.circle_plus);
            rcvTeachingSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the name view when the name is empty or null, so no blank row takes space.
     */
    private void bindUserName(HomeUser userInfo) {
        String value = userInfo.getFullName();
        tvUsername.setText(TextUtils.isEmpty(value) ? "" : value);
        tvUsername.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * Follows the same rule as bindUserName for the supervising department text.
     */
    private void bindUserRole(HomeUser userInfo) {
        String value = userInfo.getSupervisingDept();
        tvUserRole.setText(TextUtils.isEmpty(value) ? "" : value);
        tvUserRole.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * Ignores its argument: on every bind it resets the school id preference to "0" and hides both
     * school views.
     */
    private void bindSchool(HomeUser userInfo) {
        AppUtils.savePreferenceString("PREF_SCHOOLS_ID", "0");
        tvUserSchool.setVisibility(View.GONE);
        tvSchoolYear.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the notification list from the adapter's messages, skipping type 2, and finds the
     * tapped item's index within that filtered list; for example, with messages [A type 1, B type
     * 2, C type 1] and C tapped, the list is [A, C] and position is 1.
     */
    private void openNotificationDetail(Notification notification) {
        List<Message> msgList = messageAdapter.getMessages();
        if (msgList == null || msgList.isEmpty()) {
            return;
        }
        List<Notification> notifications = new ArrayList<>();
        // Stays 0 when no id matches; when several ids match, the last match wins.
        int position = 0;
        for (Message msg : msgList) {
            if (msg.getMessageType() == 2)
                continue;
            Notification tmp = Message.toNotification(msg);
            notifications.add(tmp);
            if (tmp.getNotificationId() == notification.getNotificationId()) {
                position = notifications.size() - 1;
            }
        }
        // Covers an adapter list made only of type 2 messages, which would leave nothing to show.
        if (!notifications.isEmpty()) {
            // putExtra needs a concrete ArrayList, which is Serializable, rather than the List
            // interface.
            ArrayList<Notification> notificationList = new ArrayList<>(notifications);
            Intent intent = new Intent(getContext2(), MailNotificationDetailActivity.class);
            intent.putExtra("ARG_LIST_NOTIFICATION", notificationList);
            intent.putExtra("ARG_CURRENT_POSITION", position);
            intent.putExtra("ARG_NOTIFICATION_ID", notification.getNotificationId());
            startActivity(intent);
        }

    }


    /**
     * Acts only when MainActivity's splash is not showing; on API 23 and up it clears the
     * light-status-bar flag so the bar icons draw light, and paints the bar in the primary color.
     */
    private void setupStatusBar() {
        if (!((MainActivity) getActivity()).isSplashVisible()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                // Only this one flag is cleared; other system UI flags that are already set stay
                // as they are.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext2(), R.color.colorPrimary));
            }
        }
    }

    /**
     * A null user skips all binding and preference writes, leaving the header views unchanged.
     */
    private void bindUser(HomeUser userInfo) {
        if (userInfo != null) {
            bindUserName(userInfo);
            bindUserRole(userInfo);
            bindSchool(userInfo);
            loadAvatar(userInfo.getAvatarUrl());
            saveUserPrefs(userInfo);
        }
    }

    // dayOfWeek as returned by Date.getDay(): 0 = Sunday ... 6 = Saturday
    String getDayName(int dayOfWeek) {
        // Any value outside 0 to 6 matches no case and returns the empty string.
        String dayOfWeekName = "";
        switch (dayOfWeek) {
            case 0:
                dayOfWeekName = "Chủ nhật";
                break;
            case 1:
                dayOfWeekName = "Thứ 2";
                break;
            case 2:
                dayOfWeekName = "Thứ 3";
                break;
            case 3:
                dayOfWeekName = "Thứ 4";
                break;
            case 4:
                dayOfWeekName = "Thứ 5";
                break;
            case 5:
                dayOfWeekName = "Thứ 6";
                break;
            case 6:
                dayOfWeekName = "Thứ 7";
                break;
        }
        return dayOfWeekName;
    }

    /**
     * Cuts str into maxLength pieces of str.length()/maxLength characters each, and the last piece
     * takes the remainder; for example, a 20000-character string with maxLength 3 gives pieces of
     * 6666, 6666 and 6668. maxLength must be at least 1, and if it exceeds the string length every
     * piece except the last is empty.
     */
    public void splitBase64(final String str, final List<String> strings, final int maxLength) {
        final int pieceLen = str.length() / maxLength;
        for (int i = 0; i < maxLength; i++)
            if (i != maxLength - 1)
                strings.add(str.substring(i * pieceLen, i * pieceLen + pieceLen));
            else
                strings.add(str.substring(i * pieceLen));
    }

    /**
     * Wires the three lists: messages run vertically with dividers, lessons run vertically inside
     * the page's own scrolling, and classes form a horizontal strip.
     */
    protected void setupRecyclerViews() {
        messageAdapter = new HomeMessageAdapter();
        messageAdapter.setOnItemClickListener(messageClickListener);
        mRcvMessages.setLayoutManager(new LinearLayoutManager(getContext2()));

        mRcvMessages.setHasFixedSize(true);
        mRcvMessages.addItemDecoration(new DividerItemDecoration(getContext2(),
                DividerItemDecoration.VERTICAL));
        mRcvMessages.setAdapter(messageAdapter);

        lessonAdapter = new LessonAdapter();
        mRcvLesson.setLayoutManager(new LinearLayoutManager(getContext2()));
        mRcvLesson.setNestedScrollingEnabled(false);
        mRcvLesson.setHasFixedSize(true);
        mRcvLesson.setAdapter(lessonAdapter);

        classAdapter = new HomeClassDepartmentAdapter();
        classAdapter.setOnItemClickListener(classClickListener);
        mRcvClass.setHasFixedSize(true);
        mRcvClass.setLayoutManager(new LinearLayoutManager(getContext2(),
                LinearLayoutManager.HORIZONTAL, false));
        mRcvClass.setAdapter(classAdapter);
    }

    /**
     * Must run before setupRecyclerViews, which copies these fields into the adapters; in the
     * other order the adapters would receive null listeners.
     */
    protected void setupListeners() {
        messageClickListener = this::onMessageClick;
        classClickListener = this::onClassClick;
    }


    /**
     * ButterKnife binds this to avatar taps, and each tap opens the photo action sheet.
     */
    @OnClick(R.id.imgUser)
    public void onProfileImageClick() {
        showPhotoOptions();
    }

    /**
     * Launches the capture screen with request code 2, and the result is routed back to this
     * fragment's onActivityResult.
     */
    public void openCamera() {
        CapturePhotoActivity.startForFragment(getActivity(), this, 2);
    }

    /**
     * Checks each request code independently. Every path except the early returns ends in the
     * superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request 13 with result 12: a school leave approval was returned
        if (requestCode == 13) {
            if (resultCode == 12 && data != null) {
                SchoolLeaveApprovalBundle bundle = data.getExtras().getParcelable("ARG_SCHOOL_LEAVE_BUNDLE");
                MainActivity mMainActivity = (MainActivity) getActivity();
                if (mMainActivity != null) {
                    // Replaces the home screen with the other-menu fragment that carries the
                    // approval bundle, under the HOME_TAG tag.
                    mMainActivity.showFragment(OtherFragment.newInstance(getString(R.string.menu_more), true, bundle), "HOME_TAG", false);
                }
            }
        }
        // request 1: image picked from the gallery
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String pathImg = data.getStringExtra("path");
            File file = new File(pathImg);
            if (file.exists()) {
                // Decoded now, but displayed only in showBaseResult after a successful upload.
                avatarBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                imgUser.setVisibility(View.VISIBLE);
                // Base64.DEFAULT output includes line breaks, and the whole encoded string, breaks
                // included, is what gets split.
                String encodedImg = android.util.Base64.encodeToString(AppUtils.readFileBytes(pathImg), android.util.Base64.DEFAULT);
                ArrayList<String> base64Strings = new ArrayList<>();
                // The piece count is length/1024/7+1 with integer division, so each piece holds up
                // to about 7 KiB of characters; for example, 100000 characters give 100000/1024 =
                // 97, 97/7 = 13, plus 1 = 14 pieces of 7142, with 7154 in the last.
                splitBase64(encodedImg, base64Strings, encodedImg.length() / 1024 / 7 + 1);
                // Integer division to whole MiB means only files of 4 MiB or more are rejected; a
                // 3.9 MiB file gives 3 and is uploaded.
                long filesize = file.length() / 1024 / 1024;
                if (filesize > 3) {
                    AppUtils.showMessage(getContext(), getString(R.string.upload_file_size), Toast.LENGTH_LONG, 0);
                    return;
                }

                // Sends the pieces, and the outcome is reported through showBaseResult.
                uploadPresenter.uploadImages(base64Strings);

            }

        }
        // Handles only the camera request; other codes go straight on to the superclass call.
        switch (requestCode) {
            // request 2: photo taken with the camera; result 4 asks to open the camera again
            case 2:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String pathImg = data.getStringExtra("path");
                    File file = new File(pathImg);
                    if (!file.exists()) {
                        // When the captured file is missing, the result is passed to the
                        // superclass and nothing else happens.
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    avatarBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imgUser.setVisibility(View.VISIBLE);
                    String encodedImg = android.util.Base64.encodeToString(AppUtils.readFileBytes(file.getAbsolutePath()), android.util.Base64.DEFAULT);
                    ArrayList<String> base64Strings = new ArrayList<>();
                    splitBase64(encodedImg, base64Strings, encodedImg.length() / 1024 / 7 + 1);
                    // Runs before the size check, so a photo is copied to the gallery even when it
                    // is then rejected as too large.
                    saveImageToGallery();
                    long filesize = file.length() / 1024 / 1024;
                    if (filesize > 3) {
                        AppUtils.showMessage(getContext(), getString(R.string.upload_file_size), Toast.LENGTH_LONG, 0);
                        return;
                    }
                    uploadPresenter.uploadImages(base64Strings);
                } else if (resultCode == 4) {
                    openCamera();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the picker with request code 1, sent both as an extra and as the request code, and
     * asks it to cap the bitmap at 300 by 400.
     */
    public void pickImage() {
        Intent openImagePicker = new Intent(getActivity(), ImagePickerActivity.class);
        openImagePicker.putExtra("request_code", 1);
        openImagePicker.putExtra("set_bitmap_max_width_height", true);
        openImagePicker.putExtra("max_width", 300);
        openImagePicker.putExtra("max_height", 400);
        startActivityForResult(openImagePicker, 1);
    }


    /**
     * Hides the splash before checking success, so a failed response still reveals the screen.
     * After binding, a null user stops processing; otherwise the update-image flag is stored, the
     * statistics permission enables or disables the class tab, and notifications are requested for
     * the user's supervising department.
     */
    @Override
    public void showHomeInfo(HomeGeneralInformationResponse generalInformationResponse) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideSplashScreen();
        }
        if (!generalInformationResponse.isSuccess()) {
            return;
        }

        bindUser(generalInformationResponse.getHomeGeneralInformationModel().getHomeUser());
        if (generalInformationResponse.getHomeGeneralInformationModel().getHomeUser() == null) {
            return;
        }
        AppUtils.savePreferenceBoolean("IS_UPDATE_IMAGE", generalInformationResponse.getHomeGeneralInformationModel().getHomeUser().isUpdateImage());
        canUpdateImage = generalInformationResponse.getHomeGeneralInformationModel().getHomeUser().isUpdateImage();
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setTabClassEnabled(generalInformationResponse.getHomeGeneralInformationModel().getHomeUser().isCanViewStatistic());
        if (!canUpdateImage) {
            rlClick.setVisibility(View.GONE);
        }
        if (homePresenter != null)
            homePresenter.loadNotifications(generalInformationResponse.getHomeGeneralInformationModel().getHomeUser().getSupervisingDeptId());
    }

    /**
     * Sets the status bar before the base view is created, inflates the department layout through
     * initView, then creates both presenters and attaches them to this fragment before returning
     * the base class's rootView.
     */
    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupStatusBar();
        super.onCreateView(inflater, container, savedInstanceState);
        initView(inflater, R.layout.fragment_home_department, container, savedInstanceState, false, false);
        homePresenter = new HomeDepartmentPresenter();
        homePresenter.attachView(this);
        uploadPresenter = new ImageUploadPresenter();
        uploadPresenter.attachView(this);

        return rootView;
    }

    /**
     * On success shows a short confirmation toast and puts the bitmap decoded in onActivityResult
     * into the avatar; on failure shows the server's error message as a long toast.
     */
    @Override
    public void showBaseResult(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            AppUtils.showMessage(getContext(), "Upload ảnh thành công", Toast.LENGTH_SHORT, 0);
            imgUser.setImageBitmap(avatarBitmap);
        } else
            AppUtils.showMessage(getContext(), baseResponse.getErrorMessage(), Toast.LENGTH_LONG, 0);

    }


    /**
     * The sheet offers take, view and select actions, which open the camera, the full-size viewer
     * and the gallery picker; canUpdateImage is passed through to the sheet.
     */
    public void showPhotoOptions() {
        final CameraBottomSheetDialogFragment cameraDialog = CameraBottomSheetDialogFragment.newInstance(new CameraBottomSheetDialogFragment.PictureActionListener() {
            @Override
            public void onTakePictureClick() {
                openCamera();
            }

            @Override
            public void onViewPictureClick() {
                openProfileImage();
            }

            @Override
            public void onSelectPictureClick() {
                pickImage();
            }
        }, canUpdateImage);
        cameraDialog.show(getFragmentManager(), "paper_size");
    }

    /**
     * Dismisses a still-attached schedule dialog while allowing state loss, since the view can be
     * torn down after state is saved, then destroys the department presenter before the base class
     * releases the views.
     */
    @Override
    public void onDestroyView() {
        if (messageDialog != null && messageDialog.isAdded()) {
            messageDialog.dismissAllowingStateLoss();
            messageDialog = null;
        }
        if (homePresenter != null)
            homePresenter.destroy();
        super.onDestroyView();
    }

    /**
     * Toggles the class strip; expandMessageList and expandScheduleList use the same pattern for
     * the message and lesson lists, with roles 4 and 5 using the alternate icon pair.
     */
    @OnClick(R.id.relativeLayoutTitleClass)
    public void expandClassList() {
        if (!isClassListExpanded) {
            if (userRoleId == 4 || userRoleId == 5) {
                mImgClassExp.setImageResource(R.drawable.icon_minus);
            } else
                mImgClassExp.setImageResource(R.drawable.circle_minus);
            mRcvClass.setVisibility(View.VISIBLE);
            isClassListExpanded = true;
        } else {
            if (userRoleId == 4 || userRoleId == 5) {
                mImgClassExp.setImageResource(R.drawable.ic_icon_plus);
            } else
                mImgClassExp.setImageResource(R.drawable.circle_plus);
            mRcvClass.setVisibility(View.GONE);
            isClassListExpanded = false;
        }
    }

    @OnClick(R.id.relativeLayoutTitleMessage)
    public void expandMessageList() {
        if (!isMessageListExpanded) {
            if (userRoleId == 4 || userRoleId == 5) {
                mImgMessageExp.setImageResource(R.drawable.icon_minus);
            } else
                mImgMessageExp.setImageResource(R.drawable.circle_minus);
            mRcvMessages.setVisibility(View.VISIBLE);
            isMessageListExpanded = true;
        } else {
            if (userRoleId == 4 || userRoleId == 5) {
                mImgMessageExp.setImageResource(R.drawable.ic_icon_plus);
            } else
                mImgMessageExp.setImageResource(R.drawable.circle_plus);
            mRcvMessages.setVisibility(View.GONE);
            isMessageListExpanded = false;
        }
    }

    @OnClick(R.id.relativeLayoutTitleTimeTable)
    public void expandScheduleList() {
        if (!isScheduleListExpanded) {
            if (userRoleId == 4 || userRoleId == 5) {
                mImgScheduleExp.setImageResource(R.drawable.icon_minus);
            } else
                mImgScheduleExp.setImageResource(R.drawable.circle_minus);
            mRcvLesson.setVisibility(View.VISIBLE);
            isScheduleListExpanded = true;
        } else {
            if (userRoleId == 4 || userRoleId == 5) {
                mImgScheduleExp.setImageResource(R.drawable.ic_icon_plus);
            } else
                mImgScheduleExp.setImageResource(R.drawable.circle_plus);
            mRcvLesson.setVisibility(View.GONE);
            isScheduleListExpanded = false;
        }
    }


    /**
     * Converts each notification model into a Message; a non-empty batch goes to the adapter and
     * shows the message label, while an empty batch hides the message list.
     */
    @Override
    public void showNotifications(HomeNotificationListResponse homeNotificationListResponse, boolean isRefresh) {
        ArrayList<Message> messages = new ArrayList<>();
        for (HomeNotificationListModels model : homeNotificationListResponse.getHomeNotificationListModels()) {
            messages.add(Message.parse(model));
        }
        if (!messages.isEmpty()) {
            messageAdapter.addMessages(messages);
            messageAdapter.notifyDataSetChanged();
            labelMessage.setVisibility(View.VISIBLE);
        } else {
            mRcvMessages.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the just-updated flag, records the running version as current, reads the stored
     * version content and clears it, then shows the update dialog with that content; the dialog is
     * committed allowing state loss, so the commit cannot throw after state is saved.
     */
    @Override
    public void showHomeError(String error) {
        if (getActivity() != null) {
            AppUtils.savePreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", false);
            AppUtils.savePreferenceString("PREF_CURRENT_VERSION", AppUtils.getAppVersion());
            String contentVersion = AppUtils.getPreferenceString("PREF_CURRENT_VERSION_CONTENT");
            AppUtils.savePreferenceString("PREF_CURRENT_VERSION_CONTENT", "");
            getActivity().getSupportFragmentManager().beginTransaction().add(UpdateAppDialog.newInstance(1, contentVersion, false, null, null, null), null).commitAllowingStateLoss();
        }
    }

    /**
     * Runs after onCreateView, so the department presenter already exists when data is requested
     * here.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        setupRecyclerViews();
        setupTeachingSchedule();
        mLayoutHome.setVisibility(View.VISIBLE);
        // Formats the lesson label from a fresh date, the same way setupTeachingSchedule formats
        // its title but with a TKB prefix.
        final Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String strDate = simpleDateFormat.format(date);
        String dayOfWeek = getDayName(date.getDay());
        labelSchedule.setText(String.format("TKB-%s, ngày %s", dayOfWeek, strDate));
        // Full home data is loaded when stored version content exists and either the just-updated
        // flag is set or the stored version differs from the running one, ignoring case; otherwise
        // only general information is requested.
        if (!TextUtils.isEmpty(AppUtils.getPreferenceString("PREF_CURRENT_VERSION_CONTENT")) &&
                (AppUtils.getPreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", false) ||
                        !AppUtils.getPreferenceString("PREF_CURRENT_VERSION").equalsIgnoreCase(AppUtils.getAppVersion()))) {
            homePresenter.loadHomeData();
        } else {
            homePresenter.loadGeneralInformation();
        }
        // All sections start out expanded, so the first header tap collapses each one.
        isClassListExpanded = true;
        isMessageListExpanded = true;
        isScheduleListExpanded = true;

        // For roles 4 and 5 the top bar and all four section icons switch to the alternate style;
        // other roles keep the drawables already set.
        if (userRoleId == 4 || userRoleId == 5) {
            mLnTopBar.setBackground(getResources().getDrawable(R.drawable.bg_color_primary));
            mImgClassExp.setImageResource(R.drawable.icon_minus);
            mImgMessageExp.setImageResource(R.drawable.icon_minus);
            mImgScheduleExp.setImageResource(R.drawable.icon_minus);
            imgTeachingSchedule.setImageResource(R.drawable.icon_minus);
        }
    }
}
