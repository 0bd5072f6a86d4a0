/*
 * Shows one student's profile. The StudentItem passed in by start is read in onCreate, its name,
 * class and school are shown at once, and StudentProfilePresenter3 is asked to load the detailed
 * profile. The presenter answers through showStudentProfileDetail, which loads the avatar and
 * builds one collapsible section per returned group, each holding key/value rows. Rows of type
 * "1", "2" or "3" get click actions: an email copy popup, a copy/call/SMS popup, or
 * AppUtils.openUrl. Every popup button is routed through performContactAction by its view id. The
 * presenter is created in onCreate and destroyed in onDestroy.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.smas.model.DetailProfileItem;
import com.jalrolix.smas.model.ItemProfileSearch;
import com.jalrolix.smas.model.StudentItem;
import com.jalrolix.smas.model.StudentProfileDetailSearchResponse;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.presenter.StudentProfilePresenter3;

import java.util.List;

import app.view.StudentProfileDetailCallback;

import com.bumptech.glide.Glide;

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

public class ProfileStudentActivity extends BaseToolbarActivity implements StudentProfileDetailCallback {

    @BindView(R.id.imgAvatarProfile)
    CircleImageView imgAvatarProfile;//ảnh đại diện học sinh
    @BindView(R.id.txtNameProfile)
    TextView txtNameProfile;//họ tên học sinh
    @BindView(R.id.txtClassGradle)
    TextView txtClassGradle;//tên trường + lớp
    @BindView(R.id.btnViewResult)
    Button btnViewResult;//button  xem kết quả học tập
    /**
     * Top bar whose background onCreate replaces with the primary-colour drawable.
     */
    @BindView(R.id.top)
    ViewGroup lnTopBar;

    /**
     * Holds one header view per profile group, added in order by buildProfileSections; child 0 is
     * the only section whose content the delayed collapse leaves visible.
     */
    @BindView(R.id.act_student_profile_lin_data)
    LinearLayout linDynamicData;

    @BindView(R.id.imgExt)
    ImageView imgExt;
    @BindView(R.id.spnScholastic)
    Spinner spnScholastic;

    /**
     * Hidden by the delayed task at the end of buildProfileSections, 300 ms after the sections are
     * added.
     */
    @BindView(R.id.llShowFirst)
    View llShowFirst;

    /**
     * Created in onCreate and set to null in onDestroy, so it is non-null only between those two
     * calls.
     */
    StudentProfilePresenter3 presenter;
    /**
     * Set by readStudentArgument before anything else in onCreate reads it; a missing value throws
     * instead of leaving it null.
     */
    private StudentItem student;

    /**
     * Click handler for btnViewResult, attached only when the student has a scoreboard; passes the
     * same StudentItem on to LearningResultActivity.
     */
    private void openLearningResult(View v) {
        LearningResultActivity.start(this, student);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because bindStudentInfo and the presenter call below both dereference
        // student.
        readStudentArgument();
        bindStudentInfo(student);
        presenter = new StudentProfilePresenter3();
        presenter.attachView(this);
        // The result arrives later through showStudentProfileDetail, which fills linDynamicData.
        presenter.loadStudentProfile(student.getId(), student.getClassId(), student.getSchoolId());
        // Formats the result_score string with an empty argument, so the label carries no extra
        // text.
        btnViewResult.setText(getString(R.string.result_score, ""));
        // Without a scoreboard the button keeps the visibility the layout gives it and gets no
        // click listener.
        if (this.student.isHasScoreboard()) {//nếu học sinh có điểm mới hiện nút nút xem kết quả học tập
            btnViewResult.setVisibility(View.VISIBLE);
            btnViewResult.setOnClickListener(this::openLearningResult);
        }
        lnTopBar.setBackground(getResources().getDrawable(R.drawable.bg_color_primary));
        // The toolbar's extra icon and scholastic spinner are not used here; INVISIBLE keeps their
        // space in the layout, unlike GONE.
        imgExt.setVisibility(View.INVISIBLE);
        spnScholastic.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // If readStudentArgument threw during onCreate, presenter was never assigned, so the check
        // prevents a null dereference here.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Flips one section, using the chevron's tag as the open flag. A false tag makes the content
     * visible, shows the minus icon and stores true; a true tag hides the content with GONE, shows
     * the plus icon and stores false. The tag must already hold a Boolean, which
     * buildProfileSections sets to false; a null tag would fail on unboxing.
     */
    private static void toggleSection(final LinearLayout lnContent, final View view) {
        boolean isOpened = (boolean) view.getTag();
        int resImg = isOpened ? R.drawable.ic_icon_plus : R.drawable.ic_icon_minus;
        int visibile = isOpened ? View.GONE : View.VISIBLE;
        lnContent.setVisibility(visibile);
        ((ImageView) view).setImageResource(resImg);
        view.setTag(!isOpened);
    }

    /**
     * Row action for type "3": hands the row's untrimmed value to AppUtils.openUrl; the clicked
     * view is not used.
     */
    private void copyValue(DetailProfileItem detailProfileItem, View v) {
        AppUtils.openUrl(getBaseContext(), detailProfileItem.getValue());
    }

    /**
     * Wraps the item with Parceler under "ARG_STUDENT_PROFILE", the key readStudentArgument
     * unwraps, so starting the activity without this extra makes onCreate throw.
     */
    public static void start(Context context, StudentItem item) {
        final Bundle b = new Bundle();
        b.putParcelable("ARG_STUDENT_PROFILE", Parcels.wrap(item));
        Intent starter = new Intent(context, ProfileStudentActivity.class);
        starter.putExtras(b);
        context.startActivity(starter);
    }

    /**
     * Turns each ItemProfileSearch into a header view with a title, a chevron and a content list,
     * and each of its DetailProfileItem entries into a key/value row inside that list. Null or
     * empty data adds nothing and also skips the delayed collapse below.
     */
    private void buildProfileSections(Context context, List<ItemProfileSearch> data) {
        if (AppUtils.isNullOrEmpty(data))
            return;

        for (ItemProfileSearch item : data) {
            View header = LayoutInflater.from(context).inflate(R.layout.layout_profile_header, null, false);
            header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView txtHeader = header.findViewById(R.id.profile_header_tv_title);
            txtHeader.setText(item.getInfo());
            LinearLayout lnContent = header.findViewById(R.id.profile_header_lin_content);
            ImageView imgChevron = header.findViewById(R.id.profile_header_iv_chevron);
            // Sections start with the flag false, so the first tap on any chevron makes its
            // content visible and shows the minus icon.
            imgChevron.setTag(false);
            imgChevron.setOnClickListener(v -> toggleSection(lnContent, v));

            List<DetailProfileItem> groupItems = item.getValue();
            // This continue comes before linDynamicData.addView(header), so a group with no items
            // is left out entirely, header included.
            if (AppUtils.isNullOrEmpty(groupItems))
                continue;

            for (DetailProfileItem detailProfileItem : groupItems) {

                View itemView = LayoutInflater.from(context).inflate(R.layout.item_student_profile, null, false);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView txtKey = itemView.findViewById(R.id.text_key);
                // On tablets the key column may grow to 18 ems.
                if (AppUtils.isTablet(this)) {
                    txtKey.setMaxEms(18);
                }

                TextView txtValue = itemView.findViewById(R.id.text_value);
                txtKey.setTextColor(ContextCompat.getColor(this, R.color.search_cbgv_advanced_normal_text));
                txtValue.setTextColor(ContextCompat.getColor(this, R.color.black));
                // Null keys and values become empty strings; both are trimmed before display.
                txtKey.setText(detailProfileItem.getKey() != null ? detailProfileItem.getKey().trim() : "");
                txtValue.setText(detailProfileItem.getValue() != null ? detailProfileItem.getValue().trim() : "");

                View view = itemView.findViewById(R.id.item_student_profile_line);
                RelativeLayout.LayoutParams rlParam = (RelativeLayout.LayoutParams) view.getLayoutParams();

                String key = txtKey.getText().toString().trim();
                String value = txtValue.getText().toString().trim();

                // Character counts, not measured widths, decide this rule. A 20-character key
                // beside a 5-character value puts the divider below text_key, while equal lengths
                // keep the layout's own rule.
                if (key.length() > value.length()) {
                    rlParam.addRule(RelativeLayout.BELOW, R.id.text_key);
                }

                //nếu trường key quá dài, tăng lề trên của đường kẻ
                txtKey.post(() -> adjustKeyMargin(key, txtKey, rlParam));

                //nếu trường value quá dài, tăng lề trên của đường kẻ
                txtValue.post(() -> adjustValueMargin(value, txtValue, rlParam));

                // Empty or null values get neither the highlight colour nor a click action,
                // whatever their type.
                if (!TextUtils.isEmpty(detailProfileItem.getValue())) {
                    // Any type other than "0", unknown ones included, gets the highlight colour,
                    // but only types "1", "2" and "3" get a listener below.
                    if (!"0".equals(detailProfileItem.getType())) {
                        txtValue.setTextColor(getResources().getColor(R.color.search_cbgv_detail_highlight_item_text));
                    }
                    // type =0 chỉ hiện view trường giá trị
                    // type =1 copy email
                    // type =2 hiện menu  call,copy,msm
                    // type =3 mở địa chỉ trên browser
                    View.OnClickListener onClickListener = null;
                    if ("2".equals(detailProfileItem.getType())) {
                        // The popup is sized from the whole row (itemView) and positioned against
                        // the value view.
                        onClickListener = v -> showContactPopup(itemView, txtValue, v);
                        txtValue.setOnClickListener(onClickListener);
                    }
                    else if ("1".equals(detailProfileItem.getType()) && detailProfileItem.getValue() != null) {
                        // Email values are held to one line before layout, so the global layout
                        // listener below then measures a one-line height.
                        txtValue.setMaxLines(1);
                        onClickListener = v -> showEmailPopup(itemView, txtValue, detailProfileItem, v);
                        txtValue.setOnClickListener(onClickListener);
                    } else if ("3".equals(detailProfileItem.getType()) && detailProfileItem.getValue() != null) {
                        onClickListener = v -> copyValue(detailProfileItem, v);
                        txtValue.setOnClickListener(onClickListener);
                    }
                }

                //giới hạn số dòng của trường value
                txtValue.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs once after the first layout and then removes itself. The line cap
                        // is the view's height divided by its line height, rounded down; for
                        // example, 120 px / 40 px gives 3 lines.
                        int linesPerScreen = txtValue.getHeight() / txtValue.getLineHeight();
                        txtValue.setMaxLines(linesPerScreen);
                        txtValue.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

                lnContent.addView(itemView);
            }

            // Each header is added only after all of its rows are in its content list.
            linDynamicData.addView(header);
        }

        // After 300 ms on the main thread, the content of every section except the first child is
        // set to GONE, so only the first group stays expanded. The chevron tags are not changed.
        // With one section or fewer, only llShowFirst is hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int count = linDynamicData.getChildCount();
                if (count > 1) {
                    for (int i = 1; i < count; i++) {
                        View v = linDynamicData.getChildAt(i);
                        LinearLayout linearLayout = v.findViewById(R.id.profile_header_lin_content);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                    }
                }
                llShowFirst.setVisibility(View.GONE);
            }
        }, 300);

    }

    /**
     * Copy action of the email popup: it dismisses the popup, and performContactAction then copies
     * the full untrimmed value because the button's id is popup_selector_btn_copy.
     */
    private void onEmailCopyClicked(PopupWindow popupWindow, DetailProfileItem detailProfileItem, View view) {
        popupWindow.dismiss();
        performContactAction(view, "email", detailProfileItem.getValue());
    }

    /**
     * Copy action of the contact popup. The number comes from the button's tag set in
     * showContactPopup, and "email" only reaches AppUtils.copyToClipboard as its type argument.
     */
    private void onCopyClicked(PopupWindow popupWindow, View view) {
        Button btn = (Button) view;
        popupWindow.dismiss();
        performContactAction(view, "email", (String) btn.getTag());
    }

    /**
     * Call and text both read the number from the tag; performContactAction tells them apart by
     * the clicked button's id, not by the type string.
     */
    private void onCallClicked(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        performContactAction(view, "call", (String) view.getTag());
    }

    private void onTextClicked(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        performContactAction(view, "text", (String) view.getTag());
    }

    /**
     * Builds the email popup from layout_popup_email and anchors it to txtValue through
     * AppUtils.showPopupWindow; only its copy button gets a listener. The last two arguments are
     * pixel values despite the Dp names: row width minus 10 and value height plus 10. For example,
     * a 1000 px row and a 50 px value give 990 and 60.
     */
    private void showEmailPopup(View view, TextView txtValue, DetailProfileItem detailProfileItem, View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup_email, null);

        // Measuring with UNSPECIFIED specs gives the popup content a size before it is shown.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int itemWithDp = view.getWidth() - 10;
        int itemHeightDp = txtValue.getHeight() + 10;

        PopupWindow popupWindow = AppUtils.showPopupWindow(getBaseContext(), txtValue, popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                itemWithDp, itemHeightDp);

        Button btnCop = popupView.findViewById(R.id.popup_selector_btn_copy);

        btnCop.setOnClickListener(clickView -> onEmailCopyClicked(popupWindow, detailProfileItem, clickView));
    }

    /**
     * Runs through post, so txtKey already has its laid-out width. If the key measured at size 16
     * is wider than that, the divider's top margin becomes 8 dp. The value check below writes the
     * same margin, so either check can set it.
     */
    private void adjustKeyMargin(String key, TextView txtKey, RelativeLayout.LayoutParams rlParam) {
        if (AppUtils.measureTextWidth(key, 16, this) > txtKey.getWidth()) {
            rlParam.topMargin = AppUtils.dpToPixels(8);
        }
    }

    private void adjustValueMargin(String value, TextView txtValue, RelativeLayout.LayoutParams rlParam) {
        if (AppUtils.measureTextWidth(value, 16, this) > txtValue.getWidth()) {
            rlParam.topMargin = AppUtils.dpToPixels(8);
        }
    }

    /**
     * Builds the copy/SMS/call popup for a type "2" row. The horizontal argument is the row width
     * minus 12 times dpToPixels(20); if that call returned 60 on a 1080 px row, the result would
     * be 1080 − 720 = 360.
     */
    private void showContactPopup(View v, TextView txtValue, View view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup_selector, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int itemWithDp = (v.getWidth() - 12 * AppUtils.dpToPixels(20));
        int itemHeightDp = txtValue.getHeight() + 10;

        PopupWindow popupWindow = AppUtils.showPopupWindow(getBaseContext(), txtValue, popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                itemWithDp, itemHeightDp);

        Button btnCop = popupView.findViewById(R.id.popup_selector_btn_copy);
        Button btnSms = popupView.findViewById(R.id.popup_selector_btn_text);
        Button btnCall = popupView.findViewById(R.id.popup_selector_btn_call);
        // The displayed text, already trimmed, is stored on all three buttons, so each handler can
        // read the number from the clicked view alone.
        String phone = txtValue.getText().toString();
        btnCop.setTag(phone);
        btnSms.setTag(phone);
        btnCall.setTag(phone);

        btnCop.setOnClickListener(clickView -> onCopyClicked(popupWindow, clickView));
        btnCall.setOnClickListener(clickView -> onCallClicked(popupWindow, clickView));
        btnSms.setOnClickListener(clickView -> onTextClicked(popupWindow, clickView));
    }

    /**
     * Throws IllegalArgumentException when the intent has no extras, and NullPointerException when
     * the key is absent or unwraps to null, so onCreate never continues without a student.
     */
    private void readStudentArgument() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            throw new IllegalArgumentException("MUST create ProfileStudentActivity starter static function");
        }
        student = Parcels.unwrap(extras.getParcelable("ARG_STUDENT_PROFILE"));
        if (student == null) {
            throw new NullPointerException("No ARG_STUDENT_PROFILE provided for ProfileStudentActivity creation.");
        }
    }

    /**
     * A null or empty URL leaves the avatar view untouched; otherwise Glide loads the image into
     * it, bound to this activity's lifecycle.
     */
    private void loadAvatar(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).load(imgUrl).into(imgAvatarProfile);
        }
    }

    /**
     * Presenter callback; each call appends sections to linDynamicData and does not clear earlier
     * ones.
     */
    @Override
    public void showStudentProfileDetail(StudentProfileDetailSearchResponse response) {
        loadAvatar(response.getImageUrl());
        buildProfileSections(this, response.getData());
    }

    /**
     * Fills the header from the StudentItem alone, before the presenter's data arrives.
     */
    public void bindStudentInfo(StudentItem student) {
        txtNameProfile.setText(student.getName());
        txtClassGradle.setText(getString(R.string.profile_student_title, student.getClassName(), student.getNameSchool()));
    }

    /**
     * Dispatches on the clicked button's id. Call passes the value to AppUtils.dialPhone, copy
     * passes type and value to AppUtils.copyToClipboard, and text passes the value to
     * AppUtils.sendSms; any other id does nothing.
     */
    public void performContactAction(View v, String type, String value) {
        switch (v.getId()) {
            case R.id.popup_selector_btn_call:
                AppUtils.dialPhone(this, value);
                break;

            case R.id.popup_selector_btn_copy:
                AppUtils.copyToClipboard(this, type, value);
                break;

            case R.id.popup_selector_btn_text:
                AppUtils.sendSms(this, value);
                break;

            default:
                break;
        }
    }

    @Override
    public String getAppTitle() {
        return "Th\u00f4ng tin h\u1ecdc sinh";
    }
}
