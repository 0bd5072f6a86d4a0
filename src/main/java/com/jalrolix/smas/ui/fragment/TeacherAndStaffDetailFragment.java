/*
 * Shows one staff member's detail: a header from the argument item, then profile sections loaded
 * through StaffProfilePresenter. onViewCreated reads the "cbgv_detail" parcel in showStaffHeader
 * and, if an item is present, asks the presenter for profiles by staff id. The presenter answers
 * in showProfileSearchResult, which builds one TeacherAndStaffDetailItemView per section and fills
 * it with key/value rows through addDetailItems. Each row value reacts to taps by its type: a
 * copy/call/text popup, copying to the clipboard, or opening as a URL. The popup buttons go
 * through handlePopupAction, which picks the operation by the clicked button's id.
 */
package com.jalrolix.smas.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.smas.model.DetailProfileItem;
import com.jalrolix.smas.model.ItemProfileSearch;
import com.jalrolix.smas.model.StudentProfileDetailSearchResponse;
import com.jalrolix.smas.model.TeacherAndStaffSearchItem;
import com.jalrolix.smas.ui.custom.TeacherAndStaffDetailItemView;
import com.jalrolix.smasplus.R;

import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import app.presenter.StaffProfilePresenter;

import java.util.List;

import base.BaseFragment2;

import app.view.ProfileSearchView;

import org.parceler.Parcels;

public class TeacherAndStaffDetailFragment extends BaseFragment2 implements ProfileSearchView {

  /**
   * These fields are filled by TeacherAndStaffDetailFragment_ViewBinding and are non-null only
   * between binding and unbind.
   */
  @BindView(R.id.mainContainer)
  LinearLayout mainContainer;
  @BindView(R.id.imgCBGV)
  CircleImageView imgCBGV;
  @BindView(R.id.tvCBGVName)
  TextView tvCBGVName;
  @BindView(R.id.tvCBGVRole)
  TextView tvCBGVRole;

  /**
   * Set by showStaffHeader. While it is null, onViewCreated returns early and no profile load
   * starts.
   */
  private TeacherAndStaffSearchItem selectedItem;

  /**
   * Arguments are mandatory: a null result from getArguments() throws. If "cbgv_detail" is absent,
   * selectedItem stays null and the header text is left as the layout has it.
   */
  private void showStaffHeader() {
    Bundle args = getArguments();
    if (args == null) {
      throw new IllegalArgumentException("MUST create TeacherAndStaffDetailFragment via newInstance().");
    }

    selectedItem = Parcels.unwrap(args.getParcelable("cbgv_detail"));
    if (selectedItem != null) {
      tvCBGVName.setText(selectedItem.getStaffName());
      tvCBGVRole.setText(selectedItem.getPosition());
    }
  }

  /**
   * Each popup handler dismisses the popup before acting. handlePopupAction chooses copy, dial or
   * SMS by v's id, so the action string only becomes the clipboard label.
   */
  private void onEmailPopupClick(PopupWindow popup, TextView textView, View v) {
    popup.dismiss();
    handlePopupAction(v, "email", textView.getText().toString());
  }

  private void onCallPopupClick(PopupWindow popup, TextView textView, View v) {
    popup.dismiss();
    handlePopupAction(v, "call", textView.getText().toString());
  }

  private void onTextPopupClick(PopupWindow popup, TextView textView, View v) {
    popup.dismiss();
    Button btn = (Button) v;
    handlePopupAction(v, "text", textView.getText().toString());
  }

  /**
   * The layout is measured before it is shown so its size is known up front. Offsets example: a
   * 280×60 value text gives offsetX 20 and offsetY 10, so 260 and 70 are passed as the position
   * with a popup width of 850.
   */
  private void showContactPopup(TextView textView, View parentView) {
    LayoutInflater layoutInflater =
        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupLayout = layoutInflater.inflate(R.layout.layout_popup_selector, null);
    popupLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    int offsetX = textView.getWidth() / 14;
    int offsetY = textView.getHeight() / 6;

    PopupWindow popup = AppUtils.showPopupWindow(getContext(),
        textView, popupLayout, 850, WindowManager.LayoutParams.WRAP_CONTENT, textView.getWidth() - offsetX,
        textView.getHeight() + offsetY);

    // The copy button goes through onEmailPopupClick, so a copied value gets the label "email".
    popupLayout.findViewById(R.id.popup_selector_btn_copy).setOnClickListener(btn -> onEmailPopupClick(popup, textView, btn));
    popupLayout.findViewById(R.id.popup_selector_btn_call).setOnClickListener(btn -> onCallPopupClick(popup, textView, btn));
    popupLayout.findViewById(R.id.popup_selector_btn_text).setOnClickListener(
        btn -> onTextPopupClick(popup, textView, btn));
  }

