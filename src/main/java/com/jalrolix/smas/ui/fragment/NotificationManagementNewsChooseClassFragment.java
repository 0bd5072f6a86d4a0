/*
 * Lets the user pick the target classes for a news notification. onCreate reads a notification
 * bundle and an origin flag from the arguments. onViewCreated sets up the presenter, the list and
 * the search box, then asks the presenter for classes, which arrive in showNewsClasses and go into
 * an expandable adapter with a leading "Tất cả" group. Typing filters the adapter, and Choose
 * writes the selection into the bundle and the host NotificationManagementNewsActivity, pops this
 * screen and, when it was opened from the limit screen, reopens limit selection.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TypefaceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jalrolix.smas.model.NotificationManagementNewsBundle;
import com.jalrolix.smas.model.NotificationManagementNewsClass;
import com.jalrolix.smas.model.NotificationManagementNewsListClassData;
import com.jalrolix.smas.ui.activity.NotificationManagementNewsActivity;
import com.jalrolix.smas.ui.adapter.NotificationManagementNewsChooseClassAdapter;
import com.jalrolix.smasplus.R;

import app.presenter.NotificationNewsPresenter;
import app.util.AppUtils;
import app.view.NewsClassView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import base.BaseFragment2;
import org.parceler.Parcels;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import androidx.core.content.res.ResourcesCompat;

public class NotificationManagementNewsChooseClassFragment extends BaseFragment2 implements NewsClassView {

  @BindView(R.id.rcvClass)
  RecyclerView rcvClass;
  @BindView(R.id.textSearch)
  EditText textSearch;
  @BindView(R.id.scroll)
  View scroll;
  @BindView(R.id.tvCancel)
  TextView tvCancel;
  @BindView(R.id.tvChoose)
  TextView tvChoose;
  /**
   * Groups shown in the list. showNewsClasses always adds the synthetic first group here, so the
   * list is non-empty only once the adapter exists.
   */
  private ArrayList<NotificationManagementNewsListClassData> classList = new ArrayList<>();
  private NotificationNewsPresenter presenter;
  private NotificationManagementNewsChooseClassAdapter classAdapter;
  /**
   * True when opened from the limit screen; process then reopens limit selection after a choice.
   */
  private boolean fromLimitFragment;

  /**
   * These icons get explicit bounds in setupSearch because setCompoundDrawables draws drawables at
   * their own bounds.
   */
  private Drawable closeIcon;
  private Drawable searchIcon;
  private RecyclerViewExpandableItemManager wrapperAdapter;
  private NotificationManagementNewsBundle bundle;

  private void initPresenter() {
    presenter = new NotificationNewsPresenter();
    presenter.attachView(this);
  }

  private void setupRecyclerView() {
    rcvClass.setHasFixedSize(true);
    rcvClass.setLayoutManager(new LinearLayoutManager(requireContext()));
    // No saved state is restored and every group starts expanded; the adapter is wrapped later, in
    // showNewsClasses.
    wrapperAdapter = new RecyclerViewExpandableItemManager(null);
    wrapperAdapter.setDefaultGroupsExpandedState(true);
  }

  private void setupSearch() {
    closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close);
    searchIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search);
    if (closeIcon != null) {
      closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
    }
    if (searchIcon != null) {
      searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
    }
    textSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The query is lower-cased before filtering. The filter runs only after classes have
        // loaded, because until then classList is empty and classAdapter has not been created.
        updateSearchIcon();
        if (!classList.isEmpty()) {
          classAdapter.filter(s.toString().toLowerCase());
        }
      }
    });
    // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
    // versions keep the plain hint.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      TypefaceSpan typefaceSpan =
          new TypefaceSpan(Objects.requireNonNull(ResourcesCompat.getFont(requireContext(), R.font.sf_pro_text_regular)));
      final SpannableString spannableString = new SpannableString(getString(R.string.contact_search_class));
      spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      textSearch.setHint(spannableString);
    }
    textSearch.clearFocus();
  }

  @SuppressLint("ClickableViewAccessibility")
  private View.OnTouchListener touchListener = (v, event) -> {
    AppUtils.hideKeyboardForView(requireContext(), v);
    return false;
  };

  /**
   * Passes selection changes reported by the adapter back into the same adapter.
   */
  private void updateSelection(boolean hasData, int position, boolean isExpandable) {
    classAdapter.updateSelection(hasData, position, isExpandable);
  }

  /**
   * Stores the bundle with Parceler together with the origin flag; readArguments reads both back.
   */
  public static NotificationManagementNewsChooseClassFragment newInstance(NotificationManagementNewsBundle bundle,
      boolean fromLimitFragment) {
    final NotificationManagementNewsChooseClassFragment fragment = new NotificationManagementNewsChooseClassFragment();
    final Bundle args = new Bundle();
    args.putParcelable("ARG_NOTIFICATION_MANAGEMENT_ITEM", Parcels.wrap(bundle));
    args.putBoolean("ARG_IS_FROM_LIMIT_FRAGMENT", fromLimitFragment);
    fragment.setArguments(args);
    return fragment;
  }

  private void readArguments() {
    final Bundle arguments = getArguments();
    if (arguments == null) {
      throw new IllegalArgumentException("You must create ClassDetailMenuDialogFragment via newInstance().");
    }
    bundle = new NotificationManagementNewsBundle();
    // The unwrapped bundle replaces the empty one made on the line above.
    bundle = Parcels.unwrap(arguments.getParcelable("ARG_NOTIFICATION_MANAGEMENT_ITEM"));
    // Becomes false when the key is absent.
    fromLimitFragment = arguments.getBoolean("ARG_IS_FROM_LIMIT_FRAGMENT");
  }

  private void updateSearchIcon() {
    // The close icon shows only when the field holds non-blank text, while the search icon always
    // sits at the start.
    boolean hasText = !TextUtils.isEmpty(textSearch.getText().toString().trim());
    // From API 17 the relative variant places icons at start and end, which follows right-to-left
    // layouts.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      textSearch.setCompoundDrawablesRelative(searchIcon, null, hasText ? closeIcon : null, null);
    } else {
      textSearch.setCompoundDrawables(searchIcon, null, hasText ? closeIcon : null, null);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readArguments();
  }

  @Override
  public void hideNewsLoading() {
    // Expects showNewsLoading to have stored skeletonScreen first.
    skeletonScreen.hide();
  }

  protected RecyclerViewSkeletonScreen skeletonScreen;

  @Override
  public void showNewsLoading() {
    // Covers the list with 20 rows of the class skeleton layout until hideNewsLoading runs.
    skeletonScreen = Skeleton.bind(rcvClass).adapter(classAdapter).shimmer(false)
        .load(R.layout.item_choose_teaching_schedule_class_skeleton).color(R.color.gray_skeleton_highlight).angle(0)
        .count(20).duration(2000).show();
  }

  @Override
  public void onDestroy() {
    // The presenter, created in onViewCreated, is released before super.onDestroy.
    presenter.destroy();
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_notification_management_news_choose_class;
  }

  /**
   * Clears the host's limit fragment and pops this screen without changing the bundle.
   */
  @OnClick(R.id.tvCancel)
  void cancle() {
    ((NotificationManagementNewsActivity) activity).clearLimitFragment();
    ((NotificationManagementNewsActivity) activity).getSupportFragmentManager().popBackStack();
  }

  @Override
  public void showNewsClasses(ArrayList<NotificationManagementNewsListClassData> groupList) {
    // Puts a headerless group in front of the loaded groups, holding one class with id 0 labelled
    // "Tất cả"; a null or empty result leaves only that group.
    ArrayList<NotificationManagementNewsClass> classes = new ArrayList<>();
    classes.add(new NotificationManagementNewsClass(0, "Tất cả"));
    classList.add(new NotificationManagementNewsListClassData(null, classes));
    if (groupList != null && groupList.size() > 0) {
      classList.addAll(groupList);
    }
    classAdapter = new NotificationManagementNewsChooseClassAdapter(activity, classList,
        (hasData, position, isExpandable) -> updateSelection(hasData, position, isExpandable));
    classAdapter.setExpandAll(true);
    rcvClass.setAdapter(wrapperAdapter.createWrappedAdapter(classAdapter));
    // Classes already stored in the bundle are preselected, so returning to this screen keeps the
    // earlier choice.
    if (getArguments() != null) {
      ArrayList<NotificationManagementNewsClass> listClass = bundle.getClasses();
      if (listClass != null) {
        classAdapter.setSelectedClasses(listClass);
      }
    }
  }

  @OnTouch(R.id.textSearch)
  public boolean onSearchTouch(MotionEvent event) {
    // Touch on the clear icon at the end of the field
    if (event.getX() >= textSearch.getWidth() - textSearch.getCompoundPaddingRight()) {
      // A touch at or beyond the width minus the right compound padding, where the close icon is
      // drawn, clears the text and hides the keyboard. Returning true consumes the touch so the
      // field does not take focus.
      AppUtils.hideKeyboardForView(Objects.requireNonNull(getContext()), textSearch);
      textSearch.setText("");
      textSearch.clearFocus();
      return true;
    }
    return false;
  }
  
  @OnClick(R.id.tvChoose)
  void process() {
    bundle.setClasses(classAdapter.getSelectedClasses());
    bundle.setSendTypeId(1);
    StringBuilder classStr = new StringBuilder();
    for (int i = 0; i < classAdapter.getSelectedClasses().size(); i++) {
      classStr.append(classAdapter.getSelectedClasses().get(i).getClassName());
      if (i < classAdapter.getSelectedClasses().size() - 1) {
        classStr.append(", Lớp ");
      }
    }
    if (classAdapter.getSelectedClasses().size() > 0) {
      String classText = "Lớp " + classStr.toString();
      String sendType = "";
      // The send-type text is the all-parents string when the adapter reports everything selected;
      // otherwise it is a string filled with the selected count, such as "3".
      if (classAdapter.isAllSelected()) {
        sendType = getString(R.string.notification_management_news_phhs_all);
      } else {
        sendType = getString(R.string.notification_management_news_phhs_class, String.valueOf(classAdapter.getSelectedClasses().size()));
      }
      ((NotificationManagementNewsActivity) activity).setSendType(sendType);
      ((NotificationManagementNewsActivity) activity).setClassText(classText);
      ((NotificationManagementNewsActivity) activity).setClasses(classAdapter.getSelectedClasses());
      ((NotificationManagementNewsActivity) activity).getSupportFragmentManager().popBackStack();
      ((NotificationManagementNewsActivity) activity).updateSendTypeView();
      // Only a screen opened from the limit screen continues on to limit selection.
      if (fromLimitFragment) {
        ((NotificationManagementNewsActivity) activity).openLimitSelection();
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initPresenter();
    setupRecyclerView();
    setupSearch();
    scroll.setOnTouchListener(touchListener);
    rcvClass.setOnTouchListener(touchListener);
    presenter.loadNewsList();
  }
}
