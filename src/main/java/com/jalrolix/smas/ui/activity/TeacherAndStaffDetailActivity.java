/*
 * Shows the detail screen for one teacher or staff member, read from the launching intent, and
 * lists that person's profile data grouped into sections. onCreate fills the header and contact
 * buttons from the parcelable item, then asks StaffProfilePresenter to load the profile by staff
 * id. showProfileSearchResult, the ProfileSearchView callback, adds one section view per returned
 * group, and fillInfoSection fills each one with key/value rows. Tapping a phone, email or link
 * value opens a popup or action, and every popup button ends in handleMenuAction, which chooses
 * dial, SMS or clipboard by the clicked button's id.
 */
package com.jalrolix.smas.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.DetailProfileItem;
import com.jalrolix.smas.model.ItemProfileSearch;
import com.jalrolix.smas.model.StudentProfileDetailSearchResponse;
import com.jalrolix.smas.model.TeacherAndStaffSearchItem;
import com.jalrolix.smas.ui.custom.TeacherAndStaffDetailItemView;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import app.presenter.StaffProfilePresenter;

import java.util.List;

import app.view.ProfileSearchView;

public class TeacherAndStaffDetailActivity extends BaseActivity implements ProfileSearchView {
    @BindView(R.id.mainContainer)
    LinearLayout mainContainer;
    @BindView(R.id.imgCBGV)
    CircleImageView imgCBGV;
    @BindView(R.id.tvCBGVName)
    TextView tvCBGVName;
    @BindView(R.id.tvCBGVRole)
    TextView tvCBGVRole;
    @BindView(R.id.btnTextMessage)
    LinearLayout btnTextMessage;
    @BindView(R.id.btnCall)
    LinearLayout btnCall;
    @BindView(R.id.btnPhoneBook)
    LinearLayout btnPhoneBook;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llShowFirst)
    View llShowFirst;
    /**
     * Set once by loadItem from the intent extra; setupContactActions, the contact handlers and
     * the profile request all read it without a null check.
     */
    private TeacherAndStaffSearchItem selectedItem;

    @OnClick(R.id.imgBack)
    public void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teacher_and_staff_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when
        // super.onCreate returns; loadItem must also run before setupContactActions and
        // loadProfiles because both read selectedItem.
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.search_cbgv_detai_title);
        loadItem();
        setupContactActions();
        // The activity attaches itself as the view, and the staff id goes to the presenter as its
        // decimal string, e.g. 1024L becomes "1024".
        StaffProfilePresenter staffProfilePresenter = new StaffProfilePresenter();
        staffProfilePresenter.attachView(this);
        staffProfilePresenter.loadProfiles(Long.toString(selectedItem.getStaffId()));
    }

    private void setupContactActions() {
        // A null phone number only greys the three icons and leaves the buttons with no listener,
        // so taps do nothing; an empty but non-null number still enables them.
        if (selectedItem.getPhoneNumber() == null) {
            ((ImageView) btnCall.findViewById(R.id.btnCallImage)).setImageResource(R.drawable.ic_call_phone_grey);
            ((ImageView) btnTextMessage.findViewById(R.id.btnTextImage)).setImageResource(R.drawable.ic_send_message_grey);
            ((ImageView) btnPhoneBook.findViewById(R.id.btnPhoneBookImage)).setImageResource(R.drawable.ic_add_phonebook_grey);
        }
        else {
            btnCall.setOnClickListener(view -> callPhone(view));
            btnTextMessage.setOnClickListener(view -> sendSms(view));
            btnPhoneBook.setOnClickListener(view -> saveContact(view));
        }
    }

    private void callPhone(View view) {
        AppUtils.dialPhone(this, selectedItem.getPhoneNumber());
    }

    private void sendSms(View view) {
        AppUtils.sendSms(this, selectedItem.getPhoneNumber());
    }

    private void saveContact(View view) {
        // Builds the contact from the item's name, email, phone and working place, in that
        // argument order.
        AppUtils.addContact(this,
                selectedItem.getStaffName(),
                selectedItem.getEmail(),
                selectedItem.getPhoneNumber(),
                selectedItem.getWorkingPlace());
    }

    /**
     * Passes the phone number shown in the row as the value, with "email" used as the clipboard
     * label.
     */
    private void onCopyEmailClicked(PopupWindow popupWindow, TextView tv, View clicked) {
        popupWindow.dismiss();
        handleMenuAction(clicked, "email", tv.getText().toString());

    }

    /**
     * The "call" and "text" keys reach handleMenuAction but are ignored there, because only the
     * copy branch uses the key, as a clipboard label.
     */
    private void onCallItemClicked(PopupWindow popupWindow, TextView tv, View clicked) {
        popupWindow.dismiss();
        handleMenuAction(clicked, "call", tv.getText().toString());

    }

    private void onTextItemClicked(PopupWindow popupWindow, TextView tv, View clicked) {
        popupWindow.dismiss();
        handleMenuAction(clicked, "text", tv.getText().toString());

    }

    /**
     * Opens the call/text/copy menu for a phone row; each button dismisses the popup and then acts
     * on the value text as currently displayed, which is already trimmed.
     */
    private void showPhonePopup(final View avatar, final TextView clickedTextView, final View imageBtn) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup_selector, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Offsets are relative to the tapped value view: for a 300 px wide row and a 40 px tall
        // value, the popup is shifted 290 px right and 50 px down.
        int offsetx = avatar.getWidth() - 10;
        int offsety = clickedTextView.getHeight() + 10;
        PopupWindow popupWindow = AppUtils.showPopupWindow(getBaseContext(), clickedTextView, popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, offsetx, offsety);

        popupView.findViewById(R.id.popup_selector_btn_copy).setOnClickListener(view -> onCopyEmailClicked(popupWindow, clickedTextView, view));

        popupView.findViewById(R.id.popup_selector_btn_call).setOnClickListener(view -> onCallItemClicked(popupWindow, clickedTextView, view));

        popupView.findViewById(R.id.popup_selector_btn_text).setOnClickListener(view -> onTextItemClicked(popupWindow, clickedTextView, view));
    }

    /**
     * Unlike the phone popup, this copies the item's raw value rather than the trimmed text shown
     * on screen.
     */
    private void onCopyEmailItemClicked(PopupWindow popupWindow, DetailProfileItem item, View clicked) {
        popupWindow.dismiss();
        handleMenuAction(clicked, "email", item.getValue());

    }

    /**
     * Uses the same offset rule as showPhonePopup, but the email layout wires only the copy
     * button, so copying is the one action offered.
     */
    private void showEmailPopup(final View avatar, final TextView clickedTextView, final DetailProfileItem item, final View imageBtn) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup_email, null);
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offsetx = avatar.getWidth() - 10;
        int offsety = clickedTextView.getHeight() + 10;
        PopupWindow popupWindow = AppUtils.showPopupWindow(getBaseContext(), clickedTextView, popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, offsetx, offsety);

        popupView.findViewById(R.id.popup_selector_btn_copy).setOnClickListener(view -> onCopyEmailItemClicked(popupWindow, item, view));
    }

    /**
     * Type "3" values are passed to AppUtils.openUrl, so the value is treated as a URL to open and
     * is not copied.
     */
    private void copyItemValue(DetailProfileItem item, View clicked) {
        AppUtils.openUrl(getBaseContext(), item.getValue());
    }

    private void fillInfoSection(Context context, LinearLayout infoSection, RelativeLayout tableView, List<DetailProfileItem> items) {
        // Clearing first means calling this again for the same section replaces its rows instead
        // of appending to them.
        infoSection.removeAllViews();
        // A null list counts as empty; both the section and its table are then hidden and no rows
        // are built.
        int count = items != null ? items.size() : 0;
        if (count == 0) {
            tableView.setVisibility(View.GONE);
            infoSection.setVisibility(View.GONE);
            return;
        } else {
            tableView.setVisibility(View.VISIBLE);
            infoSection.setVisibility(View.VISIBLE);
        }
        for (DetailProfileItem item : items) {
            // Inflated with attachToRoot false so the row gets the section's layout params but is
            // only added at the end, once it is configured.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_teacher_and_staff_detail_item, infoSection, false);
            TextView keyView = (TextView) itemView.findViewById(R.id.text_key);
            final TextView valueView = (TextView) itemView.findViewById(R.id.text_value);
            // Null keys and values show as empty strings, and surrounding whitespace is trimmed
            // before display.
            keyView.setText(item.getKey() != null ? item.getKey().trim() : "");
            valueView.setText(item.getValue() != null ? item.getValue().trim() : "");
            // On tablets the key column is capped at 18 ems so long keys wrap instead of crowding
            // out the value.
            if (AppUtils.isTablet(this)) {
                keyView.setMaxEms(18);
            }
            View line = itemView.findViewById(R.id.item_teacher_profile_line);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
            // Lengths are compared in characters: key "Date of birth" (13) against value "01/01"
            // (5) places the divider below the key, since the key is likely to wrap further.
            if (keyView.getText().toString().length() > valueView.getText().toString().length()) {
                params.addRule(RelativeLayout.BELOW, R.id.text_key);
            }
            // Any type other than "0" is an actionable value and gets highlighted
            if (!"0".equals(item.getType())) {
                valueView.setTextColor(getResources().getColor(R.color.search_cbgv_detail_highlight_item_text));
            }
            // Click handling depends on both the type and a non-null value: "2" opens the phone
            // menu, "1" the email menu and "3" a link; a null type gets the highlight colour but
            // no handler.
            if ("2".equals(item.getType()) && item.getValue() != null) {
                View.OnClickListener listener = (v) -> {
                    showPhonePopup(itemView, valueView, v);
                };
                valueView.setOnClickListener(listener);
            }
            else if ("1".equals(item.getType()) && item.getValue() != null) {
                // Email values are held to one line so that long addresses do not wrap.
                valueView.setMaxLines(1);
                View.OnClickListener listener = (v) -> {
                    showEmailPopup(itemView, valueView, item, v);
                };
                valueView.setOnClickListener(listener);
            }
            else if ("3".equals(item.getType()) && item.getValue() != null) {
                View.OnClickListener listener = (v) -> {
                    copyItemValue(item, v);
                };
                valueView.setOnClickListener(listener);
            }
            // After the first layout pass the line limit is reset to what fits the measured
            // height; integer division drops any partial line, e.g. 100 px / 32 px per line gives
            // 3 lines.
            valueView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Limit the value to the number of lines that fit its laid-out height
                    int lineCount = valueView.getHeight() / valueView.getLineHeight();

                    valueView.setMaxLines(lineCount);
                    // Removing the listener makes the adjustment run once, so later layout passes
                    // cannot shrink the value again.
                    valueView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

            infoSection.addView(itemView);
        }
    }

    private void loadItem() {
        Intent intent = getIntent();
        // The item arrives as a parcelable under this key; if it is absent, the header stays unset
        // and selectedItem stays null.
        selectedItem = intent.getParcelableExtra("cbgv_detail_list_item_num");
        if (selectedItem != null) {
            tvCBGVName.setText(selectedItem.getStaffName());
            String position = TextUtils.isEmpty(selectedItem.getPosition()) ? "" : selectedItem.getPosition();
            String working = !TextUtils.isEmpty(selectedItem.getWorkingPlace()) ? selectedItem.getWorkingPlace() : "";
            // Missing parts become empty strings, so the role shows as two lines without the text
            // "null", e.g. position "Teacher" with no working place gives "Teacher\n".
            tvCBGVRole.setText(String.format("%s\n%s", position, working));
        }
    }

    @Override
    public void showProfileSearchResult(StudentProfileDetailSearchResponse response) {
        // The response's data list is iterated directly, so it must not be null.
        List<ItemProfileSearch> listItems = response.getData();
        String imageUrl = response.getImageUrl();

        // With an empty or null image URL the avatar keeps its layout image and no load is
        // started.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(imgCBGV);
        }
        for (int i = 0; i < listItems.size(); i++) {
            // One section view per returned group, labelled with the group's info text and
            // appended to mainContainer in response order.
            TeacherAndStaffDetailItemView itemView = new TeacherAndStaffDetailItemView(getActivityContext());
            itemView.getLabelInfo().setText(listItems.get(i).getInfo());
            fillInfoSection(getBaseContext(), itemView.getShowInfoArea(), itemView.getRlMainInfo(), listItems.get(i).getValue());
            mainContainer.addView(itemView);

            // Each section collapses 300 ms after it is added, and llShowFirst is hidden 200 ms
            // after that; with several sections it is hidden once per section, which leaves the
            // same result. The no-argument Handler binds to the current thread's Looper, so this
            // must run on a thread that has one.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    itemView.collapse();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llShowFirst.setVisibility(View.GONE);
                        }
                    }, 200);
                }
            }, 300);
        }
    }

    /**
     * Only the three popup button ids are handled; a view with any other id does nothing.
     */
    public void handleMenuAction(View view, String key, String value) {
        switch (view.getId()) {
            case R.id.popup_selector_btn_call:
                AppUtils.dialPhone(getBaseContext(), value);
                break;
            case R.id.popup_selector_btn_copy:
                // The key is used only here, as the clipboard entry's label, so the phone popup's
                // copy button labels its entry "email" as well.
                AppUtils.copyToClipboard(getBaseContext(), key, value);
                break;
            case R.id.popup_selector_btn_text:
                AppUtils.sendSms(getBaseContext(), value);
                break;
        }
    }
}