  /**
   * Type "1" rows copy the text currently shown, under the fixed label "copytextemail".
   */
  private void copyTextToClipboard(TextView textView, View arg1) {
    AppUtils.copyToClipboard(getContext(), "copytextemail",
        textView.getText().toString());
  }

  /**
   * Type "3" rows pass the raw item value to AppUtils.openUrl rather than the displayed text.
   */
  private void copyItemValue(DetailProfileItem item, View v) {
    AppUtils.openUrl(getContext(), item.getValue());
  }

  private void addDetailItems(Context context, LinearLayout layoutParent,
                            RelativeLayout relativeLayout,
                            List<DetailProfileItem> items) {
    // The parent is cleared first, so calling this again on the same section replaces its rows
    // instead of appending to them.
    layoutParent.removeAllViews();

    int size = items != null ? items.size() : 0;
    // A null or empty list hides both the header and the row area, so an empty section takes no
    // space.
    if (size == 0) {
      relativeLayout.setVisibility(View.GONE);
      layoutParent.setVisibility(View.GONE);
      return;
    }

    relativeLayout.setVisibility(View.VISIBLE);
    layoutParent.setVisibility(View.VISIBLE);

    for (DetailProfileItem i : items) {
      View row =
          LayoutInflater.from(context).inflate(R.layout.item_teacher_and_staff_detail_item, layoutParent, false);

      TextView textKey = row.findViewById(R.id.text_key);
      TextView textValue = row.findViewById(R.id.text_value);

      // A null key or value is shown as empty text.
      textKey.setText(i.getKey() != null ? i.getKey() : "");
      textValue.setText(i.getValue() != null ? i.getValue() : "");

      // Any type other than "0", including null or an unknown code, gets the highlight colour.
      if (!"0".equals(i.getType())) {
        textValue.setTextColor(
            getResources().getColor(R.color.search_cbgv_detail_highlight_item_text));
      }

      // Only types "1", "2" and "3" make the value clickable; highlighted rows of other types stay
      // inert.
      if ("2".equals(i.getType())) {
        textValue.setOnClickListener(v -> showContactPopup(textValue, v));
      } else if ("1".equals(i.getType())) {
        textValue.setOnClickListener(v -> copyTextToClipboard(textValue, v));
      } else if ("3".equals(i.getType())) {
        textValue.setOnClickListener(v -> copyItemValue(i, v));
      }

      // After the first layout, maxLines is capped at the lines that fit the measured height. For
      // example, height 120 with lineHeight 40 gives 3. The listener removes itself, so this runs
      // once per row.
      textValue.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          int nLine = textValue.getHeight() / textValue.getLineHeight();
          textValue.setMaxLines(nLine);
          textValue.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
      });

      layoutParent.addView(row);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Must run first, since it sets selectedItem, which the null check and the staff id below
    // depend on.
    showStaffHeader();
    if (selectedItem == null) {
      return;
    }

    StaffProfilePresenter presenter = new StaffProfilePresenter();
    presenter.attachView(this);
    presenter.loadProfiles(String.valueOf(selectedItem.getStaffId()));
  }

  /**
   * Each ItemProfileSearch becomes one section view that is appended to mainContainer. This method
   * does not clear mainContainer.
   */
  @Override
  public void showProfileSearchResult(StudentProfileDetailSearchResponse object) {
    List<ItemProfileSearch> data = object.getData();
    for (int i = 0; i < data.size(); i++) {
      TeacherAndStaffDetailItemView detailItemView = new TeacherAndStaffDetailItemView(requireActivity());
      detailItemView.getLabelInfo().setText(data.get(i).getInfo());

      // An effectively final copy so the Runnable can capture this iteration's view.
      TeacherAndStaffDetailItemView finalDetailItemView = detailItemView;

      addDetailItems(getContext(),
          detailItemView.getShowInfoArea(), detailItemView.getRlMainInfo(), data.get(i).getValue());

      mainContainer.addView(detailItemView);
      // Each section posts its own collapse, 300 ms after it is added, instead of collapsing
      // immediately.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          finalDetailItemView.collapse();
        }
      }, 300);
    }
  }

  /**
   * Ids other than the three popup buttons fall through with no action.
   */
  public void handlePopupAction(View v, String action, String value) {
    switch (v.getId()) {
      case R.id.popup_selector_btn_copy:
        AppUtils.copyToClipboard(getContext(), action, value);
        break;
      case R.id.popup_selector_btn_call:
        AppUtils.dialPhone(getContext(), value);
        break;
      case R.id.popup_selector_btn_text:
        AppUtils.sendSms(getContext(), value);
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_teacher_and_staff_detail;
  }
}
