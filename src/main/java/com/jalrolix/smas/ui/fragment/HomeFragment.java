/*
 * Drives the home dashboard. HomePresenter and ImageUploadPresenter call back into the show
 * methods, which turn response models into list items, fill the RecyclerViews and write many
 * values to preferences that later steps and other screens read, such as the selected grade,
 * school year and teacher id. The avatar flow goes from the picker or camera activity to
 * onActivityResult, which Base64-encodes the image and cuts it into chunks for upload.
 * showBaseResult then displays it and reloads. onPageSelected routes menu taps to feature screens,
 * several of them seeded with the first loaded class, and the unread badge comes from a Room
 * query.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jalrolix.smas.model.ClassItem;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.EvaluationSelectionBundle;
import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;
import com.jalrolix.smas.model.GoodKidSelectionBundle;
import com.jalrolix.smas.model.HealthScaleSelectionBundle;
import com.jalrolix.smas.model.HomeAcademicYears;
import com.jalrolix.smas.model.HomeAppliedLevels;
import com.jalrolix.smas.model.HomeClassObject;
import com.jalrolix.smas.model.HomeGeneralInformationModel;
import com.jalrolix.smas.model.HomeGeneralInformationResponse;
import com.jalrolix.smas.model.HomeLessons;
import com.jalrolix.smas.model.HomeListClassResponse;
import com.jalrolix.smas.model.HomeListMenuModel;
import com.jalrolix.smas.model.HomeListMenuResponse;
import com.jalrolix.smas.model.HomeNotificationListModels;
import com.jalrolix.smas.model.HomeNotificationListResponse;
import com.jalrolix.smas.model.HomeTeachingScheduleLessons;
import com.jalrolix.smas.model.HomeTeachingScheduleModel;
import com.jalrolix.smas.model.HomeTeachingScheduleResponse;
import com.jalrolix.smas.model.HomeTimeTableModel;
import com.jalrolix.smas.model.HomeTimeTableResponse;
import com.jalrolix.smas.model.HomeUser;
import com.jalrolix.smas.model.Message;
import com.jalrolix.smas.model.Notification;
import com.jalrolix.smas.model.SchoolGrade;
import com.jalrolix.smas.model.SchoolLeaveApprovalBundle;
import com.jalrolix.smas.model.SchoolYear;
import com.jalrolix.smas.model.ScoreListChooseEnterScoreBundle;
import com.jalrolix.smas.model.Section;
import com.jalrolix.smas.model.StudentAttendanceSelectionBundle;
import com.jalrolix.smas.model.TeachingScheduleBundle;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.service.AppDatabase;
import com.jalrolix.smas.ui.activity.ActiveEvaluateActivity;
import com.jalrolix.smas.ui.activity.CapturePhotoActivity;
import com.jalrolix.smas.ui.activity.ChooseClassForStudentProfileActivity;
import com.jalrolix.smas.ui.activity.ChooseContactGroupTeacherActivity;
import com.jalrolix.smas.ui.activity.ChooseEnterScoreFromHomeActivity;
import com.jalrolix.smas.ui.activity.ConductSelectionActivity;
import com.jalrolix.smas.ui.activity.EvaluationPrimaryTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvaluationSelectionFromHomeActivity;
import com.jalrolix.smas.ui.activity.EvaluationSelectionVNENFromHomeActivity;
import com.jalrolix.smas.ui.activity.EvaluationVNENTablayoutActivity;
import com.jalrolix.smas.ui.activity.EvolutionActivity;
import com.jalrolix.smas.ui.activity.GoodKidEvaluationV2Activity;
import com.jalrolix.smas.ui.activity.GoodKidSelectionFromHomeActivity;
import com.jalrolix.smas.ui.activity.HealthScaleSelectionFromHomeActivity;
import com.jalrolix.smas.ui.activity.ImageDetailActivity;
import com.jalrolix.smas.ui.activity.ImagePickerActivity;
import com.jalrolix.smas.ui.activity.MailMessageListActivity;
import com.jalrolix.smas.ui.activity.MailNotificationDetailActivity;
import com.jalrolix.smas.ui.activity.MainActivity;
import com.jalrolix.smas.ui.activity.MultiNotificationActivity;
import com.jalrolix.smas.ui.activity.NoCheckPermissionsActivity;
import com.jalrolix.smas.ui.activity.NotificationActivity;
import com.jalrolix.smas.ui.activity.SchoolLeaveApprovalSelectionFromHomeActivity;
import com.jalrolix.smas.ui.activity.ScoreListActivityTabLayout;
import com.jalrolix.smas.ui.activity.SelectionContactActivity;
import com.jalrolix.smas.ui.activity.StoryChooseClassActivity;
import com.jalrolix.smas.ui.activity.StudentAttendanceSelectionActivity;
import com.jalrolix.smas.ui.activity.TeachingScheduleSelectActivity;
import com.jalrolix.smas.ui.adapter.HomeTeachingScheduleAdapter;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.presenter.HomePresenter;
import app.presenter.ImageUploadPresenter;

import timeline.ClassSubject;
import timeline.LessonStatus;
import timeline.TimeLineItem;
import timeline.TimeLineLessonItem;

import app.dialog.UpdateAppDialog;

import app.listener.ClassObjectCallback;
import app.listener.MessageClickCallback;
import app.listener.PageCallback;

import app.view.BaseResponseCallback;
import app.view.HomeDashboardCallback;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import widget.FastMenuSnapHelper;

import app.adapter.ClassHomeAdapter;
import app.adapter.CustomTimeLineAdapter;
import app.adapter.CustomTimeLineAltAdapter;
import app.adapter.HomeMenuAdapter;
import app.adapter.LessonAdapter;
import app.adapter.MessageAdapter4;
import app.adapter.TimeLineAdapter;
import app.adapter.TimeLineBgAdapter;
import app.adapter.TimeLineBgAdapterB;
import app.adapter.TimeLineBgAdapterC;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.bumptech.glide.Glide;
import androidx.room.Room;
import androidx.core.content.ContextCompat;

/**
 * Home screen for a logged-in user. On first load the data arrives in a fixed chain: general info,
 * then menu, classes, notifications, timetable and teaching schedule. Each show method asks the
 * presenter for the next part only when its isFirstLoadApp argument is true. Every response is
 * kept in a field so onResume can redraw the screen later without new requests.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment implements HomeDashboardCallback, BaseResponseCallback, PageCallback {
    /**
     * Read once when the instance is built, so later writes of PREF_USER_ROLE_ID by saveUserPrefs
     * do not reach it. Roles 4 and 5 unlock the collapsible message list and the top bar styling.
     * Integer.parseInt throws NumberFormatException if the stored value is not a number, and that
     * fails construction of the fragment.
     */
    private int roleId = Integer.parseInt(AppUtils.getPreferenceString("PREF_USER_ROLE_ID"));
    /**
     * Set false by onActivityResult when a new picture is picked or taken, and back to true at the
     * end of each applyGeneralInformation, so exactly one pass skips loadAvatar.
     */
    private boolean isLoadAvatar = true; //khong show bitmap len imgUser vi ttruoc ve load tu server ve la dc
    @BindView(R.id.layoutNotification)
    FrameLayout layoutNotification;
    @BindView(R.id.srcMain)
    NestedScrollView srcMain;
    @BindView(R.id.imgTakingBtn)
    RelativeLayout imgTakingBtn;
    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.mRcvMessages)
    RecyclerView mRcvMessages;
    @BindView(R.id.mRcvClass)
    RecyclerView mRcvClass;
    @BindView(R.id.rcvFastMenu)
    RecyclerView rcvFastMenu;
    @BindView(R.id.tvSchoolYear)
    TextView tvSchoolYear;
    @BindView(R.id.labelMessage)
    TextView labelMessage;
    @BindView(R.id.labelClass)
    TextView labelClass;
    @BindView(R.id.mLayoutHome)
    LinearLayout mLayoutHome;
    @BindView(R.id.mImgMessageExp)
    ImageView mImgMessageExp;
    @BindView(R.id.mImgClassExp)
    ImageView mImgClassExp;
    @BindView(R.id.relativeLayoutTitleClass)
    RelativeLayout relativeLayoutTitleClass;
    @BindView(R.id.relativeLayoutTitleMessage)
    RelativeLayout relativeLayoutTitleMessage;
    @BindView(R.id.rlBG)
    RelativeLayout rlBG;
    @BindView(R.id.cvTKB)
    CardView cvTKB;
    @BindView(R.id.cvBG)
    CardView cvBG;
    @BindView(R.id.rlFastMenu)
    RelativeLayout rlFastMenu;
    @BindView(R.id.cvMessage)
    CardView cvMessage;
    @BindView(R.id.rcvBGMorning)
    RecyclerView rcvBGMorning;
    @BindView(R.id.rcvBGAfternoon)
    RecyclerView rcvBGAfternoon;
    @BindView(R.id.rcvBGEvening)
    RecyclerView rcvBGEvening;
    @BindView(R.id.ivScoreList)
    ImageView ivScoreList;
    @BindView(R.id.llBeNgoan)
    LinearLayout llBeNgoan;
    @BindView(R.id.llConduct)
    LinearLayout llConduct;
    @BindView(R.id.llScoreList)
    LinearLayout llScoreList;
    @BindView(R.id.llCanDo)
    LinearLayout llCanDo;
    @BindView(R.id.llSelectionBG)
    LinearLayout llSelectionBG;
    @BindView(R.id.tvScoreListHome)
    TextView tvScoreListHome;
    @BindView(R.id.rcvTKBMorning)
    RecyclerView rcvTKBMorning;
    @BindView(R.id.rcvTKNAfternoon)
    RecyclerView rcvTKNAfternoon;
    @BindView(R.id.rcvTKBEvening)
    RecyclerView rcvTKBEvening;
    @BindView(R.id.tvTKBTittle)
    TextView tvTKBTittle;
    @BindView(R.id.imvTKBTittle)
    ImageView imvTKBTittle;
    @BindView(R.id.imvBGTittle)
    ImageView imvBGTittle;
    @BindView(R.id.rlTKB)
    RelativeLayout rlTKB;
    @BindView(R.id.tvBGTittle)
    TextView tvBGTittle;
    @BindView(R.id.containAccount)
    RelativeLayout containAccount;
    @BindView(R.id.imvNotify)
    ImageView imvNotify;
    @BindView(R.id.tvBadge)
    TextView tvBadge;
    @BindView(R.id.srlRefresh)
    TwinklingRefreshLayout srlRefresh;
    @BindView(R.id.rlGoNextSetting)
    RelativeLayout rlGoNextSetting;
    /**
     * Holds the unread-count subscription. It is created in onViewCreated and disposed and set to null in onDestroyView,
     * so loadUnreadCount only works between those two.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Created and attached in onViewCreated. Every step of the first-load chain and each
     * pull-to-refresh goes through it, and onDestroyView calls destroy on it.
     */
    private HomePresenter homePresenter;
    /**
     * Receives the Base64 chunks of a new avatar; its result comes back through showBaseResult.
     */
    private ImageUploadPresenter imageUploadPresenter;
    private MessageAdapter4 messageAdapter;
    /**
     * Decoded from the picked or captured file in onActivityResult, and put into imgUser only once
     * showBaseResult reports a successful upload.
     */
    private Bitmap avatarBitmap;
    private HomeMenuAdapter fastMenuAdapter;
    private HomeTeachingScheduleAdapter teachingScheduleAdapter;
    private boolean isBgExpanded;
    /**
     * Toggled by expandMessageList, which flips the icon and the visibility of the list and its
     * card; onViewCreated starts all three expanded flags at true.
     */
    private boolean isMessageExpanded;
    private boolean isClassExpanded;
    /**
     * Copied from the IS_UPDATE_IMAGE preference in showGeneralInfo and passed to the bottom sheet
     * in showProfileImageOptions.
     */
    private boolean isUpdateImage;
    /**
     * True until onResume redraws from cache. After that, applyGeneralInformation no longer writes
     * PREF_CURRENT_SCHOOL_YEAR_ID.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by showUserInfo and read by initTeachingScheduleBundle, so the bundle carries a name
     * only after general information has been shown.
     */
    private String teacherName;
    private TeachingScheduleBundle teachingScheduleBundle;
    private ClassHomeAdapter classAdapter;
    private int selectedMenuId = -1;
    private MessageDialogFragment messageDialog;
    /**
     * Taken from the user in showGeneralInfo and stays 0 until then; it goes into the teaching
     * schedule bundle.
     */
    private int userType = 0;
    /**
     * Created by onHomeError and hidden by onHomeEmpty. Each stays null until onHomeError first
     * runs, hence the null checks in onHomeEmpty.
     */
    private SkeletonScreen messageSkeleton, tkbSkeleton, bgSkeleton, menuSkeleton;
    private RecyclerViewSkeletonScreen classSkeleton;

    /**
     * Static, so it is shared by every instance. When true, onViewCreated reloads even with cached data and
     * onResume skips its redraw. showGeneralInfo resets it at its start.
     */
    public static boolean forceReload = false;
    /**
     * Last response of each kind. The show methods store their argument only when it is non-null,
     * so onResume replays the latest data and a null reply keeps the older one.
     */
    private HomeGeneralInformationResponse generalInfoResponse;
    private HomeGeneralInformationModel generalInformationModel;
    private HomeListMenuResponse listMenuResponse;
    private HomeNotificationListResponse notificationResponse;
    private HomeTimeTableResponse timeTableResponse;
    private HomeTeachingScheduleResponse teachingScheduleResponse;
    private HomeListClassResponse listClassResponse;
    /**
     * Reads the whole file into a byte array sized from its length and returns it as one Base64
     * line, because NO_WRAP suppresses line breaks. Base64 turns every 3 bytes into 4 characters,
     * so a 3000-byte file gives 4000 characters. If opening or reading throws, the error is
     * logged, and the array, still zero-filled at the file's length, is encoded anyway. The stream
     * is closed in finally in every case.
     */
    private String readFileAsBase64(File file) {
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        BufferedInputStream buf = null;
        try {
            buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException(HomeFragment.class.getSimpleName(), "encodeFileToBase64Binary", e);
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    AppLogger.logException(HomeFragment.class.getName(), "encodeFileToBase64Binary", e);
                }
            }
        }

        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Draws user and school info, loads the server avatar unless a freshly chosen picture is
     * pending, and saves the user's fields to preferences. showSchoolInfo, called here, is what
     * writes PREF_SCHOOLS_GRADE, which showGeneralInfo parses right after this returns. A null
     * model changes nothing.
     */
    private void applyGeneralInformation(HomeGeneralInformationModel data) {
        if (data != null) {
            showUserInfo(data.getHomeUser());
            showSchoolInfo(data);
            if (isLoadAvatar) {
                loadAvatar(data.getHomeUser().getAvatarUrl());
            }

            saveUserPrefs(data.getHomeUser());
            // Re-armed after one pass, so only the reload right after an avatar change skips the
            // server image.
            isLoadAvatar = true;
            // update academic year
            if (isFirstLoad && data.getHomeAcademicYears() != null) {
                for (int i = 0; i < data.getHomeAcademicYears().size(); i++) {
                    if (data.getHomeAcademicYears().get(i).isSelected()) {
                        AppUtils.savePreferenceString("PREF_CURRENT_SCHOOL_YEAR_ID", String.valueOf(data.getHomeAcademicYears().get(i).getAcademicYearId()));
                        break;
                    }
                }
            }
        }

    }

    //region Fragment factory

    public static HomeFragment newInstance(String title, boolean isLoading) {
        // onViewCreated throws IllegalArgumentException when arguments are missing, so the
        // fragment must be built through this factory. The title and isLoading flag are stored
        // under fixed keys.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("TITLE_ARGUMENTS", title);
        args.putBoolean("isLoading", isLoading);
        fragment.setArguments(args);
        return fragment;
    }

    //endregion
    private String getAppliedLevelName(HomeAppliedLevels appliedLevels) {
        // Maps applied level ids 1 to 5 to display labels. Any other id gives an empty string,
        // which leaves the level part of the school year line blank.
        String name = "";
        if (appliedLevels.getAppliedLevelId() == 1) {
            name = "Cấp 1";
        } else if (appliedLevels.getAppliedLevelId() == 2) {
            name = "Cấp 2";
        } else if (appliedLevels.getAppliedLevelId() == 3) {
            name = "Cấp 3";
        } else if (appliedLevels.getAppliedLevelId() == 4) {
            name = "Cấp nhà trẻ";
        } else if (appliedLevels.getAppliedLevelId() == 5) {
            name = " Cấp mẫu giáo";
        }
        return name;
    }

    /**
     * Saves the count to PREF_NEW_NOTIFICATION before drawing it. Counts above 99 show as "99+" at
     * the 8sp size, 1 to 99 show as digits at 10sp, and 0 or less hide the badge. The pixel size
     * is divided by display density because setTextSize takes sp by default; at density 2, a 20 px
     * dimension becomes 10. It declares Exception so it fits the RxJava 2 Consumer used in
     * loadUnreadCount.
     */
    private void updateNotificationBadge(Integer count) throws Exception {
        AppUtils.savePreferenceLong("PREF_NEW_NOTIFICATION", count);
        if (count > 0) {
            if (count > 99) {
                tvBadge.setText("99+");
                tvBadge.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_8sp) / getResources().getDisplayMetrics().density));
            } else {
                tvBadge.setText(String.valueOf(count));
                tvBadge.setTextSize((getResources().getDimensionPixelSize(R.dimen.text_size_10sp) / getResources().getDisplayMetrics().density));
            }
            tvBadge.setVisibility(View.VISIBLE);
        } else {
            tvBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when MainActivity's isFastClick reports true. Type 2 items open the sender's
     * mail list. Every other type is turned into a Notification and opened alongside its
     * neighbours by openNotificationDetail.
     */
    private void openMessage(Message messages) {
        if (((MainActivity) Objects.requireNonNull(getActivity())).isFastClick())
            return;
        if (messages.getMessageType() == 2) {
            MailMessageListActivity.startWithSender(getContext(), messages.getMessageSenderId(), messages.getMessageSenderName());
        } else {
            openNotificationDetail(Message.toNotification(messages));

        }
    }

    /**
     * Opens the class menu dialog through the child fragment manager, so the dialog is tied to
     * this fragment's lifecycle, and keeps its reference in classDetailDialog. The getActivity()
     * result is cast, so the host must be MainActivity.
     */
    private void showClassDetailMenu(int index, ClassObject classObject) {
        if (((MainActivity) getActivity()).isFastClick())
            return;
        classDetailDialog = ClassDetailMenuDialogFragment.newInstance(classObject);
        classDetailDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Serves as the dismiss listener of showMessage dialogs. An error shown while the splash is
     * still up therefore also takes the splash down once the user closes it.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideSplashScreen();
        }
    }

    /**
     * Opens the image viewer for the logged-in user's id, flagged as not a student, with the home
     * placeholder drawable as its default image.
     */
    private void openAvatarImage() {
        Bundle bundle = new Bundle();
        bundle.putString(ImageDetailActivity.studentIdExtra, AppUtils.getPreferenceString("PREF_USER_ID"));
        bundle.putBoolean(ImageDetailActivity.isStudentExtra, false);
        bundle.putInt(ImageDetailActivity.defaultImageExtra, R.drawable.ic_avatar_null_home);
        Intent intent = new Intent(getContext(), ImageDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Writes the user's ids, name, permissions, location ids, avatar URL and role to preferences,
     * turning ids into strings with String.valueOf. Other methods read them back:
     * initTeachingScheduleBundle parses PREF_TEACHER_ID, and showNotificationList reads
     * PREF_USER_ROLE_ID fresh each time, unlike the roleId field. The full name is stored under
     * two keys.
     */
    private void saveUserPrefs(HomeUser user) {
        AppUtils.savePreferenceString("PREF_SCHOOLS_ID", String.valueOf(user.getSchoolId()));
        AppUtils.savePreferenceString("PREF_TEACHER_ID", String.valueOf(user.getTeacherId()));
        AppUtils.savePreferenceString("PREF_USER_FULLNAME_PROFILE", String.valueOf(user.getFullName()));
        AppUtils.savePreferenceString("TEACHER_NAME", String.valueOf(user.getFullName()));
        AppUtils.savePreferenceString("PREF_SUPER_VISING_DEPT_ID", String.valueOf(user.getSupervisingDeptId()));
        AppUtils.savePreferenceBoolean("PREF_USER_CAN_SEND_MSG", user.isCanSendMsg());
        AppUtils.savePreferenceBoolean("PREF_USER_CAN_SEND_MSG_GROUP", user.isCanSendMsgGroup());
        AppUtils.savePreferenceBoolean("PREF_USER_CAN_VIEW_STATISTIC", user.isCanViewStatistic());
        AppUtils.savePreferenceString("PREF_PROVINCE_ID", String.valueOf(user.getProvinceId()));
        AppUtils.savePreferenceString("PREF_DISTRICT_ID", String.valueOf(user.getDistrictId()));
        AppUtils.savePreferenceString("PREF_USER_IMAGE", user.getAvatarUrl());
        AppUtils.savePreferenceString("PREF_USER_ROLE_ID", String.valueOf(user.getUeRoleId()));
        AppUtils.saveNewMessageNotifyFlag(user.isNotifyWhenReceiveNewMessage());
        AppUtils.saveScheduleChangedFlag(user.isNotifyWhenScheduleWasChanged());
    }

    /**
     * Copies the last camera capture into a public pictures folder and asks the media scanner to
     * index it so galleries list it, then deletes the capture. If the folder cannot be created,
     * getTag() is called and nothing is written.
     */
    private void saveImageToGallery() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File directory = new File(folder, "SMAS+");
        if (!directory.exists() && !directory.mkdirs()) {
            getTag();
            return;
        }

        String timeStamp = new SimpleDateFormat("yyyymmddhhmmss").format(new Date());
        String imageName = timeStamp + ".jpg";
        String imagePath = directory.getPath() +
                File.separator + imageName;
        File imageFile = new File(imagePath);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imageFile);
            try {
                // The source is the file CapturePhotoActivity left behind. It is deleted only
                // after its bytes are written and the scan broadcast is sent; when there is no
                // such file, nothing is written.
                File fileTemp = CapturePhotoActivity.getImageFile();
                if (fileTemp != null) {
                    fos.write(AppUtils.readFileBytes(fileTemp.getAbsolutePath()));
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(imageFile));
                    getContext().sendBroadcast(intent);
                    CapturePhotoActivity.deleteImageFile();
                }
            } finally {
                // Closing in finally releases the stream even if the copy or the broadcast throws.
                // Any exception, including one from close, reaches the outer catch and is logged.
                fos.close();
            }
        } catch (Exception e) {
            AppLogger.logException("saveImage", "profileDetail", e);
        }
    }

    /**
     * TextUtils.isEmpty is true for null as well as for an empty string, so a missing URL shows
     * the placeholder drawable. Otherwise Glide fetches the image asynchronously into imgUser.
     */
    private void loadAvatar(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(getContext2())
                    .load(avatarUrl)
                    .into(imgUser);
        } else {
            imgUser.setImageResource(R.drawable.ic_avatar_null_home);
        }
    }

    /**
     * Lets other screens ask for a full reload the next time this fragment's view is created;
     * showGeneralInfo clears the flag again.
     */
    public static void setForceReload(boolean reload) {
        forceReload = reload;
    }

    /**
     * Builds the bundle for the teaching schedule screen from PREF_TEACHER_ID, parsed as a long
     * and narrowed to int, plus teacherName and userType. It is marked as the current year when
     * the year saved at first load equals the year selected in the latest general info, compared
     * as strings.
     */
    private void initTeachingScheduleBundle() {
        teachingScheduleBundle = new TeachingScheduleBundle((int) Long.parseLong(AppUtils.getPreferenceString("PREF_TEACHER_ID")), teacherName, "", "", "", "", "", 1, userType, 0);
        teachingScheduleBundle.setCurrentYear(AppUtils.getPreferenceString("PREF_CURRENT_SCHOOL_YEAR_ID").equals(AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID")));
    }

    /**
     * Caches the teacher name for the schedule bundle and shows it; an empty name hides the label.
     * The settings and camera buttons become visible here, but showGeneralInfo then sets the
     * camera button again from the user's update-image flag.
     */
    private void showUserInfo(HomeUser user) {
        teacherName = user.getFullName();
        rlGoNextSetting.setVisibility(View.VISIBLE);
        imgTakingBtn.setVisibility(View.VISIBLE);
        tvUsername.setText(TextUtils.isEmpty(teacherName) ? "" : teacherName);
        tvUsername.setVisibility(TextUtils.isEmpty(teacherName) ? View.GONE : View.VISIBLE);
        AppUtils.savePreferenceString("PREF_TEACHER_NAME", teacherName);
    }

    /**
     * Rebuilds the saved grade and year lists from the response, writes the selected level and
     * year to preferences, then shows "Năm học:" followed by the year title, " | " and the level
     * label. If several levels or years are marked selected, the later one wins because the loops
     * do not stop. A NullPointerException, for example from a null school name, ends the method
     * silently, and preferences written before it stay.
     */
    private void showSchoolInfo(HomeGeneralInformationModel data) {
        try {
            List<SchoolGrade> grades = new ArrayList<>();
            List<SchoolYear> years = new ArrayList<>();
            String gradeName = "";
            if (!AppUtils.isNullOrEmpty(data.getHomeAppliedLevels())) {
                ArrayList<HomeAppliedLevels> appliedLevels = data.getHomeAppliedLevels();
                AppUtils.savePreferenceString("PREF_SCHOOL_NAME", data.getHomeUser().getSchoolName().trim());
                for (int i = 0; i < appliedLevels.size(); i++) {
                    SchoolGrade grade = new SchoolGrade();
                    grade.setTitle(appliedLevels.get(i).getTitle());
                    grade.setGrade(appliedLevels.get(i).getAppliedLevelId());
                    grades.add(grade);
                    if (appliedLevels.get(i).isSelected()) {
                        AppUtils.savePreferenceString("PREF_SCHOOLS_GRADE", String.valueOf(appliedLevels.get(i).getAppliedLevelId()));
                        gradeId = appliedLevels.get(i).getAppliedLevelId();
                        AppUtils.savePreferenceString("PREF_PRE_SCHOOLS_GRADE", String.valueOf(appliedLevels.get(i).getAppliedLevelId()));
                        // The level id also sets which schedule menu MainActivity shows. The cast
                        // is checked only for null, so the context must be MainActivity.
                        MainActivity activity = (MainActivity) getContext();
                        if (activity != null) {
                            activity.updateScheduleMenuVisibility(String.valueOf(appliedLevels.get(i).getAppliedLevelId()));
                        }
                        gradeName = getAppliedLevelName(appliedLevels.get(i));
                    }
                }
                AppUtils.saveSchoolGrades(grades);
            }
            String yearName = "";
            if (!AppUtils.isNullOrEmpty(data.getHomeAcademicYears())) {
                ArrayList<HomeAcademicYears> academicYears = data.getHomeAcademicYears();
                for (int i = 0; i < academicYears.size(); i++) {
                    SchoolYear year = new SchoolYear();
                    year.setSchoolYearId(academicYears.get(i).getAcademicYearId());
                    year.setTitle(academicYears.get(i).getTitle());
                    years.add(year);
                    if (academicYears.get(i).isSelected()) {
                        AppUtils.savePreferenceString("PREF_SCHOOLS_YEAR_ID", String.valueOf(academicYears.get(i).getAcademicYearId()));
                        yearName = academicYears.get(i).getTitle();
                    }
                }
                AppUtils.saveSchoolYears(years);
            }
            // With no selected year the line is emptied and hidden, even when a level was
            // selected.
            tvSchoolYear.setText(!TextUtils.isEmpty(yearName) ? "Năm học:" + yearName + " | " + gradeName : "");
            tvSchoolYear.setVisibility(TextUtils.isEmpty(yearName) ? View.GONE : View.VISIBLE);
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    /**
     * Shows the what's-new dialog once. The just-updated flag is cleared, the current version
     * stored and the saved content emptied before the dialog opens, so the check in onViewCreated fails on
     * the next start.
     */
    @Override
    public void showHomeMessage(String message) {
        if (getActivity() != null) {
            AppUtils.savePreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", false);
            AppUtils.savePreferenceString("PREF_CURRENT_VERSION", AppUtils.getAppVersion());
            String content = AppUtils.getPreferenceString("PREF_CURRENT_VERSION_CONTENT");
            AppUtils.savePreferenceString("PREF_CURRENT_VERSION_CONTENT", "");
            UpdateAppDialog dialog = UpdateAppDialog.newInstance(1, content, false, null, null, null);
            // commitAllowingStateLoss lets the dialog be added after the activity has saved its
            // state, where a plain commit would throw IllegalStateException; in that case the
            // dialog may not survive a restore.
            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, null).commitAllowingStateLoss();
        }
    }

    @Override
    public void showMessage(String message, boolean isError) {
        // Shows the text in a rounded custom dialog. The layout is inflated against the activity's
        // content view with attachToRoot false, so its layout params resolve without attaching it
        // there. isFinishing is checked so that no dialog is shown on an activity that is closing.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomMenuAlertDialog);
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rounded_corners, viewGroup, false);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        ((TextView) dialogView.findViewById(R.id.tvContent)).setText(message);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.setOnDismissListener(dialog -> onDialogDismissed(dialog));
        if (!getActivity().isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Number of fast-menu entries from the last showMenuList call; it chooses the grid layout.
     */
    private int fastMenuCount = 0;
    /**
     * Selected applied level id, set in showSchoolInfo.
     */
    private int gradeId;

    @Override
    public void showMenuList(HomeListMenuResponse response, boolean isFirstLoadApp) {
        if (response != null) {
            listMenuResponse = response;
            AppUtils.saveMenuItems(response.getHomeListMenuModels());
            ArrayList<HomeListMenuModel> listCategoriesFastMenu = new ArrayList<>();
            HomeListMenuModel menuItem = new HomeListMenuModel();

            if (response.getHomeListMenuModels() != null) {
                for (int i = 0; i < response.getHomeListMenuModels().size(); i++) {
                    if (response.getHomeListMenuModels().get(i).getType() == 1 || response.getHomeListMenuModels().get(i).getType() == 3) {
                        listCategoriesFastMenu.add(response.getHomeListMenuModels().get(i));
                    }
                }
            }
            fastMenuCount = listCategoriesFastMenu.size();

            if (fastMenuCount <= 8) {
                rcvFastMenu.setLayoutManager(new GridLayoutManager(getContext2(), 4));

            } else {
                // Clears any fling listener left from an earlier call before the new helper is
                // attached. onResume and the refresh handler clear it on this list and on the
                // class list as well.
                rcvFastMenu.setOnFlingListener(null);
                rcvFastMenu.setLayoutManager(new GridLayoutManager(getContext2(), 2, GridLayoutManager.HORIZONTAL, false));
                FastMenuSnapHelper helper = new FastMenuSnapHelper();
                helper.attachToRecyclerView(rcvFastMenu);
            }

            fastMenuAdapter = new HomeMenuAdapter(HomeFragment.this);
            fastMenuAdapter.setMenus(listCategoriesFastMenu);
            rcvFastMenu.setAdapter(fastMenuAdapter);

        }
        if (isFirstLoadApp) {
            homePresenter.loadClassList(Integer.parseInt(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE")));
        }
    }

    @Override
    public void showClassList(HomeListClassResponse response, boolean isFirstLoadApp) {
        if (response != null) {
            this.listClassResponse = response;

            List<ClassObject> rawClasses = new ArrayList<>();
            ArrayList<HomeClassObject> list = response.getData();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ClassObject classObject = new ClassObject();
                    classObject.setClassName(list.get(i).getClassName());
                    classObject.setClassId(list.get(i).getClassId());
                    classObject.setClassTotal(list.get(i).getTotalPupil());
                    classObject.setTeacherName(list.get(i).getTeacherName());
                    classObject.setSubTeacherName(list.get(i).getSubTeacherName());
                    classObject.setClassVNEN(list.get(i).isVNEN());
                    classObject.setNumFemale(list.get(i).getTotalFemale());
                    classObject.setNumMale(list.get(i).getTotalMale());
                    classObject.setCircularId(list.get(i).getCircularsId());
                    List<Section> sections = new ArrayList<>();
                    for (int j = 0; j < list.get(i).getHomeSections().size(); j++) {
                        Section section = new Section();
                        section.setSectionId(list.get(i).getHomeSections().get(j).getSectionId());
                        section.setSectionName(list.get(i).getHomeSections().get(j).getSectionName());
                        sections.add(section);
                    }
                    classObject.setSections(sections);
                    classObject.setAttendanceSections(sections);
                    rawClasses.add(classObject);
                }
            }

            // classList is cleared even when the new response has no classes, so menu actions then
            // start with no class.
            classList.clear();
            classList.addAll(rawClasses);
            if (!rawClasses.isEmpty()) {
                classAdapter.clear();
                classAdapter.addClasses(rawClasses);
                classAdapter.notifyDataSetChanged();
                labelClass.setVisibility(View.GONE);
                mRcvClass.setVisibility(View.VISIBLE);
            } else {
                relativeLayoutTitleClass.setVisibility(View.GONE);
                mRcvClass.setVisibility(View.GONE);
                labelClass.setVisibility(View.GONE);
            }
        }
        if (isFirstLoadApp) {
            homePresenter.loadNotifications(generalInfoResponse.getHomeGeneralInformationModel().getHomeUser().getSupervisingDeptId());
        }
    }

    /**
     * Counts unread notifications for the current user in the local database and updates the
     * badge. The subscription is kept in compositeDisposable so onDestroyView ends it; this must not run
     * after onDestroyView, when that field is null.
     */
    public void loadUnreadCount() {
        AppDatabase database = Room.databaseBuilder(getContext2(), AppDatabase.class, "SMAS+").build();
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        // The query runs on the io scheduler and the badge update on the main thread, because
        // updateNotificationBadge touches views; errors are only printed.
        compositeDisposable.add(
                database
                        .notificationDao()
                        .getUnreadCount(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> updateNotificationBadge(count), Throwable::printStackTrace)
        );
    }

    /**
     * Takes the value of Date.getDay, where 0 is Sunday and 6 is Saturday, and returns the
     * matching label: Sunday's first, then "Thứ 2" to "Thứ 7". Values outside 0 to 6 give an empty
     * string.
     */
    String getDayOfWeekName(int day) {
        String dayOfWeek = "";

        switch (day) {
            case 0:
                dayOfWeek = "Chủ Nhật";
                break;
            case 1:
                dayOfWeek = "Thứ 2";
                break;
            case 2:
                dayOfWeek = "Thứ 3";
                break;
            case 3:
                dayOfWeek = "Thứ 4";
                break;
            case 4:
                dayOfWeek = "Thứ 5";
                break;
            case 5:
                dayOfWeek = "Thứ 6";
                break;
            case 6:
                dayOfWeek = "Thứ 7";
                break;
        }

        return dayOfWeek;
    }

    /**
     * Label holders reused across loop iterations and across calls. A section outside 1 to 3, or a
     * lesson outside 1 to 5, keeps the label set for the item handled before it.
     */
    private String tkbSectionName = "";
    private String tkbLessonName = "";
    private String bgLessonName = "";
    private String bgSectionName = "";

    /**
     * Appends exactly length consecutive pieces of input to stringList. Each piece is
     * input.length()/length characters, and the last one also takes the remainder. The caller
     * passes encoded.length()/1024/7 + 1, so 15000 characters give 3 pieces of 5000, and 100
     * characters give 1 piece holding all of it. length must be at least 1, or the division throws
     * ArithmeticException.
     */
    public void splitStringIntoList(String input, List<String> stringList, int length) {
        int partLength = input.length() /length ;

        for (int i = 0; i < length; i++) {
            int startIndex = i * partLength;
            int endIndex;

            if (i != length - 1) {
                endIndex = startIndex + partLength;
            } else {
                endIndex = input.length();
            }

            String part = input.substring(startIndex, endIndex);
            stringList.add(part);
        }


    }

    /**
     * Builds the message and class adapters and hands them the click listeners, so setupListeners
     * must run first or they receive null. The message list is vertical with a view cache of
     * three; the class list scrolls horizontally.
     */
    protected void setupRecyclerViews() {
        messageAdapter = new MessageAdapter4();
        messageAdapter.setListener(messageClickListener);
        mRcvMessages.setLayoutManager(new LinearLayoutManager(getContext2()));
        mRcvMessages.setHasFixedSize(true);
        mRcvMessages.setItemViewCacheSize(3);
        mRcvMessages.setAdapter(messageAdapter);

        LessonAdapter lessonAdapter = new LessonAdapter();
        teachingScheduleAdapter = new HomeTeachingScheduleAdapter();

        classAdapter = new ClassHomeAdapter();
        classAdapter.setListener(classClickListener);
        mRcvClass.setHasFixedSize(true);
        mRcvClass.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.HORIZONTAL, false));
        mRcvClass.setAdapter(classAdapter);
    }

    // Interfaces for list items
    private MessageClickCallback messageClickListener;
    /**
     * Both callbacks are assigned in setupListeners and captured by the adapters in
     * setupRecyclerViews.
     */
    private ClassObjectCallback classClickListener;

    // Dialog instances
    private ClassDetailMenuDialogFragment classDetailDialog;

    // Data
    private List<ClassObject> classList = new ArrayList<>();

    /**
     * Wraps openMessage and showClassDetailMenu as the list callbacks; onViewCreated calls this
     * before setupRecyclerViews.
     */
    protected void setupListeners() {
        messageClickListener = messages -> openMessage(messages);
        classClickListener = (position, classObject) -> showClassDetailMenu(position, classObject);
    }

    //region Lifecycle
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 13 is the leave approval screen started by openLeaveApproval. Result 12 carries
        // a SchoolLeaveApprovalBundle, and the More tab is shown with it. requireNonNull throws if
        // the result has no extras.
        if (requestCode == 13 && resultCode == 12) {//show tab Khac
            if (data != null) {
                Bundle bundle = data.getExtras();
                Objects.requireNonNull(bundle);
                SchoolLeaveApprovalBundle schoolLeaveBundle = bundle.getParcelable("ARG_SCHOOL_LEAVE_BUNDLE");
                MainActivity mainActivity = ((MainActivity) getActivity());
                if (mainActivity != null) {
                    mainActivity.showFragment(OtherFragment.newInstance(getString(R.string.menu_more), true, schoolLeaveBundle), "HOME_TAG", false); // from activity result.
                }
            }
        }


        // Request 1 is the image picker. isLoadAvatar is cleared so the next
        // applyGeneralInformation leaves imgUser alone, and the bitmap is kept for showBaseResult.
        // The file is then Base64-encoded and split into pieces of roughly 7168 characters before
        // upload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("path");
                File imageFile = new File(path);
                if (imageFile.exists()) {
                    isLoadAvatar = false;
                    this.avatarBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    imgUser.setVisibility(View.VISIBLE);
                    String encoded = readFileAsBase64(imageFile);
                    ArrayList<String> stringList = new ArrayList<>();
                    splitStringIntoList(encoded, stringList, encoded.length() / 1024 / 7 + 1);
                    imageUploadPresenter.uploadImages(stringList);// send to server avatar
                }

            }
        }
        // Request 2 is the camera. It uses the same encoding as the picker, but the capture is
        // first copied to the gallery, and the upload is skipped with a message when the file is
        // over 3 MB.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String path = data.getStringExtra("path");
                    File photoFile = new File(path);
                    if (photoFile.exists()) {
                        isLoadAvatar = false;
                        this.avatarBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                        imgUser.setVisibility(View.VISIBLE);
                        String encoded = readFileAsBase64(photoFile);
                        ArrayList<String> stringList = new ArrayList<>();
                        splitStringIntoList(encoded, stringList, encoded.length() / 1024 / 7 + 1);
                        saveImageToGallery();
                        // Both divisions work on long values, so the size is rounded down to whole
                        // megabytes before widening to double. A 5,000,000-byte file gives 4 and
                        // is refused; 3,500,000 bytes gives 3 and is uploaded.
                        double fileSizeInMB = photoFile.length() / 1024L / 1024L;
                        if (fileSizeInMB > 3.0) {
                            AppUtils.showMessage(getContext(), getString(R.string.upload_file_size), Toast.LENGTH_LONG, 0);
                            return;
                        } else {
                            imageUploadPresenter.uploadImages(stringList);// send to server avatar

                        }
                    }
                }
            } else if (resultCode == 4) {
                // Result code 4 from the camera screen opens it again.
                openCamera();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code 2 is what onActivityResult checks for a camera result.
     */
    public void openCamera() {
        CapturePhotoActivity.startForFragment(getActivity(), this, 2);
    }

    /**
     * Request code 1 sends the result to the picker branch of onActivityResult, and the extras ask
     * the picker to bound the bitmap to 300 by 400.
     */
    public void openImagePicker() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("request_code", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        // setting maximum bitmap width and height
        intent.putExtra("max_width", 300);
        intent.putExtra("max_height", 400);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onHomeEmpty() {
        if (bgSkeleton != null) {
            bgSkeleton.hide();
        }
        if (messageSkeleton != null) {
            messageSkeleton.hide();
        }
        if (tkbSkeleton != null) {
            tkbSkeleton.hide();
        }
        if (menuSkeleton != null) {
            menuSkeleton.hide();
        }
        if (classSkeleton != null) {
            classSkeleton.hide();
        }
    }

    /**
     * Opens leave approval with all statuses, grades and classes. The date range runs from the
     * semester start saved by showGeneralInfo to seven days after today, formatted dd/MM/yyyy.
     * Request code 13 matches the branch in onActivityResult.
     */
    public void openLeaveApproval() {
        selectedMenuId = R.id.llLeave;
        SchoolLeaveApprovalBundle leaveSearch = new SchoolLeaveApprovalBundle();
        leaveSearch.setSearchTerm("");
        SchoolLeaveApprovalBundle leaveBundle = new SchoolLeaveApprovalBundle();
        leaveBundle.setStatusName("Tất cả trạng thái");
        leaveBundle.setStatusId(0);
        leaveBundle.setGradeId(0L);
        leaveBundle.setGradeName("Tất cả các khối");
        leaveBundle.setGradePosition(0);
        leaveBundle.setClassId(0L);
        leaveBundle.setClassName("Tất cả các lớp");
        leaveBundle.setClassPosition(0);
        leaveBundle.setFromDate(AppUtils.getPreferenceString("START_SEMESTER_DATE"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        // Calendar carries over month and year ends, so seven days after the 28th of a 30-day
        // month gives the 5th of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 7); // Thêm 7 ngày vào ngày hiện tại
        leaveBundle.setToDate(sdf.format(calendar.getTime()));
        leaveBundle.setSearchTerm("");
        // The ids and positions of 0 go with the all-statuses, all-grades and all-classes labels
        // set above. Request code 13 brings the result back to onActivityResult.
        SchoolLeaveApprovalSelectionFromHomeActivity.start(getContext2(), leaveBundle, 13);


    }

    @Override
    public void onHomeError() {

        messageSkeleton = Skeleton.bind(relativeLayoutTitleMessage)
                .shimmer(false)
                .load(R.layout.item_message_skeleton)
                .show();
        tkbSkeleton = Skeleton.bind(rlTKB)
                .shimmer(false)
                .load(R.layout.item_tkb_skeleton)
                .show();
        bgSkeleton = Skeleton.bind(rlBG)
                .shimmer(false)
                .load(R.layout.item_bg_skeleton)
                .show();
        menuSkeleton = Skeleton.bind(rlFastMenu)
                .shimmer(false)
                .load(R.layout.item_home_menu_skeleton)
                .show();
        classSkeleton = Skeleton.bind(mRcvClass)
                .shimmer(false)
                .adapter(classAdapter)
                .load(R.layout.item_home_list_class_skeleton)
                .count(5)
                .show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupStatusBar runs before super.onCreateView and casts the result of getActivity() to MainActivity, so
        // this fragment must sit in MainActivity.
        setupStatusBar();
        super.onCreateView(inflater, container, savedInstanceState);

        initView(inflater, R.layout.fragment_home, container, savedInstanceState, false, false);
        return rootView;
    }

    @Override
    public void showBaseResult(BaseResponse data) {
        if (data.isSuccess()) {
            AppUtils.showMessage(getContext(), "Upload ảnh thành công", Toast.LENGTH_SHORT, 0);
            if (avatarBitmap != null) {
                imgUser.setImageBitmap(avatarBitmap);
            }
            homePresenter.loadHome();
        } else {
            showMessage(data.getErrorMessage(), false);
        }

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onPageSelected(int itemId) {
        ClassObject objectClass = null;
        if (!classList.isEmpty()) {
            objectClass = classList.get(0);
        }
        switch (itemId) {
            case R.id.menu_diem_danh:
                StudentAttendanceSelectionBundle selectionBundle = null;
                // Picks the session by the clock. A single section is used as is. With two, the
                // switch hour is 18 if either has section id 3, otherwise 12. With three or more,
                // before 12 takes the first, before 18 the second, and later the third. For
                // section ids 1 and 3, the first is chosen at 17:00 and the second at 19:00.
                if (objectClass != null && objectClass.getSections() != null && !objectClass.getSections().isEmpty()) {
                    selectionBundle = new StudentAttendanceSelectionBundle();
                    selectionBundle.setClassObject(objectClass);
                    // Locale.US keeps the date digits in ASCII whatever the device locale.
                    selectionBundle.setDate(new SimpleDateFormat(getContext2().getString(R.string.date_format_short), Locale.US).format(Calendar.getInstance().getTime()));
                    Section section = null;
                    if (objectClass.getSections().size() == 1) {
                        section = objectClass.getSections().get(0); // section sang
                    } else if (objectClass.getSections().size() == 2) {
                        boolean is3Section = false;
                        for (int i = 0; i < objectClass.getSections().size(); i++) {
                            if (objectClass.getSections().get(i).getSectionId() == 3) {
                                is3Section = true;
                                break;
                            }
                        }
                        int hourTemp;
                        if (is3Section) {
                            hourTemp = 18; // section toi
                        } else {
                            hourTemp = 12; // section chieu
                        }
                        Calendar calendar = Calendar.getInstance();
                        if (calendar.get(Calendar.HOUR_OF_DAY) < hourTemp) {
                            section = objectClass.getSections().get(0); // section sang
                        } else {
                            section = objectClass.getSections().get(1);
                        }
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        if (calendar.get(Calendar.HOUR_OF_DAY) < 12) { // truoc 12h
                            section = objectClass.getSections().get(0); // section sang
                        } else if (calendar.get(Calendar.HOUR_OF_DAY) < 18) { // 12h -> 18h
                            section = objectClass.getSections().get(1); // section chieu
                        } else { // sau 18h
                            section = objectClass.getSections().get(2); // section toi
                        }
                    }
                    selectionBundle.setSection(section);
                }
                StudentAttendanceSelectionActivity.start(getContext2(), selectionBundle);
                break;
            case R.id.menu_danh_gia_hoat_dong:
                if (objectClass != null) {
                    ActiveEvaluateActivity.start(getContext2(), objectClass);
                }
                break;
            case R.id.menu_danh_gia_phat_trien:
                if (objectClass != null) {
                    EvolutionActivity.launch(getContext2(), objectClass);
                }
                break;
            case R.id.menu_ho_so:// ho so
                ChooseClassForStudentProfileActivity.start(getContext2(), new ClassObject(), true);
                break;
            case R.id.menu_lien_lac:
                SelectionContactActivity.launch(getContext2(),new ClassItem());
                break;
            case R.id.menu_bao_giang:
                // initTeachingScheduleBundle reads teacherName and userType, so general info must
                // have been shown first.
                initTeachingScheduleBundle();
                TeachingScheduleSelectActivity.start(getContext2(), teachingScheduleBundle, true);
                break;
            case R.id.menu_gui_tin_nhan_gv:
                ChooseContactGroupTeacherActivity.start(getContext2());
                break;
            case R.id.menu_cau_chuyen_lop_hoc:
                StoryChooseClassActivity.start(getContext2(),false,0);
                break;
            case R.id.menu_quan_ly_thong_bao:
                NotificationActivity.start(getContext2());
                break;
            case R.id.menu_be_ngoan:
                GoodKidSelectionFromHomeActivity.start(getContext2(), new GoodKidSelectionBundle(), GoodKidEvaluationV2Activity.class, false, 97, 1);

                break;
            case R.id.menu_can_do_suc_khoe:
                HealthScaleSelectionFromHomeActivity.start(getContext2(), new HealthScaleSelectionBundle(), 11111);

                break;
            case R.id.menu_hanh_kiem:
                ConductSelectionActivity.start(getContext2(), null, getString(R.string.conduct_selection_title), false, null, null, false, 0, false);
                break;
            case R.id.menu_vi_pham:
                NoCheckPermissionsActivity.start(getContext2());
                break;
            case R.id.menu_thong_ke:
                NoCheckPermissionsActivity.start(getContext2());
                break;
            case R.id.menu_so_danh_gia:
                EvaluationSelectionFromHomeActivity.launch(getContext2(), new EvaluationSelectionBundle(), EvaluationPrimaryTablayoutActivity.class, false, 12345, 1);
                break;
            case R.id.menu_so_danh_gia_vnen:
                EvaluationSelectionVNENFromHomeActivity.start(getContext2(), new EvaluationSelectionVNENBundle(), EvaluationVNENTablayoutActivity.class, false, 12345, 1, false, getString(R.string.evaluation_selection_title));

                break;
            case R.id.menu_so_diem:
                ChooseEnterScoreFromHomeActivity.start(getContext2(), new ScoreListChooseEnterScoreBundle(), ScoreListActivityTabLayout.class, false, 12345, 1, getString(R.string.score_input));
                break;
            case R.id.menu_don_nghi_hoc:
                openLeaveApproval();
                return;

        }
    }

    @Override
    public void onDestroyView() {
        // Releases the dialog, presenter and subscriptions before super.onDestroyView. The dialog and
        // disposable fields are nulled so a later call finds nothing left to release.
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        if (this.homePresenter != null) {
            this.homePresenter.destroy();
        }

        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }

        super.onDestroyView();
    }

    @OnTouch(R.id.imgTakingBtn)
    public boolean onTouch(View view, MotionEvent event) {
        // Dims the account header to 60% while a finger is down and restores it on release or
        // cancel. Returning false leaves the event unconsumed, so the view's own handling still
        // runs.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            containAccount.setAlpha(1f);
        } else {
            containAccount.setAlpha(0.6f);
        }
        return false;
    }

    //region Listeners
    @OnClick(R.id.labelMessage)
    public void expandMessageList() {
        // Only roles 4 and 5, as read when the fragment was built, can collapse the message list.
        // For other roles the first tap makes the label unclickable.
        if (roleId == 4 || roleId == 5) {
            if (!isMessageExpanded) {
                mImgMessageExp.setImageResource(R.drawable.icon_minus);
                mRcvMessages.setVisibility(View.VISIBLE);
                cvMessage.setVisibility(View.VISIBLE);
                isMessageExpanded = true;
            } else {
                mImgMessageExp.setImageResource(R.drawable.ic_icon_plus);
                mRcvMessages.setVisibility(View.GONE);
                cvMessage.setVisibility(View.GONE);
                isMessageExpanded = false;
            }
        } else {
            labelMessage.setClickable(false);
        }
    }


    @OnClick(R.id.rlGoNextSetting)
    public void goNextSetting() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // Settings open as a fragment inside MainActivity under SETTING_TAG.
            activity.showFragment(SettingFragment.newInstanceFromHome(getString(R.string.menu_setting), true), "SETTING_TAG", true);
        }
    }

    @OnClick(R.id.layoutNotification)
    public void goToMultiNotification() {
        MultiNotificationActivity.start(getContext2());
    }
    //endregion

    public void showProfileImageOptions() {
        // Bottom sheet whose take, view and choose actions call openCamera, openAvatarImage and
        // openImagePicker; isUpdateImage from the last general info is passed in.
        CameraBottomSheetDialogFragment customBottomSheetDialogFragment = CameraBottomSheetDialogFragment.newInstance(new CameraBottomSheetDialogFragment.PictureActionListener() {
            @Override
            public void onTakePictureClick() {
                /// chup anh avatar
                openCamera();
            }

            @Override
            public void onViewPictureClick() {
                // xem anh avatar
                openAvatarImage();
            }

            @Override
            public void onSelectPictureClick() {
                // chon anh tu thu vien
                openImagePicker();
            }
        }, isUpdateImage);
        customBottomSheetDialogFragment.show(getFragmentManager(), "paper_size");
    }

    /**
     * Three views share this handler, and each opens the avatar options.
     */
    @OnClick({R.id.rlClick, R.id.btnTakePhoto, R.id.imgArea})
    public void onProfileImageClick() {
        showProfileImageOptions();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // When shown and isResumed() holds, onResume redraws from the cached responses.
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        // Runs only while visible. It refreshes the badge, then, if general info was loaded
        // before, marks isFirstLoad false and replays every cached response with isFirstLoadApp
        // false, so no request chain starts. The replay order differs from first load, with the
        // menu last. When forceReload is set, the replay is skipped and nothing is requested here;
        // onViewCreated is where forceReload leads to loadHome.
        super.onResume();
        if (getUserVisibleHint()) {
            loadUnreadCount();
            if (generalInformationModel != null) {
                isFirstLoad = false;
                rcvFastMenu.setOnFlingListener(null);
                mRcvClass.setOnFlingListener(null);
                if (!forceReload) {
                    // Responses still null are passed on, and each show method ignores a null
                    // argument. showGeneralInfo is reached only with generalInfoResponse stored,
                    // since generalInformationModel is set right after it.
                    showGeneralInfo(generalInfoResponse, isFirstLoad);
                    showClassList(listClassResponse, isFirstLoad);
                    showNotificationList(notificationResponse, isFirstLoad);
                    showTimeTable(timeTableResponse, isFirstLoad);
                    showTeachingSchedule(teachingScheduleResponse, isFirstLoad);
                    showMenuList(listMenuResponse, isFirstLoad);
                }

            }
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Creates the disposable container and both presenters before anything can call back, then
        // the listeners before the adapters. The arguments check enforces use of newInstance.
        super.onViewCreated(view, savedInstanceState);
        compositeDisposable = new CompositeDisposable();
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
        imageUploadPresenter = new ImageUploadPresenter();
        imageUploadPresenter.attachView(this);
        setupListeners();
        setupRecyclerViews();
        Bundle bundle = getArguments();

        if (bundle == null) {
            throw new IllegalArgumentException("MUST create isLoading starter static function");
        }

        isBgExpanded = true;
        isMessageExpanded = true;
        isClassExpanded = true;
        if ((roleId == 4 || roleId == 5)) {
            mLnTopBar.setBackgroundResource(R.drawable.bg_color_primary);
            mImgClassExp.setImageResource(R.drawable.icon_minus);
        }


        // Custom refresh header with its own arrow. Load-more is off, so pulling down to refresh
        // is the only gesture handled.
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.ic_cached_24px);
        srlRefresh.setHeaderView(headerView);
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                // Keeps the page scrolled to the top while the user pulls down.
                srcMain.smoothScrollTo(0, 0);
                super.onPullingDown(refreshLayout, fraction);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh reloads the badge and asks loadHome for new data, after clearing the
                // fling listeners that showMenuList may attach again.
                loadUnreadCount();
                rcvFastMenu.setOnFlingListener(null);
                mRcvClass.setOnFlingListener(null);
                srcMain.smoothScrollTo(0, 0);
                homePresenter.loadHome();
            }
        });
        // Calls loadAllHomeData when saved release notes exist and either the just-updated flag is
        // set or the stored version differs from the running one. Otherwise home data is requested
        // only when nothing is cached or forceReload is set; a retained instance with a cached
        // model waits for onResume to redraw.
        if (!TextUtils.isEmpty(AppUtils.getPreferenceString("PREF_CURRENT_VERSION_CONTENT"))
                && (AppUtils.getPreferenceBoolean("PREF_JUST_UPDATE_APPLICATION", false)
                || !AppUtils.getPreferenceString("PREF_CURRENT_VERSION").equalsIgnoreCase(AppUtils.getAppVersion()))) {
            homePresenter.loadAllHomeData();
        } else {
            if (generalInformationModel == null || forceReload) {
                rcvFastMenu.setOnFlingListener(null);
                mRcvClass.setOnFlingListener(null);
                homePresenter.loadHome();
            }
        }
        containAccount.setBackgroundResource(R.drawable.bg_info_account);
    }

    @Override
    public void showTeachingSchedule(HomeTeachingScheduleResponse response, boolean isFirstLoadApp) {
        if (response != null) {
            this.teachingScheduleResponse = response;


            Date currentDate = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            String formattedDate = dateFormat.format(currentDate);
            int day = currentDate.getDay();
            String dayOfWeek = getDayOfWeekName(day);
            // Old item views and adapters are dropped before the new lists are attached, so a
            // redraw never mixes old and new rows.
            rcvBGMorning.removeAllViews();
            rcvBGAfternoon.removeAllViews();
            rcvBGEvening.removeAllViews();
            ArrayList<HomeTeachingScheduleModel> data = response.getHomeTeachingScheduleModels();
            if (data != null && !data.isEmpty()) {

                tvBGTittle.setVisibility(View.VISIBLE);
                imvBGTittle.setVisibility(View.VISIBLE);
                rlBG.setVisibility(View.VISIBLE);
                cvBG.setVisibility(View.VISIBLE);
                rcvBGMorning.setVisibility(View.VISIBLE);
                String title = String.format("Báo giảng - %s, %s", dayOfWeek, formattedDate);
                tvBGTittle.setText(title);
                List<TimeLineLessonItem> timeLineLessonItemsSang = new ArrayList<>();
                List<TimeLineLessonItem> timeLineLessonItemsChieu = new ArrayList<>();
                List<TimeLineLessonItem> timeLineLessonItemsToi = new ArrayList<>();
                for (HomeTeachingScheduleModel bg : data) {
                    if (bg.getSection() == 1) {
                        bgSectionName = "sáng";
                    } else if (bg.getSection() == 2) {
                        bgSectionName = "chiều";
                    } else if (bg.getSection() == 3) {
                        bgSectionName = "tối";
                    }
                    switch (bg.getSection()) {
                        case 1:

                            for (HomeTeachingScheduleLessons lesson : bg.getHomeTeachingScheduleLessons()) {
                                if (lesson.getLesson() == 1) {
                                    bgLessonName = "Tiết 1";
                                } else if (lesson.getLesson() == 2) {
                                    bgLessonName = "Tiết 2";
                                } else if (lesson.getLesson() == 3) {
                                    bgLessonName = "Tiết 3";
                                } else if (lesson.getLesson() == 4) {
                                    bgLessonName = "Tiết 4";
                                } else if (lesson.getLesson() == 5) {
                                    bgLessonName = "Tiết 5";
                                }
                                if (lesson.getClassName().equals("")) {

                                    timeLineLessonItemsSang.add(new TimeLineLessonItem(bgSectionName, LessonStatus.INACTIVE, bgLessonName, String.valueOf(lesson.getDistributeProgram()), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), lesson.getLessonName()))));
                                } else {
                                    timeLineLessonItemsSang.add(new TimeLineLessonItem(bgSectionName, LessonStatus.ACTIVE, bgLessonName, String.valueOf(lesson.getDistributeProgram()), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), lesson.getLessonName()))));
                                }
                            }

                            break;
                        case 2:

                            for (HomeTeachingScheduleLessons lesson : bg.getHomeTeachingScheduleLessons()) {
                                if (lesson.getLesson() == 1) {
                                    bgLessonName = "Tiết 1";
                                } else if (lesson.getLesson() == 2) {
                                    bgLessonName = "Tiết 2";
                                } else if (lesson.getLesson() == 3) {
                                    bgLessonName = "Tiết 3";
                                } else if (lesson.getLesson() == 4) {
                                    bgLessonName = "Tiết 4";
                                } else if (lesson.getLesson() == 5) {
                                    bgLessonName = "Tiết 5";
                                }
                                if (lesson.getClassName().equals("")) {

                                    timeLineLessonItemsChieu.add(new TimeLineLessonItem(bgSectionName, LessonStatus.INACTIVE, bgLessonName, String.valueOf(lesson.getDistributeProgram()), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), lesson.getLessonName()))));

                                } else {
                                    timeLineLessonItemsChieu.add(new TimeLineLessonItem(bgSectionName, LessonStatus.ACTIVE, bgLessonName, String.valueOf(lesson.getDistributeProgram()), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), lesson.getLessonName()))));
                                }
                            }
                            break;
                        case 3:

                            for (HomeTeachingScheduleLessons lesson : bg.getHomeTeachingScheduleLessons()) {
                                if (lesson.getLesson() == 1) {
                                    bgLessonName = "Tiết 1";
                                } else if (lesson.getLesson() == 2) {
                                    bgLessonName = "Tiết 2";
                                } else if (lesson.getLesson() == 3) {
                                    bgLessonName = "Tiết 3";
                                } else if (lesson.getLesson() == 4) {
                                    bgLessonName = "Tiết 4";
                                } else if (lesson.getLesson() == 5) {
                                    bgLessonName = "Tiết 5";
                                }
                                if (lesson.getClassName().equals("")) {

                                    timeLineLessonItemsToi.add(new TimeLineLessonItem(bgSectionName, LessonStatus.INACTIVE, bgLessonName, String.valueOf(lesson.getDistributeProgram()), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), lesson.getLessonName()))));

                                } else {
                                    timeLineLessonItemsToi.add(new TimeLineLessonItem(bgSectionName, LessonStatus.ACTIVE, bgLessonName, String.valueOf(lesson.getDistributeProgram()), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), lesson.getLessonName()))));
                                }
                            }

                            break;
                    }
                }

                rcvBGMorning.setLayoutManager(new LinearLayoutManager(getContext2()));
                rcvBGAfternoon.setLayoutManager(new LinearLayoutManager(getContext2()));
                rcvBGEvening.setLayoutManager(new LinearLayoutManager(getContext2()));
                rcvBGMorning.setAdapter(null);
                rcvBGAfternoon.setAdapter(null);
                rcvBGEvening.setAdapter(null);
                // The nested checks come down to this: each non-empty list gets its own adapter
                // (TimeLineBgAdapter, B or C), and the others keep a null adapter. When all three
                // lists are empty, the final branch attaches all three over empty lists. Morning
                // and evening items with no afternoon ones, for example, reach the fifth test and
                // fill only the morning and evening lists.
                if (timeLineLessonItemsSang.size() > 0 && timeLineLessonItemsChieu.size() == 0 && timeLineLessonItemsToi.size() == 0) {
                    TimeLineBgAdapter customTimeLineAdapter = new TimeLineBgAdapter(getContext(), timeLineLessonItemsSang);
                    rcvBGMorning.setAdapter(customTimeLineAdapter);
                } else {
                    if (timeLineLessonItemsSang.size() == 0 && timeLineLessonItemsChieu.size() > 0 && timeLineLessonItemsToi.size() == 0) {
                        TimeLineBgAdapterB timeLineBgAdapter = new TimeLineBgAdapterB(getContext(), timeLineLessonItemsChieu);
                        rcvBGAfternoon.setAdapter(timeLineBgAdapter);
                    } else {
                        if (timeLineLessonItemsSang.size() == 0 && timeLineLessonItemsChieu.size() == 0 && timeLineLessonItemsToi.size() > 0) {
                            TimeLineBgAdapterC customTimeLineAdapterC = new TimeLineBgAdapterC(getContext(), timeLineLessonItemsToi);
                            rcvBGEvening.setAdapter(customTimeLineAdapterC);
                        } else {
                            if (timeLineLessonItemsSang.size() > 0 && timeLineLessonItemsChieu.size() > 0 && timeLineLessonItemsToi.size() == 0) {
                                TimeLineBgAdapter customTimeLineAdapter = new TimeLineBgAdapter(getContext(), timeLineLessonItemsSang);
                                rcvBGMorning.setAdapter(customTimeLineAdapter);
                                TimeLineBgAdapterB timeLineBgAdapter = new TimeLineBgAdapterB(getContext(), timeLineLessonItemsChieu);
                                rcvBGAfternoon.setAdapter(timeLineBgAdapter);
                            } else {
                                if (timeLineLessonItemsSang.size() > 0 && timeLineLessonItemsChieu.size() == 0) {
                                    TimeLineBgAdapter customTimeLineAdapter = new TimeLineBgAdapter(getContext(), timeLineLessonItemsSang);
                                    rcvBGMorning.setAdapter(customTimeLineAdapter);
                                    TimeLineBgAdapterC customTimeLineAdapterC = new TimeLineBgAdapterC(getContext(), timeLineLessonItemsToi);
                                    rcvBGEvening.setAdapter(customTimeLineAdapterC);
                                } else {
                                    if (timeLineLessonItemsSang.size() == 0 && timeLineLessonItemsChieu.size() > 0) {
                                        TimeLineBgAdapterB timeLineBgAdapter = new TimeLineBgAdapterB(getContext(), timeLineLessonItemsChieu);
                                        rcvBGAfternoon.setAdapter(timeLineBgAdapter);
                                        TimeLineBgAdapterC customTimeLineAdapterC = new TimeLineBgAdapterC(getContext(), timeLineLessonItemsToi);
                                        rcvBGEvening.setAdapter(customTimeLineAdapterC);
                                    } else {
                                        TimeLineBgAdapter customTimeLineAdapter = new TimeLineBgAdapter(getContext(), timeLineLessonItemsSang);
                                        rcvBGMorning.setAdapter(customTimeLineAdapter);
                                        TimeLineBgAdapterB timeLineBgAdapter = new TimeLineBgAdapterB(getContext(), timeLineLessonItemsChieu);
                                        rcvBGAfternoon.setAdapter(timeLineBgAdapter);
                                        TimeLineBgAdapterC customTimeLineAdapterC = new TimeLineBgAdapterC(getContext(), timeLineLessonItemsToi);
                                        rcvBGEvening.setAdapter(customTimeLineAdapterC);
                                    }
                                }
                            }
                        }
                    }
                }


            } else {//KO CO LICH TUAN THI` AN CAI BAO GIANG DI
                tvBGTittle.setVisibility(View.GONE);
                imvBGTittle.setVisibility(View.GONE);
                rlBG.setVisibility(View.GONE);
                cvBG.setVisibility(View.GONE);
                rcvBGMorning.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTimeTable(HomeTimeTableResponse response, boolean isFirstLoadApp) {
        if (response != null) {
            this.timeTableResponse = response;
            Date currentDate = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            String formattedDate = dateFormat.format(currentDate);
            int day = currentDate.getDay();
            String dayOfWeek = getDayOfWeekName(day);
            rcvTKBMorning.removeAllViews();
            rcvTKNAfternoon.removeAllViews();
            rcvTKBEvening.removeAllViews();
            ArrayList<HomeTimeTableModel> data = response.getHomeTimeTableModels();
            if (data != null && !data.isEmpty()) {

                tvTKBTittle.setVisibility(View.VISIBLE);
                imvTKBTittle.setVisibility(View.VISIBLE);
                rlTKB.setVisibility(View.VISIBLE);
                cvTKB.setVisibility(View.VISIBLE);
                rcvTKBMorning.setVisibility(View.VISIBLE);
                String title = String.format("Thời khóa biểu - %s, %s", dayOfWeek, formattedDate);
                tvTKBTittle.setText(title);
                List<TimeLineItem> timeLineItemsSang = new ArrayList<>();
                List<TimeLineItem> timeLineItemsChieu = new ArrayList<>();
                List<TimeLineItem> timeLineItemsToi = new ArrayList<>();
                for (HomeTimeTableModel tkb : data) {


                    if (tkb != null) {
                        if (tkb.getSection() == 1) {
                            tkbSectionName = "sáng";
                        } else if (tkb.getSection() == 2) {
                            tkbSectionName = "chiều";
                        } else if (tkb.getSection() == 3) {
                            tkbSectionName = "tối";
                        }
                        switch (tkb.getSection()) {
                            case 1:

                                for (HomeLessons lesson : tkb.getHomeLessons()) {
                                    if (lesson.getLesson() == 1) {
                                        tkbLessonName = "Tiết 1";
                                    } else if (lesson.getLesson() == 2) {
                                        tkbLessonName = "Tiết 2";
                                    } else if (lesson.getLesson() == 3) {
                                        tkbLessonName = "Tiết 3";
                                    } else if (lesson.getLesson() == 4) {
                                        tkbLessonName = "Tiết 4";
                                    } else if (lesson.getLesson() == 5) {
                                        tkbLessonName = "Tiết 5";
                                    }
                                    if (lesson.getClassName().equals("")) {

                                        timeLineItemsSang.add(new TimeLineItem(tkbSectionName, LessonStatus.INACTIVE, tkbLessonName, lesson.getLesson(), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                                    } else {
                                        timeLineItemsSang.add(new TimeLineItem(tkbSectionName, LessonStatus.ACTIVE, tkbLessonName, lesson.getLesson(), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                                    }
                                }

                                break;
                            case 2:

                                for (HomeLessons lesson : tkb.getHomeLessons()) {
                                    if (lesson.getLesson() == 1) {
                                        tkbLessonName = "Tiết 1";
                                    } else if (lesson.getLesson() == 2) {
                                        tkbLessonName = "Tiết 2";
                                    } else if (lesson.getLesson() == 3) {
                                        tkbLessonName = "Tiết 3";
                                    } else if (lesson.getLesson() == 4) {
                                        tkbLessonName = "Tiết 4";
                                    } else if (lesson.getLesson() == 5) {
                                        tkbLessonName = "Tiết 5";
                                    }
                                    if (lesson.getClassName().equals("")) {

                                        timeLineItemsChieu.add(new TimeLineItem(tkbSectionName, LessonStatus.INACTIVE, tkbLessonName, lesson.getLesson(), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));

                                    } else {
                                        timeLineItemsChieu.add(new TimeLineItem(tkbSectionName, LessonStatus.ACTIVE, tkbLessonName, lesson.getLesson(), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                                    }
                                }

                                break;
                            case 3:

                                for (HomeLessons lesson : tkb.getHomeLessons()) {
                                    if (lesson.getLesson() == 1) {
                                        tkbLessonName = "Tiết 1";
                                    } else if (lesson.getLesson() == 2) {
                                        tkbLessonName = "Tiết 2";
                                    } else if (lesson.getLesson() == 3) {
                                        tkbLessonName = "Tiết 3";
                                    } else if (lesson.getLesson() == 4) {
                                        tkbLessonName = "Tiết 4";
                                    } else if (lesson.getLesson() == 5) {
                                        tkbLessonName = "Tiết 5";
                                    }
                                    if (lesson.getClassName().equals("")) {
                                        timeLineItemsToi.add(new TimeLineItem(tkbSectionName, LessonStatus.INACTIVE, tkbLessonName, lesson.getLesson(), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));

                                    } else {
                                        timeLineItemsToi.add(new TimeLineItem(tkbSectionName, LessonStatus.ACTIVE, tkbLessonName, lesson.getLesson(), Collections.singletonList(new ClassSubject(lesson.getClassName(), lesson.getSubjectName(), ""))));
                                    }
                                }
                                break;
                        }
                    }
                }

                rcvTKBMorning.setLayoutManager(new LinearLayoutManager(getContext2()));
                rcvTKNAfternoon.setLayoutManager(new LinearLayoutManager(getContext2()));
                rcvTKBEvening.setLayoutManager(new LinearLayoutManager(getContext2()));
                rcvTKBMorning.setAdapter(null);
                rcvTKNAfternoon.setAdapter(null);
                rcvTKBEvening.setAdapter(null);
                // Each non-empty list gets its adapter: CustomTimeLineAltAdapter for morning,
                // TimeLineAdapter for afternoon and CustomTimeLineAdapter for evening. When all
                // are empty, the final branch attaches all three over empty lists. Afternoon and
                // evening items only, for instance, reach the sixth test.
                if (timeLineItemsSang.size() > 0 && timeLineItemsChieu.size() == 0 && timeLineItemsToi.size() == 0) {
                    CustomTimeLineAltAdapter customTimeLineAdapter = new CustomTimeLineAltAdapter(getContext(), timeLineItemsSang);
                    rcvTKBMorning.setAdapter(customTimeLineAdapter);
                } else {
                    if (timeLineItemsSang.size() == 0 && timeLineItemsChieu.size() > 0 && timeLineItemsToi.size() == 0) {
                        TimeLineAdapter timeLineAdapter = new TimeLineAdapter(getContext(), timeLineItemsChieu);
                        rcvTKNAfternoon.setAdapter(timeLineAdapter);
                    } else {
                        if (timeLineItemsSang.size() == 0 && timeLineItemsChieu.size() == 0 && timeLineItemsToi.size() > 0) {
                            CustomTimeLineAdapter customTimeLineAdapterC = new CustomTimeLineAdapter(getContext(), timeLineItemsToi);
                            rcvTKBEvening.setAdapter(customTimeLineAdapterC);
                        } else {
                            if (timeLineItemsSang.size() > 0 && timeLineItemsChieu.size() > 0 && timeLineItemsToi.size() == 0) {
                                CustomTimeLineAltAdapter customTimeLineAdapter = new CustomTimeLineAltAdapter(getContext(), timeLineItemsSang);
                                rcvTKBMorning.setAdapter(customTimeLineAdapter);
                                TimeLineAdapter timeLineAdapter = new TimeLineAdapter(getContext(), timeLineItemsChieu);
                                rcvTKNAfternoon.setAdapter(timeLineAdapter);
                            } else {
                                if (timeLineItemsSang.size() > 0 && timeLineItemsChieu.size() == 0 && timeLineItemsToi.size() > 0) {
                                    CustomTimeLineAltAdapter customTimeLineAdapter = new CustomTimeLineAltAdapter(getContext(), timeLineItemsSang);
                                    rcvTKBMorning.setAdapter(customTimeLineAdapter);
                                    CustomTimeLineAdapter customTimeLineAdapterC = new CustomTimeLineAdapter(getContext(), timeLineItemsToi);
                                    rcvTKBEvening.setAdapter(customTimeLineAdapterC);
                                } else {
                                    if (timeLineItemsSang.size() == 0 && timeLineItemsChieu.size() > 0 && timeLineItemsToi.size() > 0) {
                                        TimeLineAdapter timeLineAdapter = new TimeLineAdapter(getContext(), timeLineItemsChieu);
                                        rcvTKNAfternoon.setAdapter(timeLineAdapter);
                                        CustomTimeLineAdapter customTimeLineAdapterC = new CustomTimeLineAdapter(getContext(), timeLineItemsToi);
                                        rcvTKBEvening.setAdapter(customTimeLineAdapterC);
                                    } else {
                                        CustomTimeLineAltAdapter customTimeLineAdapter = new CustomTimeLineAltAdapter(getContext(), timeLineItemsSang);
                                        rcvTKBMorning.setAdapter(customTimeLineAdapter);
                                        TimeLineAdapter timeLineAdapter = new TimeLineAdapter(getContext(), timeLineItemsChieu);
                                        rcvTKNAfternoon.setAdapter(timeLineAdapter);
                                        CustomTimeLineAdapter customTimeLineAdapterC = new CustomTimeLineAdapter(getContext(), timeLineItemsToi);
                                        rcvTKBEvening.setAdapter(customTimeLineAdapterC);
                                    }
                                }
                            }
                        }
                    }
                }


            } else {//KO CO LICH TUAN THI` AN CAI BANG TKB DI
                tvTKBTittle.setVisibility(View.GONE);
                imvTKBTittle.setVisibility(View.GONE);
                rlTKB.setVisibility(View.GONE);
                cvTKB.setVisibility(View.GONE);
                rcvTKBMorning.setVisibility(View.GONE);
            }
        }
        if (isFirstLoadApp) {
            homePresenter.loadTeachingSchedule(Integer.parseInt(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE")));
        }
    }

    @Override
    public void showNotificationList(HomeNotificationListResponse response, boolean isFirstLoadApp) {
        if (response != null) {
            this.notificationResponse = response;

            ArrayList<HomeNotificationListModels> notifications = response.getHomeNotificationListModels();
            List<Message> messages = new ArrayList<>();
            if (notifications != null && notifications.size() > 0) {
                for (int i = 0; i < notifications.size(); i++) {
                    Message message = new Message();
                    message.setMessageType(notifications.get(i).getType());
                    message.setMessageSenderName(notifications.get(i).getSenderName());
                    message.setMessageSentDate(notifications.get(i).getSentDate());
                    message.setMessageSubject(notifications.get(i).getSubject());
                    message.setMessageContent(notifications.get(i).getMessageContent());
                    message.setMessageSenderId(notifications.get(i).getMessageSenderId());
                    message.setMessageId(notifications.get(i).getMessageId());
                    message.setFileName(notifications.get(i).getFileName());
                    message.setFileSize(notifications.get(i).getFileSize());
                    message.setFileUrl(notifications.get(i).getFileUrl());
                    message.setListData(notifications.get(i).getListData());
                    messages.add(message);
                }

            }
            if (notifications != null) {
                if (!notifications.isEmpty()) {
                    // This local shadows the roleId field and reads the value saveUserPrefs stored
                    // most recently, compared as a string.
                    String roleId = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
                    if ("5".equals(roleId) || "4".equals(roleId)) {
                        labelMessage.setText(getString(R.string.home_label_new_message_dept));
                    }
                    messageAdapter.clearMessages();
                    messageAdapter.addMessages(messages);
                    messageAdapter.notifyDataSetChanged();
                    labelMessage.setVisibility(View.VISIBLE);
                    mRcvMessages.setVisibility(View.VISIBLE);
                    imvNotify.setVisibility(View.VISIBLE);
                    cvMessage.setVisibility(View.VISIBLE);
                } else {
                    labelMessage.setVisibility(View.GONE);
                    imvNotify.setVisibility(View.GONE);
                    mRcvMessages.setVisibility(View.GONE);
                    cvMessage.setVisibility(View.GONE);
                }
            }
        }
        if (isFirstLoadApp) {
            homePresenter.loadTimeTable(Integer.parseInt(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE")));
        }
    }

    /**
     * Head of the first-load chain, and dataResponse must be non-null. forceReload is cleared and
     * the response stored before the model check, so a null model or user still clears the flag
     * but changes nothing else shown.
     */
    @Override
    public void showGeneralInfo(HomeGeneralInformationResponse dataResponse, boolean isFirstLoadApp) {
        forceReload = false;
        this.generalInfoResponse = dataResponse;
        srcMain.smoothScrollTo(0, 0);
        srlRefresh.finishRefreshing();
        HomeGeneralInformationResponse data = dataResponse;
        if (data.getHomeGeneralInformationModel() == null || data.getHomeGeneralInformationModel().getHomeUser() == null) {
            return;
        }
        generalInformationModel = data.getHomeGeneralInformationModel();
        // Saved for openLeaveApproval, which uses it as the start of its date range.
        AppUtils.savePreferenceString("START_SEMESTER_DATE", generalInformationModel.getHomeUser().getStartSemesterDate());
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideSplashScreen();
        }

        // applyGeneralInformation writes PREF_SCHOOLS_GRADE through showSchoolInfo, and the
        // loadMenuList call below parses it, so this call must come first.
        applyGeneralInformation(generalInformationModel);
        AppUtils.savePreferenceBoolean("IS_UPDATE_IMAGE", generalInformationModel.getHomeUser().isUpdateImage());
        setUpdateImageVisible(generalInformationModel.getHomeUser().isUpdateImage());
        // Read back from the preference just written, so it equals the user's flag; it feeds the
        // avatar bottom sheet.
        isUpdateImage = AppUtils.getPreferenceBoolean("IS_UPDATE_IMAGE", false);

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabClassEnabled(generalInformationModel.getHomeUser().isCanViewStatistic());
        }

        // Read only after the null checks above; it goes into the teaching schedule bundle.
        userType = dataResponse.getHomeGeneralInformationModel().getHomeUser().getUserType();
        if (isFirstLoadApp) {
            // Parses the grade saved moments ago; it must hold a number by now, or parseInt
            // throws.
            homePresenter.loadMenuList(Integer.parseInt(AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE")));
        }
    }

    /**
     * Opens the detail pager over all non-mail items now in the message list, skipping type 2,
     * positioned at the tapped item. For items A (id 10), B (type 2) and C (id 12) with C tapped,
     * the list sent is A, C and the position is 1. If no id matches, the position stays 0; if
     * every item is type 2, nothing opens.
     */
    private void openNotificationDetail(Notification notification) {
        List<Message> currentList = messageAdapter.getMessages();
        if (currentList == null || currentList.isEmpty())
            return;
        int position = 0;
        List<Notification> updatedList = new ArrayList<>();
        for (Message message : currentList) {
            if (message.getMessageType() == 2)
                continue;
            Notification noti = Message.toNotification(message);
            updatedList.add(noti);
            if (noti.getNotificationId() == notification.getNotificationId()) {
                position = updatedList.size() - 1;
            }
        }
        if (!updatedList.isEmpty()) {
            ArrayList<Notification> notificationList = new ArrayList<>(updatedList);
            Intent i = new Intent(getContext2(), MailNotificationDetailActivity.class);
            i.putExtra("ARG_LIST_NOTIFICATION", notificationList);
            i.putExtra("ARG_CURRENT_POSITION", position);
            i.putExtra("ARG_NOTIFICATION_ID", notification.getNotificationId());
            startActivity(i);
        }
    }

    /**
     * Controls only the camera button. showGeneralInfo calls this after showUserInfo has made the
     * button visible, so this value is the one that holds.
     */
    private void setUpdateImageVisible(boolean showImage) {
        imgTakingBtn.setVisibility(showImage ? View.VISIBLE : View.GONE);
    }

    /**
     * The light status bar flag exists from API 23, hence the version check. It is OR-ed into the
     * current flags to keep the others, and the whole step is skipped while the splash shows.
     */
    private void setupStatusBar() {
        if (!((MainActivity) Objects.requireNonNull(getActivity())).isSplashVisible()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext2(), R.color.color_bg_home));
            }
        }
    }

}
