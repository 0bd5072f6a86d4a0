/*
 * Shows one student's profile details and lets the user change the student's photo. onCreate reads
 * the class, student code, name and edit flag that newInstance packed into the arguments.
 * onViewCreated builds a StudentProfilePresenter and asks it to load the profile. The presenter
 * calls back showProfileDetail, which fills the general, personal, family and, for grade codes "4"
 * and "5", psychology sections, then collapses them after a short delay; the header toggles expand
 * or collapse each section and keep a per-section flag in step. A new photo comes from the picker
 * or the camera through onActivityResult, is Base64-encoded, split into chunks and uploaded
 * through the presenter, and showProfileResult shows the decoded bitmap only once the upload
 * succeeds.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.StudentProfileDetailItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.StudentProfileDetailResponse;
import com.jalrolix.smas.ui.activity.CapturePhotoActivity;
import com.jalrolix.smas.ui.activity.ImageDetailActivity;
import com.jalrolix.smas.ui.activity.ImagePickerActivity;
import com.jalrolix.smasplus.R;

import app.util.AppLogger;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.presenter.StudentProfilePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import base.BaseFragment2;

import app.view.StudentProfileView;
import org.parceler.Parcels;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

public class StudentProfileDetailFragment extends BaseFragment2 implements StudentProfileView {

    /**
     * Set once in onCreate from the fragment arguments. classObject supplies the class id for
     * loading, studentCode identifies the student for loading, the photo view and uploads, and
     * studentName is written to the header once the profile arrives.
     */
    private ClassObject classObject;
    private long studentCode;
    private String studentName;
    @BindView(R.id.mImgUser)
    CircleImageView mImgUser;
    @BindView(R.id.mTvUserName)
    TextView mTvUserName;
    @BindView(R.id.mGeneralHeaderTitle)
    RelativeLayout mGeneralHeaderTitle;
    @BindView(R.id.mFamilyHeaderTitle)
    RelativeLayout mFamilyHeaderTitle;
    @BindView(R.id.mPersonalHeaderTitle)
    RelativeLayout mPersonalHeaderTitle;
    @BindView(R.id.mPsychologyHeaderTitle)
    RelativeLayout mPsychologyHeaderTitle;
    @BindView(R.id.mImgGeneralExp)
    ImageView mImgGeneralExp;
    @BindView(R.id.mImgFamilyExp)
    ImageView mImgFamilyExp;
    @BindView(R.id.mImgPersonalExp)
    ImageView mImgPersonalExp;
    @BindView(R.id.mImgPsychologyExp)
    ImageView mImgPsychologyExp;
    @BindView(R.id.mGeneralArea)
    LinearLayout mGeneralArea;
    @BindView(R.id.mFamilyArea)
    LinearLayout mFamilyArea;
    @BindView(R.id.mPersonalArea)
    LinearLayout mPersonalArea;
    @BindView(R.id.mPsychologyArea)
    LinearLayout mPsychologyArea;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.btnTakePhoto)
    ImageButton btnTakePhoto;
    @BindView(R.id.lnInfo)
    LinearLayout lnInfo;
    @BindView(R.id.imgShadow)
    ImageView imgShadow;
    @BindView(R.id.vShowFirst)
    View vShowFirst;
    @BindView(R.id.scvMain)
    ScrollView scvMain;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;

    /**
     * Created and attached in onViewCreated and destroyed in onDestroyView, so it lives only as
     * long as the view.
     */
    private StudentProfilePresenter presenter;
    /**
     * Per-section expand flags. Each toggle method reads and flips its own flag, and onViewCreated
     * resets all four to false to match the collapsed state.
     */
    private boolean generalExpanded;
    private boolean familyExpanded;
    private boolean personalExpanded;
    private boolean psychologyExpanded;
    /**
     * Bound over lnInfo by hideProfileLoading and hidden by showProfileLoading, so it is null
     * until hideProfileLoading has run.
     */
    protected ViewSkeletonScreen skeleton;
    /**
     * When false, the photo button area rlClick is hidden, and the bottom sheet also receives
     * false.
     */
    private boolean isEdit;
    /**
     * Read from preferences when the fragment object is built. Only the values "4" and "5" show
     * and fill the psychology section.
     */
    private String gradeCode = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
    @BindView(R.id.lnPsychology)
    LinearLayout lnPsychology;
    /**
     * The only supported way to create the fragment. onCreate throws if the arguments are missing,
     * if the class or name is null, or if the code is negative.
     */
    public static StudentProfileDetailFragment newInstance(
            ClassObject classObject, long studentCode, String studentName, boolean isEdit) {
        StudentProfileDetailFragment instance = new StudentProfileDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_CLASS_INFO", Parcels.wrap(classObject));
        args.putLong("ARG_STUDENT_CODE", studentCode);
        args.putString("ARG_STUDENT_NAME", studentName);
        args.putBoolean("ARG_STUDENT_IS_EDIT", isEdit);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Opens ImageDetailActivity for this student, passing the code as a string, the student flag,
     * and the drawable to show when there is no image.
     */
    private void openImageDetail() {
        Bundle args = new Bundle();
        args.putString(ImageDetailActivity.studentIdExtra,
                Long.toString(studentCode));
        args.putBoolean(ImageDetailActivity.isStudentExtra,
                true);
        args.putInt(ImageDetailActivity.defaultImageExtra, R.drawable.ic_account_circle_default);

        Intent intent = new Intent(requireContext(), ImageDetailActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * Copies the camera capture into a SMAS+ folder under the public Pictures directory, named
     * from the current time, asks the media scanner to index it, and deletes the capture's temp
     * file. If the folder cannot be created, it shows a storage error and writes nothing.
     */
    private void saveCapturedImage() {
        String path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File dir = new File(path, "SMAS+");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                showStorageError();
                return;
            }
        }

        String now = new SimpleDateFormat("yyyymmddhhmmss").format(new Date());
        String filePath = dir.getPath() + File.separator + now + ".jpg";
        File destFile = new File(filePath);
        try {
            // The finally block closes the stream on every path, including the early return when
            // CapturePhotoActivity has no image file.
            FileOutputStream fileOutputStream = new FileOutputStream(destFile);
            try {
                File imageFile = CapturePhotoActivity.getImageFile();
                if (imageFile == null) {
                    return;
                }
                fileOutputStream.write(AppUtils.readFileBytes(imageFile.getAbsolutePath()));

                // Update Media Library App
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(destFile));
                requireContext().sendBroadcast(mediaScanIntent);

                // Delete temp file
                CapturePhotoActivity.deleteImageFile();
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            // Any failure from opening, reading, writing or closing is only logged. The caller in
            // onActivityResult goes on to upload regardless.
            AppLogger.logException("saveImage", "profileDetail", e);
        }

    }

    /**
     * A non-empty url is loaded into the circular view by Glide. A null or empty url hides that
     * view and turns imgShadow into the default account icon on white, with its padding removed.
     */
    private void showUserImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            mImgUser.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(url).into(mImgUser);
        } else {
            mImgUser.setVisibility(View.GONE);
            imgShadow.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            imgShadow.setImageResource(R.drawable.ic_account_circle_default);
            imgShadow.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Rebuilds one section from its items. A null or empty list hides both header and content and
     * returns early; otherwise one item_profile_detail row is inflated per item, holding a key and
     * a value.
     */
    @SuppressLint("ResourceAsColor")
    private void populateSection(final Context context,
            final LinearLayout sectionContent,
            final RelativeLayout sectionHeader,
            final List<StudentProfileDetailItem> sectionData) {
        // Clearing first keeps rows from piling up if the profile is shown again.
        sectionContent.removeAllViews();
        int itemsCount = sectionData != null ? sectionData.size() : 0;
        if (itemsCount == 0) {
            sectionHeader.setVisibility(View.GONE);
            sectionContent.setVisibility(View.GONE);
            return;
        } else {
            // Then initialize section list
            sectionHeader.setVisibility(View.VISIBLE);
            sectionContent.setVisibility(View.VISIBLE);
        }
        int i = 0;
        for (StudentProfileDetailItem item : sectionData) {
            View sectionItem = LayoutInflater.from(context).inflate(R.layout.item_profile_detail,
                    sectionContent, false);
            TextView txtKey = sectionItem.findViewById(R.id.text_key);
            View line = sectionItem.findViewById(R.id.item_student_profile_line);
            TextView txtValue = sectionItem.findViewById(R.id.text_value);
            // On tablets the key column may widen to 18 ems.
            if (AppUtils.isTablet(requireContext())) {
                txtKey.setMaxEms(18);
            }
            // Null keys and values are shown as empty text rather than passed to setText.
            txtKey.setText(item.getKey() != null ? item.getKey() : "");
            txtValue.setText(item.getValue() != null ? item.getValue() : "");

            txtKey.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_key));
            txtValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_value));

            // Runs once after the first layout: the value's max lines becomes the number of whole
            // lines that fit its measured height. For example, a height of 130 px with a line
            // height of 40 px gives 3. The listener removes itself, so later layouts leave that
            // limit alone.
            txtValue.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int linesCount = txtValue.getHeight() / txtValue.getLineHeight();
                            txtValue.setMaxLines(linesCount);
                            txtValue.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });

            // i counts the rows added so far. Only the last row's divider is made invisible, which
            // keeps its space so that row keeps its height.
            if (++i == itemsCount) {
                line.setVisibility(View.INVISIBLE);
            }

            sectionContent.addView(sectionItem);
        }
        // 300 ms later every section area is collapsed, its icon set to plus, and vShowFirst
        // hidden, so the rows are first laid out while visible. This runs after each
        // populateSection call that has items, not once per profile. The null checks cover bound
        // views being null when the task runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mGeneralArea != null) {
                    mGeneralArea.setVisibility(View.GONE);
                    mImgGeneralExp.setImageResource(R.drawable.ic_icon_plus);
                }
                if (mFamilyArea != null) {
                    mFamilyArea.setVisibility(View.GONE);
                    mImgFamilyExp.setImageResource(R.drawable.ic_icon_plus);
                }
                if (mPersonalArea != null) {
                    mPersonalArea.setVisibility(View.GONE);
                    mImgPersonalExp.setImageResource(R.drawable.ic_icon_plus);
                }
                if (mPsychologyArea != null) {
                    mPsychologyArea.setVisibility(View.GONE);
                    mImgPsychologyExp.setImageResource(R.drawable.ic_icon_plus);
                }

                if (vShowFirst != null) {
                    vShowFirst.setVisibility(View.GONE);
                }

            }
        }, 300);
    }

    /**
     * Appends numberOfStrings pieces of mainString to result. Each piece takes length /
     * numberOfStrings characters, and the last piece also takes the remainder. For a
     * 20000-character string and 3 pieces, the size is 6666, giving ranges 0–6666, 6666–13332 and
     * 13332–20000 (6668 characters). numberOfStrings must be at least 1; the callers here pass
     * length / 1024 / 7 + 1.
     */
    public void splitIntoChunks(String mainString, List<String> result, int numberOfStrings) {
        int partitionSize = mainString.length() / numberOfStrings;
        for (int i = 0; i < numberOfStrings; i++) {
            result.add(i != (numberOfStrings - 1) ? mainString.substring(i * partitionSize,
                    (i * partitionSize) + partitionSize) : mainString.substring(i * partitionSize));
        }
    }

    /**
     * Upload callback. On success it shows a toast and puts the bitmap decoded in onActivityResult
     * into the circular view; on failure it routes the server message through showMessage.
     */
    @Override
    public void showProfileResult(BaseResponse base) {
        if (base.isSuccess()) {
            AppUtils.showMessage(requireContext(), "Upload ảnh thành công", Toast.LENGTH_SHORT, 0);
            if (pendingBitmap != null) {
                mImgUser.setImageBitmap(pendingBitmap);
            }
        } else {
            showMessage(base.getErrorMessage(), false);
        }
    }

    /**
     * Decoded from the chosen or captured file before upload, and shown only after the server
     * reports success.
     */
    private Bitmap pendingBitmap;

    /**
     * Request code 2 is the one onActivityResult treats as a camera result.
     */
    public void startCapturePhoto() {
        CapturePhotoActivity.startForFragment(requireActivity(), this, 2);
    }

    /**
     * Request code 1 marks a picker result, and the extras ask the picker to limit the bitmap to
     * 300 by 400.
     */
    public void openImagePicker() {
        Intent intent = new Intent(requireActivity(), ImagePickerActivity.class);
        intent.putExtra("request_code", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 300);
        intent.putExtra("max_height", 400);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showMessage(String message, boolean toFinish) {
        if (!message.equals(getString(R.string.student_not_exist))) {
            super.showMessage(message, toFinish);
        }
    }

    /**
     * Presenter callback with the loaded profile. The psychology section is filled only for grade
     * codes "4" and "5", matching where onViewCreated shows lnPsychology.
     */
    @Override
    public void showProfileDetail(StudentProfileDetailResponse response) {
        showUserImage(response.getImageUrl());
        populateSection(requireActivity(), mGeneralArea, mGeneralHeaderTitle,
                response.getGeneralInfo());
        populateSection(requireActivity(), mPersonalArea, mPersonalHeaderTitle,
                response.getPersonalInfo());
        populateSection(requireActivity(), mFamilyArea, mFamilyHeaderTitle,
                response.getFamilyInfo());

        // Every pipe in a value is replaced by a comma and a space, so "A|B|C" becomes "A, B, C".
        // Empty values and values without a pipe end up unchanged.
        if ("4".equals(gradeCode)||"5".equals(gradeCode)) {
            int size = response.getPsychologyInfo().size();
            for (int j = 0; j < size; j++) {
                String valuePsy = response.getPsychologyInfo().get(j).getValue();
                if (!TextUtils.isEmpty(valuePsy) && valuePsy.contains("|")) {
                    valuePsy = valuePsy.replace("|", ", ");
                    response.getPsychologyInfo().get(j).setValue(valuePsy);
                } else if (TextUtils.isEmpty(valuePsy) || valuePsy.contains("|")) {
                    if (!TextUtils.isEmpty(valuePsy)) {
                        response.getPsychologyInfo().get(j).setValue("");
                    }
                } else {
                    response.getPsychologyInfo().get(j).setValue(valuePsy);
                }
            }
            populateSection(requireActivity(), mPsychologyArea, mPsychologyHeaderTitle,
                    response.getPsychologyInfo());
        }
        mTvUserName.setText(studentName);
    }

    /**
     * Offers take, view or pick picture in a bottom sheet, passing isEdit along with the listener.
     */
    public void showPictureOptions() {
        CameraBottomSheetDialogFragment.newInstance(new CameraBottomSheetDialogFragment.PictureActionListener() {
            @Override
            public void onTakePictureClick() {
                startCapturePhoto();
            }

            @Override
            public void onViewPictureClick() {
                openImageDetail();
            }

            @Override
            public void onSelectPictureClick() {
                openImagePicker();
            }
        }, isEdit).show(getChildFragmentManager(), "paper_size");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String absoluteFilePath = result.getStringExtra("path");
            File file = new File(absoluteFilePath);
            if (file.exists()) {
                pendingBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                mImgUser.setVisibility(View.VISIBLE);
                imgShadow.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_shadow));
                String encodedImage = Base64.encodeToString(
                        AppUtils.readFileBytes(absoluteFilePath), Base64.DEFAULT);
                ArrayList<String> encodedImages = new ArrayList<>();
                // The chunk count is length / 1024 / 7 + 1, which keeps each chunk under about
                // 7168 characters. A 20000-character string gives 20000 / 1024 = 19, 19 / 7 = 2,
                // plus 1 = 3 chunks.
                splitIntoChunks(encodedImage, encodedImages, ((encodedImage.length() / 1024) / 7) + 1);

                // Size is in whole MiB rounded down, so a file is refused only from 4 MiB up: 3.9
                // MiB gives 3 and is uploaded. This size check applies to picked images only, and
                // pendingBitmap is already set even when the upload is refused.
                long fileSize = file.length() / 1024 / 1024;
                if (fileSize > (long) 3) {
                    AppUtils.showMessage(requireContext(), getString(R.string.upload_file_size), Toast.LENGTH_LONG, 0);
                } else {
                    presenter.uploadImages(String.valueOf(studentCode), encodedImages);
                }
            }
        }

        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String absoluteFilePath = result.getStringExtra("path");
                File file = new File(absoluteFilePath);
                if (file.exists()) {
                    pendingBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                    mImgUser.setVisibility(View.VISIBLE);
                    imgShadow.setBackground(
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_shadow));
                    String encodedImage = Base64.encodeToString(
                            AppUtils.readFileBytes(file.getAbsolutePath()), Base64.DEFAULT);
                    ArrayList<String> encodedImages = new ArrayList<>();
                    splitIntoChunks(encodedImage, encodedImages,
                            ((encodedImage.length() / 1024) / 7) + 1);
                    // The bytes are encoded before saveCapturedImage, which copies the capture
                    // activity's image file to the gallery and then deletes it. The upload follows
                    // whether or not the copy worked.
                    saveCapturedImage();
                    presenter.uploadImages(String.valueOf(studentCode), encodedImages);
                }
            } else if (resultCode == 4) {
                // Result code 4 from the camera reopens the camera.
                startCapturePhoto();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Validates the arguments set by newInstance. getLong returns 0 for a missing key, so only
        // a negative code is refused.
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException(
                    "MUST create StudentProfileDetailFragment via newInstance().");
        }

        classObject = (ClassObject) Parcels.unwrap(args.getParcelable("ARG_CLASS_INFO"));
        if (classObject == null) {
            throw new IllegalArgumentException("ARG_CLASS_INFO must not be null.");
        }

        studentCode = args.getLong("ARG_STUDENT_CODE");
        if (studentCode < 0) {
            throw new IllegalArgumentException("ARG_STUDENT_CODE must not be null.");
        }

        studentName = args.getString("ARG_STUDENT_NAME");
        if (studentName == null) {
            throw new NullPointerException("ARG_STUDENT_NAME must not be null.");
        }
        isEdit = args.getBoolean("ARG_STUDENT_IS_EDIT");
    }

    @Override
    public void showProfileLoading() {
        // Hides the skeleton that hideProfileLoading bound.
        skeleton.hide();
    }

    @Override
    public void hideProfileLoading() {
        // Binds a skeleton placeholder over lnInfo and shows it with a 3000 ms shimmer.
        skeleton = Skeleton.bind(lnInfo)
                .load(R.layout.item_profile_student_skeleton)
                .color(R.color.gray_skeleton_highlight)
                .angle(0)
                .duration(3000)
                .show();
    }

    @Override
    public void onDestroyView() {
        // Tears down the presenter before the base class handles the view's destruction.
        presenter.destroy();
        super.onDestroyView();
    }

    /**
     * Each toggle flips its flag, swaps the plus and minus icons, and shows or hides the section
     * area with its divider: line3 for family, line1 for general, line2 for personal and line4 for
     * psychology.
     */
    @OnClick({R.id.mImgFamilyExp, R.id.mFamilyTitle})
    public void familyExpandable() {
        if (!familyExpanded) {
            mImgFamilyExp.setImageResource(R.drawable.icon_minus);
            mFamilyArea.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            familyExpanded = true;
        } else {
            mImgFamilyExp.setImageResource(R.drawable.ic_icon_plus);
            mFamilyArea.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            familyExpanded = false;
        }
    }

    @OnClick({R.id.mImgGeneralExp, R.id.mGeneralTitle})
    public void generalExpandable() {
        if (!generalExpanded) {
            mImgGeneralExp.setImageResource(R.drawable.icon_minus);
            mGeneralArea.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            generalExpanded = true;
        } else {
            mImgGeneralExp.setImageResource(R.drawable.ic_icon_plus);
            mGeneralArea.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            generalExpanded = false;
        }
    }

    @OnClick({R.id.btnTakePhoto})
    public void onProfileImageClick() {
        showPictureOptions();
    }

    @OnClick({R.id.mImgPersonalExp, R.id.mPersonalTitle})
    public void personalExpandable() {
        if (!personalExpanded) {
            mImgPersonalExp.setImageResource(R.drawable.icon_minus);
            mPersonalArea.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            personalExpanded = true;
        } else {
            mImgPersonalExp.setImageResource(R.drawable.ic_icon_plus);
            mPersonalArea.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            personalExpanded = false;
        }
    }

    @OnClick({R.id.mImgPsychologyExp, R.id.mPsychologyTitle})
    public void psychologyExpandable() {
        if (!psychologyExpanded) {
            mImgPsychologyExp.setImageResource(R.drawable.icon_minus);
            mPsychologyArea.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            psychologyExpanded = true;
        } else {
            mImgPsychologyExp.setImageResource(R.drawable.ic_icon_plus);
            mPsychologyArea.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            psychologyExpanded = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new StudentProfilePresenter();
        presenter.attachView(this);

        // Headers start hidden, so only sections with data appear once populateSection runs. Areas
        // start visible and are collapsed later by populateSection's delayed task.
        mGeneralHeaderTitle.setVisibility(View.GONE);
        mFamilyHeaderTitle.setVisibility(View.GONE);
        mPersonalHeaderTitle.setVisibility(View.GONE);
        mPsychologyHeaderTitle.setVisibility(View.GONE);

        presenter.loadProfile(classObject.getClassId(), studentCode);

        psychologyExpanded = false;
        familyExpanded = false;
        personalExpanded = false;
        generalExpanded = false;
        mGeneralArea.setVisibility(View.VISIBLE);
        mFamilyArea.setVisibility(View.VISIBLE);
        mPersonalArea.setVisibility(View.VISIBLE);
        // The whole psychology block is shown only for grade codes "4" and "5", the same check
        // showProfileDetail uses before filling it.
        if ("4".equals(gradeCode)||"5".equals(gradeCode)) {
            lnPsychology.setVisibility(View.VISIBLE);
        } else {
            lnPsychology.setVisibility(View.GONE);
        }
        if (isEdit) {
            rlClick.setVisibility(View.VISIBLE);
        } else {
            rlClick.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_profile_detail;
    }
}
