/*
 * Shows one supervising-department employee: the list row's item arrives through the launch
 * Intent, and the presenter is then asked for the full profile. readArguments must fill
 * employeeItem before onCreate touches any view, and the presenter calls back into
 * showEmployeeProfile with the avatar URL and the profile sections. renderProfileSections builds
 * one collapsible header per section with key/value rows inside it, and typed values get popups or
 * link actions. After 300 ms every section except the first is collapsed.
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
import android.view.ViewGroup;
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
import com.jalrolix.smas.model.EmployeeForSupervisingDeptItem;
import com.jalrolix.smas.model.ItemProfileSearch;
import com.jalrolix.smas.model.response.EmployeeProfileSupervisingDeptSearchResponse;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;
import app.presenter.EmployeeProfilePresenter;
import app.view.EmployeeProfileCallback;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;

import java.util.List;

import org.parceler.Parcels;

public class InfoDepartmentStaffActivity extends BaseActivity implements EmployeeProfileCallback {

    /**
     * Created and attached in onCreate and destroyed in onDestroy, so it only lives between those
     * two calls.
     */
    private EmployeeProfilePresenter presenter;

    /**
     * Never null after readArguments; the header text, the contact buttons and the profile request
     * all read it.
     */
    private EmployeeForSupervisingDeptItem employeeItem;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvStaffName)
    TextView tvStaffName;

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;

    @BindView(R.id.tvPosition)
    TextView tvPosition;

    @BindView(R.id.llCallPhone)
    LinearLayout llCallPhone;

    @BindView(R.id.llMessage)
    LinearLayout llMessage;

    @BindView(R.id.llAddtoPhonebook)
    LinearLayout llAddContact;

    @BindView(R.id.act_employee_profile_lin_data)
    LinearLayout linDynamicData;

    @BindView(R.id.llShowFirst)
    View llShowFirst;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info_department_staff;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();

        tvTitle.setText(R.string.search_title_detail_staff);
        tvStaffName.setText(employeeItem.getFull_name());

        // A null or empty position or department becomes "", so the two-line text still formats; a
        // missing position gives "\nDept".
        String number = TextUtils.isEmpty(employeeItem.getStaff_position_name()) ? "" : employeeItem.getStaff_position_name();
        String departmentName = TextUtils.isEmpty(employeeItem.getSupervising_dept_name()) ? "" : employeeItem.getSupervising_dept_name();
        tvPosition.setText(String.format("%s\n%s", number, departmentName));
        // Only a null number disables the three contact buttons; an empty string leaves them
        // enabled.
        if (employeeItem.getPhone_number() == null) {

            llCallPhone.setEnabled(false);
            llMessage.setEnabled(false);
            llAddContact.setEnabled(false);

            greyOutContactIcons();
        }

        presenter = new EmployeeProfilePresenter();
        presenter.attachView(this);
        // The employee id is sent as a string, and the department id is taken from the saved
        // preference, not from the item.
        presenter.loadEmployeeProfile(String.valueOf(employeeItem.getEmployee_id()), AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity finishes tearing down, so a late response
        // is not delivered to it.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showEmployeeProfile(EmployeeProfileSupervisingDeptSearchResponse profile) {
        loadAvatar(profile.getImageUrl());
        renderProfileSections(this, profile.getData());
    }

    private void loadAvatar(String avatarUrl) {
        // With a null or empty URL the avatar keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this)
                    .load(avatarUrl)
                    .into(ivAvatar);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void renderProfileSections(Context context, List<ItemProfileSearch> sections) {
        // A null or empty section list adds nothing and skips the delayed collapse below, so
        // llShowFirst stays visible.
        if (AppUtils.isCollectionEmpty(sections)) {
            return;
        }

        View header;
        ImageView ivChevron;
        TextView tvTitle;
        for (ItemProfileSearch each : sections) {
            header = LayoutInflater.from(context).inflate(R.layout.layout_profile_header, null, false);
            header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            tvTitle = header.findViewById(R.id.profile_header_tv_title);
            tvTitle.setText(each.getInfo());

            LinearLayout linContent = header.findViewById(R.id.profile_header_lin_content);

            ivChevron = header.findViewById(R.id.profile_header_iv_chevron);
            // The tag holds the state that toggleSection flips. Content starts visible while the
            // tag is false, so the first tap on the first section keeps it open and only swaps the
            // icon to minus.
            ivChevron.setTag(false);
            ivChevron.setOnClickListener(view -> toggleSection(linContent, view));

            List<DetailProfileItem> details = each.getValue();
            if (AppUtils.isCollectionEmpty(details)) {
                // Skipping here also skips linDynamicData.addView, so a section with no details
                // never appears on screen.
                continue;
            }
            for (DetailProfileItem item : details) {
                View content = LayoutInflater.from(context).inflate(R.layout.item_student_profile, null, false);
                content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // set data here
                TextView keyTextView = content.findViewById(R.id.text_key);
                // On tablets the key column can grow to 18 ems.
                if (AppUtils.isTablet(this)) {
                    keyTextView.setMaxEms(18);
                }
                TextView valueTextView = content.findViewById(R.id.text_value);
                valueTextView.setTextColor(ContextCompat.getColor(this,R.color.black));
                keyTextView.setTextColor(ContextCompat.getColor(this,R.color.search_cbgv_advanced_normal_text));
                keyTextView.setText(item.getKey() != null ? item.getKey().trim() : "");
                valueTextView.setText(item.getValue() != null ? item.getValue().trim() : "");
                // The lengths are compared after trimming: key "Phone number" (12) against value
                // "0901" (4) puts the divider line below the key.
                String key = keyTextView.getText().toString().trim();
                String value = valueTextView.getText().toString().trim();
                View line = content.findViewById(R.id.item_student_profile_line);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
                if (key.length() > value.length()) {
                    params.addRule(RelativeLayout.BELOW, R.id.text_key);
                }
                // These are posted so that getWidth returns the laid-out width. Both calls share
                // one params object, so an overflow of either the key or the value sets the same 8
                // dp top margin.
                keyTextView.post(() -> adjustKeyMargin(key, keyTextView, params));
                valueTextView.post(() -> adjustValueMargin(value, valueTextView, params));
                // type 2 opens the call/text/copy popup, type 1 the e-mail popup, type 3 opens the value
                if (!TextUtils.isEmpty(item.getValue())) {
                    // The type codes are compared as strings, and any other type leaves the value
                    // as plain black, unclickable text.
                    if ("2".equals(item.getType())) {
                        valueTextView.setTextColor(ContextCompat.getColor(this,R.color.cyan));
                        valueTextView.setOnClickListener(v -> showSelectorPopup(content, valueTextView, item, v));
                    } else if ("1".equals(item.getType())) {
                        if (item.getValue() != null) {
                            // E-mail values are kept to a single line.
                            valueTextView.setMaxLines(1);
                            valueTextView.setTextColor(ContextCompat.getColor(this,R.color.cyan));
                            valueTextView.setOnClickListener(v -> showEmailPopup(content, valueTextView, item, v));
                        }
                    } else if ("3".equals(item.getType())) {
                        valueTextView.setTextColor(ContextCompat.getColor(this,R.color.cyan));
                        valueTextView.setOnClickListener(v -> openValue(item, v));
                    }
                }

                valueTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs once after the first layout: a height of 120 px with a line height
                        // of 40 px allows 3 lines, and the listener then removes itself.
                        int linesVisible = valueTextView.getHeight() / valueTextView.getLineHeight();
                        valueTextView.setMaxLines(linesVisible);
                        valueTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });

                // done set data
                linContent.addView(content);
            }

            linDynamicData.addView(header);
        }

        // show first item
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int childCount = linDynamicData.getChildCount();
                if (childCount > 1) {
                    LinearLayout linearLayout;
                    for (int i = 1; i < childCount; i++) {
                        View view = linDynamicData.getChildAt(i);
                        linearLayout = view.findViewById(R.id.profile_header_lin_content);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                    }
                }
                //hide view show first item
                llShowFirst.setVisibility(View.GONE);
            }
        }, 300);

    }

    private static void toggleSection(LinearLayout linContent, View view) {
        // The tag is read as the state before the tap: false shows the content with the minus
        // icon, and true hides it with the plus icon. The flipped value is then stored back.
        boolean expand = (boolean) view.getTag();
        int imgRes = R.drawable.ic_icon_plus;
        int visibility = View.GONE;
        if (!expand) {
            imgRes = R.drawable.ic_icon_minus;
            visibility = View.VISIBLE;
        }
        linContent.setVisibility(visibility);
        // set img res
        ImageView imageView = (ImageView) view;
        imageView.setImageResource(imgRes);

        // toggle tag
        view.setTag(!expand);
    }

    private void showSelectorPopup(View content, TextView textView, DetailProfileItem item, View view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup_selector, null);
        // Measures the popup at its natural size before it is shown.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // offsets of the popup relative to the value text
        int horizontalMargin = content.getWidth() - 10;
        int verticalMargin = textView.getHeight() + 10;

        PopupWindow popupWindow = AppUtils.showPopupWindow(getBaseContext(), textView, popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, horizontalMargin, verticalMargin);

        popupView.findViewById(R.id.popup_selector_btn_copy).setOnClickListener(v -> onCopySelected(popupWindow, item, v));
        popupView.findViewById(R.id.popup_selector_btn_call).setOnClickListener(v -> onCallSelected(popupWindow, item, v));
        popupView.findViewById(R.id.popup_selector_btn_text).setOnClickListener(v -> onTextSelected(popupWindow, item, v));
    }

    private void showEmailPopup(View content, TextView textView, DetailProfileItem item, View view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup_email, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // offsets of the popup relative to the value text
        int horizontalMargin = content.getWidth() - 10;
        int verticalMargin = textView.getHeight() + 10;

        PopupWindow popupWindow = AppUtils.showPopupWindow(getBaseContext(), textView, popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, horizontalMargin, verticalMargin);

        // The e-mail popup reuses the copy button's id, so performPopupAction treats it as a copy.
        popupView.findViewById(R.id.popup_selector_btn_copy).setOnClickListener(v -> onCopyEmail(popupWindow, item, v));
    }

    private void onCopyEmail(PopupWindow popupWindow, DetailProfileItem item, View view) {
        popupWindow.dismiss();

        // "email" is passed as the clipboard label, and the value is what gets copied.
        performPopupAction(view, "email", item.getValue());
    }

    private void onCallSelected(PopupWindow popupWindow, DetailProfileItem item, View view) {
        popupWindow.dismiss();

        Button button = (Button) view;
        performPopupAction(view, "call", item.getValue());
    }

    private void onTextSelected(PopupWindow popupWindow, DetailProfileItem item, View view) {
        popupWindow.dismiss();

        Button button = (Button) view;
        performPopupAction(view, "text", item.getValue());
    }

    private void onCopySelected(PopupWindow popupWindow, DetailProfileItem item, View view) {
        Button button = (Button) view;
        popupWindow.dismiss();

        performPopupAction(view, "email", item.getValue());
    }

    /**
     * Chooses the action by the clicked view's id, not by the id string, which is only used as the
     * clipboard label. An unknown view id does nothing.
     */
    public void performPopupAction(View button, String id, String copy) {
        switch (button.getId()) {
            case R.id.popup_selector_btn_call:
                AppUtils.dialPhone(this, copy);
                break;

            case R.id.popup_selector_btn_copy:
                AppUtils.copyToClipboard(this, id, copy);
                break;

            case R.id.popup_selector_btn_text:
                AppUtils.sendSms(this, copy);
                break;
        }
    }

    private void openValue(DetailProfileItem item, View view) {
        // Opens the raw value of a type 3 item.
        AppUtils.openUrl(this, item.getValue());
    }

    private void adjustKeyMargin(String key, TextView keyTextView, RelativeLayout.LayoutParams params) {
        float fontSize = 16.0f;
        // Measures at a fixed 16 regardless of the view's actual text size; a wider result than
        // the view means the text wraps, so the line gets an 8 dp top margin.
        if (AppUtils.measureTextWidth(key, (int) fontSize, this) > keyTextView.getWidth()) {
            params.topMargin = AppUtils.dpToPixels(8);
        }
    }

    private void adjustValueMargin(String value, TextView valueTextView, RelativeLayout.LayoutParams params) {
        float fontSize = 16.0f;
        // Same overflow test as adjustKeyMargin, applied to the value text.
        if (AppUtils.measureTextWidth(value, (int) fontSize, this) > valueTextView.getWidth()) {
            params.topMargin = AppUtils.dpToPixels(8);
        }
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.llCallPhone)
    public void callPhoneNumber() {
        // Reachable only when the number is not null, since the button is otherwise disabled.
        AppUtils.dialPhone(this, employeeItem.getPhone_number());
    }

    @OnClick(R.id.llMessage)
    public void sendMessage() {
        AppUtils.sendSms(this, employeeItem.getPhone_number());
    }

    @OnClick(R.id.llAddtoPhonebook)
    public void addContact() {
        // Passes name, e-mail, phone and department to the contact creation.
        AppUtils.addContact(this, employeeItem.getFull_name(), employeeItem.getEmail(), employeeItem.getPhone_number(), employeeItem.getSupervising_dept_name());
    }

    private void readArguments() {
        // Missing extras or an item that unwraps to null both stop creation with an exception, so
        // the activity has to be opened through start.
        final Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("MUST create ProfileStudentActivity starter static function");
        }
        employeeItem = (EmployeeForSupervisingDeptItem) Parcels.unwrap(bundle.getParcelable("ARG_DEPARTMENT_STAFF"));
        if (employeeItem == null) {
            throw new NullPointerException("No ARG_DEPARTMENT_STAFF provided for ProfileStudentActivity creation.");
        }
    }

    /**
     * Wraps the item with Parceler under the key that readArguments unwraps.
     */
    public static void start(Context context, EmployeeForSupervisingDeptItem studentItem) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_DEPARTMENT_STAFF", Parcels.wrap(studentItem));

        Intent starter = new Intent(context, InfoDepartmentStaffActivity.class);
        starter.putExtras(args);
        context.startActivity(starter);
    }

    private void greyOutContactIcons() {
        // Called only for a null number, which also counts as empty here; each of the three icons
        // is swapped for its grey drawable.
        if (TextUtils.isEmpty(employeeItem.getPhone_number())) {
            //grey out call phone icon
            ImageView callPhoneIV = llCallPhone.findViewById(R.id.act_info_dept_staff_iv_call);
            callPhoneIV.setImageResource(R.drawable.ic_call_phone_grey);
            //grey out send message icon
            ImageView sendSmsIV = llMessage.findViewById(R.id.act_info_dept_staff_iv_text);
            sendSmsIV.setImageResource(R.drawable.ic_send_message_grey);
            //grey out add contact icon
            ImageView addContactIV = llAddContact.findViewById(R.id.act_info_dept_staff_iv_contact);
            addContactIV.setImageResource(R.drawable.ic_add_phonebook_grey);
        }
    }
}
