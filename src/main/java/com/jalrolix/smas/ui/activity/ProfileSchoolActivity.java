/*
 * Shows one school's profile. The SearchSchoolItem wrapped into the intent by start is unwrapped
 * in onCreate. Its id is passed to SchoolProfilePresenter, whose showSchoolProfile callback
 * delivers the response. buildProfileSections turns each header group into a collapsible section
 * of key/value rows, and 300 ms later it collapses every section except the first and hides
 * llShowFirst. Value taps open popups or links, and each popup button is routed through
 * performAction by the button's view id.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.DetailProfileItem;
import com.jalrolix.smas.model.ItemProfileSearch;
import com.jalrolix.smas.model.SearchSchoolItem;
import com.jalrolix.smas.model.response.SchoolProfileInfoForSupervisingDeptSearchResponse;
import com.jalrolix.smasplus.R;

import app.presenter.SchoolProfilePresenter;
import app.util.AppUtils;
import app.view.SchoolProfileCallback;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;

import java.util.List;

import org.parceler.Parcels;

/**
 * Activity show profile school for supervising
 */
public class ProfileSchoolActivity extends BaseActivity implements SchoolProfileCallback {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.ciAvatarSchool)
    CircleImageView ciAvatarSchool;
    /**
     * Container that receives one inflated header view per non-empty profile group.
     */
    @BindView(R.id.act_school_profile_lin_data)
    LinearLayout linDynamicData;
    /**
     * Hidden by the delayed collapse step once the sections are built.
     */
    @BindView(R.id.llShowFirst)
    View llShowFirst;

    /**
     * Attached to this activity in onCreate; its results arrive through showSchoolProfile.
     */
    private SchoolProfilePresenter presenter;
    private SearchSchoolItem schoolItem;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile_school;
    }


    @OnClick(R.id.imgBack)
    public void onBack() {
        onBackPressed();
    }


    /**
     * super.onCreate runs first, and the bound views such as tvTitle are used only after it.
     * readIntentExtras must run before schoolItem is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.search_title_profile_school);
        readIntentExtras();
        tvSchoolName.setText(schoolItem.getSchoolName());

        presenter = new SchoolProfilePresenter();
        presenter.attachView(this);

        // The numeric school id is sent as a String; the profile is rendered only when the
        // presenter calls back.
        presenter.loadSchoolProfile(String.valueOf(schoolItem.getSchoolId()));
    }


    /**
     * Throws if extras are absent or ARG_SCHOOL_PROFILE unwraps to null, so schoolItem is never
     * null afterwards.
     */
    private void readIntentExtras() {
        final Bundle b = getIntent().getExtras();
        if (b == null) {
            throw new IllegalArgumentException("MUST create ProfileSchoolActivity starter static function");
        } else {
            schoolItem = Parcels.unwrap(b.getParcelable("ARG_SCHOOL_PROFILE"));
            if (schoolItem == null) {
                throw new NullPointerException("No ARG_SCHOOL_PROFILE provided for ProfileSchoolActivity creation.");
            }
        }
    }


    @SuppressLint("ResourceAsColor")
    private void buildProfileSections(Context ctx, List<ItemProfileSearch> data) {
        // A null or empty response list adds no sections, and the delayed collapse step is not
        // scheduled either.
        if (AppUtils.isEmpty(data)) {
            return;
        }

        for (final ItemProfileSearch header : data) {
            // add parent view
            final View linParent = LayoutInflater.from(ctx).inflate(R.layout.layout_profile_header, null, false);
            final LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linParent.setLayoutParams(params);
            //add header
            final TextView tvTitle = linParent.findViewById(R.id.profile_header_tv_title);
            tvTitle.setText(header.getInfo());
            //add content
            final LinearLayout linContent = linParent.findViewById(R.id.profile_header_lin_content);

            //event click hide show
            final ImageView imgChevron = linParent.findViewById(R.id.profile_header_iv_chevron);
            // The tag stores the section's expanded flag as a Boolean and starts as false;
            // toggleSection reads and flips it.
            imgChevron.setTag(false);
            imgChevron.setOnClickListener(v -> toggleSection(linContent, v));

            final List<DetailProfileItem> group = header.getValue();
            if (AppUtils.isEmpty(group)) {
                // continue skips the addView below, so a header whose group is null or empty never
                // appears on screen.
                continue;
            }
            for (final DetailProfileItem item : group) {
                final View inflate = LayoutInflater.from(ctx).inflate(R.layout.item_employee_profile, null, false);
                final LinearLayout.LayoutParams itemParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                inflate.setLayoutParams(itemParams);
                final TextView tvKey = inflate.findViewById(R.id.text_key);
                // On tablets the key column is capped at 18 ems.
                if (AppUtils.isTablet(this)) {
                    tvKey.setMaxEms(18);
                }

                final TextView tvValue = inflate.findViewById(R.id.text_value);
                tvValue.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvKey.setTextColor(ContextCompat.getColor(this, R.color.search_cbgv_advanced_normal_text));
                // Null keys and values become empty strings, and the rest are trimmed before
                // display.
                tvKey.setText(item.getKey() != null ? item.getKey().trim() : "");
                tvValue.setText(item.getValue() != null ? item.getValue().trim() : "");
                final View lineView = inflate.findViewById(R.id.item_employee_profile_line);
                final RelativeLayout.LayoutParams llineParam = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                // When the key text is longer than the value, the divider line is placed below the
                // key. For example, a 7-character key with a 2-character value gets the BELOW
                // rule; otherwise the line keeps its layout position.
                if (tvKey.getText().toString().length() > tvValue.getText().toString().length()) {
                    // ke duoi
                    llineParam.addRule(RelativeLayout.BELOW, R.id.text_key);
                }

                // Only non-empty values become tappable. Type "2" opens the phone popup, type "1"
                // the email popup, and type "3" opens the value through AppUtils.openLink; other
                // types stay plain text.
                if (!TextUtils.isEmpty(item.getValue())) {
                    // is not empty.
                    if ("2".equals(item.getType())) {
                        // phone number
                        tvValue.setTextColor(ContextCompat.getColor(this, R.color.cyan));
                        tvValue.setOnClickListener(v -> showPhonePopup(inflate, tvValue, item, v));
                    } else if ("1".equals(item.getType())) {
                        // email
                        tvValue.setTextColor(ContextCompat.getColor(this, R.color.cyan));
                        tvValue.setMaxLines(1);
                        tvValue.setOnClickListener(v -> showEmailPopup(inflate, tvValue, v));
                    } else if ("3".equals(item.getType())) {
                        tvValue.setTextColor(ContextCompat.getColor(this, R.color.cyan));
                        tvValue.setOnClickListener(v -> handleValueClick(item, v));
                    }
                }

                // handle view line :
                tvValue.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs once, after the first layout: the line count is height divided by
                        // line height in integer division, so 95 px over a 30 px line gives 3.
                        // This replaces any earlier setMaxLines, including the 1 set for emails,
                        // and the listener then removes itself.
                        final int countMax = tvValue.getHeight() / tvValue.getLineHeight();
                        tvValue.setMaxLines(countMax);
                        tvValue.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                linContent.addView(inflate);
            }
            linDynamicData.addView(linParent);
        }

        // Waits 300 ms after the views are added, then hides the content of every section from
        // index 1 upward, so only the first section stays open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final int size = linDynamicData.getChildCount();
                if (size > 1) {
                    for (int i = 1; i < size; i++) {
                        //Get list form item_employee_profile
                        final LinearLayout lin = linDynamicData.getChildAt(i).findViewById(R.id.profile_header_lin_content);
                        if (lin != null) {
                            lin.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs even when there is only one section or none, because the Runnable is posted
                // whenever the data was not empty.
                llShowFirst.setVisibility(View.GONE);
            }
        }, 300);
    }


    /**
     * Flips a section using the Boolean tag on the chevron. If the tag is false, the content is
     * shown, the minus icon is set and the tag becomes true; if it is true, the reverse happens.
     */
    private static void toggleSection(LinearLayout linContent, View v) {
        final boolean isExpanded = (Boolean) v.getTag();
        final int value = isExpanded ? View.GONE : View.VISIBLE;

        final int id = isExpanded ? R.drawable.ic_icon_plus : R.drawable.ic_icon_minus;
        linContent.setVisibility(value);
        ((ImageView) v).setImageResource(id);
        v.setTag(!isExpanded);
    }


    private void handleValueClick(DetailProfileItem item, View anchor) {
        AppUtils.openLink(this, item.getValue());
    }


    /**
     * Shows the copy/call/text popup anchored at the value view and wires each button to the
     * matching handler for this item.
     */
    private void showPhonePopup(View rootView, TextView tvValue, DetailProfileItem item, View anchor) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.layout_popup_selector, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The popup width is the row width minus 12 times dpToPx(20). For example, a 1080 px row
        // with dpToPx(20) = 60 gives 1080 - 720 = 360 px.
        final int width = rootView.getWidth() - AppUtils.dpToPx(20) * 12;
        // The popup height is the value view's height plus one sixth of the row height.
        final int height = tvValue.getHeight() + rootView.getHeight() / 6;
        final PopupWindow pw = AppUtils.showPopup(getBaseContext(),
                                                             tvValue, popupView,
                                                             LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, width,
                                                             height);
        // handleClick
        popupView.findViewById(R.id.popup_selector_btn_copy).setOnClickListener(v -> copyEmail(pw, item, v));
        // Each handler dismisses the popup, then performAction picks the action from the clicked
        // button's id.
        popupView.findViewById(R.id.popup_selector_btn_call).setOnClickListener(v -> callNumber(pw, item, v));
        popupView.findViewById(R.id.popup_selector_btn_text).setOnClickListener((v) -> sendText(pw, item, v));
    }


    /**
     * Only the copy button of the email popup is wired, and it acts on the text shown in the
     * anchor view.
     */
    private void showEmailPopup(View rootView, TextView anchor, View v) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.layout_popup_email, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Sized from the row width and the anchor height, each adjusted by 10 px, and passed to
        // AppUtils.showPopup.
        final int width = rootView.getWidth() - 10;
        final int height = anchor.getHeight() + 10;
        final PopupWindow pw = AppUtils.showPopup(getBaseContext(), anchor, popupView,
                                                             LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                                                             width, height);
        // handleClick
        popupView.findViewById(R.id.popup_selector_btn_copy).setOnClickListener(abc -> sendEmail(pw, anchor, abc));
    }


    /**
     * Used by the phone popup's copy button: the item's raw value and the "email" tag go to
     * performAction.
     */
    private void copyEmail(PopupWindow pw, DetailProfileItem item, View v) {
        final Button btn = (Button) v;
        pw.dismiss();
        performAction(v, "email", item.getValue());
    }


    private void callNumber(PopupWindow pw, DetailProfileItem item, View v) {
        pw.dismiss();
        final Button btn = (Button) v;
        performAction(v, "call", item.getValue());
    }


    private void sendText(PopupWindow pw, DetailProfileItem item, View v) {
        pw.dismiss();
        final Button btn = (Button) v;
        performAction(v, "text", item.getValue());
    }


    /**
     * Takes the displayed anchor text, which is the trimmed value, rather than the item's raw
     * value.
     */
    private void sendEmail(PopupWindow pw, TextView anchor, View abc) {
        pw.dismiss();
        performAction(abc, "email", anchor.getText().toString());
    }


    /**
     * Runs the action of the clicked popup button on the given value.
     */
    public void performAction(View v, String tag, String value) {
        // The action depends only on the clicked view's id. The tag reaches only the clipboard
        // call, and an unknown id does nothing.
        switch (v.getId()) {
            case R.id.popup_selector_btn_copy:
                AppUtils.copyToClipboard(this, tag, value);
                break;
            case R.id.popup_selector_btn_call:
                AppUtils.call(this, value);
                break;
            case R.id.popup_selector_btn_text:
                AppUtils.sendSms(this, value);
                break;
            default:
        }
    }

    /**
     * Presenter callback: builds the sections from the response data, then loads the avatar with
     * Glide only when the image URL is non-empty.
     */
    @Override
    public void showSchoolProfile(SchoolProfileInfoForSupervisingDeptSearchResponse res) {
        buildProfileSections(this, res.getData());

        final String imageUrl = res.getImageUrl();
        // An empty or null URL leaves the avatar view as it is.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide
                    .with(this)
                    .load(imageUrl).into(ciAvatarSchool);
        }
    }


    /** Staring the activity. */
    public static void start(Context context, SearchSchoolItem schoolItem) {
        // Pass info via bundle
        final Bundle bundle = new Bundle();
        // readIntentExtras unwraps this same key, so the strings must match.
        bundle.putParcelable("ARG_SCHOOL_PROFILE",
                             Parcels.wrap(schoolItem));

        // Create intent
        final Intent intent = new Intent(context, ProfileSchoolActivity.class);
        intent.putExtras(bundle);

        // Start
        context.startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
