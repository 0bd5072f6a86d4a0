/*
 * Lets the user pick a class for a teaching-schedule lesson from a grouped, searchable list. The
 * presenter is created in onCreate. Classes are requested in onViewCreated when the fragment is
 * visible, or later on setUserVisibleHint(true) while nothing is loaded. The response reaches
 * showClassSchedule, which wraps the adapter for expandable groups, gives it the data and
 * preselects the lesson's current class. Typing filters the adapter and toggles a clear icon, and
 * touching the right-hand icon area empties the box. Choosing a class writes it into the host's
 * lesson.
 */
package com.jalrolix.smas.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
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
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.TeachingScheduleClassData;
import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smas.model.response.TeachingScheduleClassResponse;
import com.jalrolix.smasplus.R;

import app.adapter.ChooseClassForEvaluationAdapter;
import app.adapter.ChooseClassForTeachingScheduleAdapter;
import app.presenter.TeachingSchedulePresenter;
import app.util.AppUtils;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import base.BaseInputFragment;
import app.view.TeachingScheduleClassView;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

public class TeachingScheduleChooseClassFragment extends BaseInputFragment
    implements TeachingScheduleClassView {

  @BindView(R.id.textSearch)
  EditText textSearch;

  /**
   * Assigned in hideClassScheduleLoading: a 20-row, non-shimmering placeholder over rcvClass using
   * the class skeleton item layout.
   */
  protected RecyclerViewSkeletonScreen skeletonLoader;
  @BindView(R.id.rcvClass)
  RecyclerView rcvClass;
  @BindView(R.id.scroll)
  View scroll;
  /**
   * Starts empty, so the visibility hint and the search watcher treat the list as not loaded until
   * showClassSchedule replaces it.
   */
  private List<TeachingScheduleClassData> classDataList = new ArrayList<>();
  private ChooseClassForTeachingScheduleAdapter classAdapter;
  private RecyclerViewExpandableItemManager wrapperAdapter;
  private TeachingSchedulePresenter presenter;
  private Drawable searchIcon;
  private Drawable closeIcon;

  /**
   * Returns false, so the touch still reaches the view for scrolling while the keyboard is hidden.
   */
  @SuppressLint("ClickableViewAccessibility")
  private View.OnTouchListener touchListener = (view, motionEvent) -> {
    AppUtils.hideKeyboardForView(requireActivity(), view);
    return false;
  };

  /**
   * On selection the keyboard is hidden and the chosen class is stored in the lesson.
   * distributeLesson is reset to null, and the lesson is written back through setLesson.
   */
  private ChooseClassForEvaluationAdapter.OnClassSelectedListener onClassSelectedListener =
          classObject -> {
            AppUtils.hideKeyboardForView(TeachingScheduleChooseClassFragment.this.requireActivity(), rcvClass);
            TeachingScheduleLesson lesson = TeachingScheduleChooseClassFragment.this.lessonHost.getLesson();
            lesson.setmClass(classObject);
            lesson.setDistributeLesson(null);
            TeachingScheduleChooseClassFragment.this.lessonHost.setLesson(lesson);
          };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // requestClasses checks for null because setUserVisibleHint can be called before onCreate has
    // created the presenter.
    presenter = new TeachingSchedulePresenter();
    presenter.attachView(this);
  }

  @Override
  public void showClassScheduleLoading() {
    skeletonLoader.hide();
  }

  @Override
  public void hideClassScheduleLoading() {
    skeletonLoader = Skeleton.bind(rcvClass)
        .adapter(classAdapter)
        .shimmer(false)
        .load(R.layout.item_choose_teaching_schedule_class_skeleton)
        .color(R.color.gray_skeleton_highlight)
        .angle(0)
        .count(20)
        .duration(2000)
        .show();
  }

  @Override
  public void onDestroy() {
    presenter.destroy();
    super.onDestroy();
  }

  /**
   * A load happens only when the fragment becomes visible and no classes are held yet. A loaded
   * list is never refreshed from here.
   */
  @Override
  public void setUserVisibleHint(boolean animate) {
    super.setUserVisibleHint(animate);

    if (animate) {
      if (classDataList.isEmpty()) {
        requestClasses();
      }
    }
  }

  private void requestClasses() {
    if (presenter != null) {
      presenter.loadSchedule();
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecyclerView();
    setupSearchBox();

    // When getUserVisibleHint() is false the first load waits for setUserVisibleHint(true).
    if (getUserVisibleHint()) {
      requestClasses();
    }

    scroll.setOnTouchListener(touchListener);
    rcvClass.setOnTouchListener(touchListener);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_teaching_schedule_choose_class;
  }

  /**
   * Bounds are set once here because setCompoundDrawables and setCompoundDrawablesRelative draw
   * with the drawable's existing bounds. Without them, the icons would not show.
   */
  private void setupSearchBox() {
    closeIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close);
    searchIcon = ContextCompat.getDrawable(requireActivity(),
        R.drawable.ic_search);

    if (closeIcon != null) {
      closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());
    }

    if (searchIcon != null) {
      searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
    }

    textSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //ignore
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        //ignore
      }

      @Override
      public void afterTextChanged(Editable s) {
        updateSearchIcons();

        // Filtering waits until data has arrived, since the adapter has nothing to filter before
        // showClassSchedule.
        if (!classDataList.isEmpty()) {
          classAdapter.filter(s.toString());
        }
      }
    });

    // The hint font span is applied only on API 28 and up, where TypefaceSpan accepts a Typeface.
    // requireNonNull throws if the font cannot be loaded.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      Typeface typeface = ResourcesCompat.getFont(requireActivity(),
          R.font.sf_pro_text_regular);
      SpannableString str = new SpannableString(getString(R.string.contact_search_class));
      str.setSpan(new TypefaceSpan(Objects.requireNonNull(typeface)), 0, str.length(),
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      textSearch.setHint(str);
    }
    textSearch.clearFocus();
  }

  /**
   * The expandable manager is created with null saved state and groups expanded by default. The
   * wrapped adapter is attached only in showClassSchedule.
   */
  private void setupRecyclerView() {
    rcvClass.setHasFixedSize(true);
    rcvClass.setLayoutManager(new LinearLayoutManager(requireActivity()));
    classAdapter = new ChooseClassForTeachingScheduleAdapter(onClassSelectedListener);
    classAdapter.setHasStableIds(true);
    wrapperAdapter = new RecyclerViewExpandableItemManager(null);
    wrapperAdapter.setDefaultGroupsExpandedState(true);
  }

  @Override
  public void showClassSchedule(TeachingScheduleClassResponse object) {
    // On failure the error message is shown and the current list and adapter are left unchanged.
    if (!object.isSuccess()) {
      AppUtils.showMessage(requireActivity(), object.getErrorMessage(), Toast.LENGTH_LONG, 0);
      return;
    }

    classDataList = object.getData();
    rcvClass.setAdapter(wrapperAdapter.createWrappedAdapter(classAdapter));

    // The adapter receives its own copy, so changes made to that list do not alter classDataList.
    List<TeachingScheduleClassData> copyList = new ArrayList<>(classDataList);
    classAdapter.setData(copyList);
    TeachingScheduleLesson localTeacher = lessonHost.getLesson();
    // The lesson's current class is matched by classId. break leaves only the inner loop, so if
    // the id appears in groups 0 and 2, group 2's position is the one selected.
    for (int i = 0; i < copyList.size(); ++i) {
      for (int j = 0; j < copyList.get(i).getLstClass().size(); ++j) {
        if (localTeacher.getmClass() != null)
          if (copyList.get(i).getLstClass().get(j).getClassId()
              == localTeacher.getmClass().getClassId()) {
            classAdapter.setSelectedGroup(i);
            classAdapter.setSelectedChild(j);
            break;
          }
      }
    }

    // The list is hidden when classAdapter.getGroupCount() returns 0.
    if (classAdapter.getGroupCount() == 0) {
      rcvClass.setVisibility(View.GONE);
    } else {
      rcvClass.setVisibility(View.VISIBLE);
    }
  }

  private void updateSearchIcons() {
    // Whitespace-only text counts as empty, so "  " shows no clear icon.
    boolean isClearVisible = !TextUtils.isEmpty(textSearch.getText().toString().trim());

    // On API 17 and up the relative call puts search at the start and clear at the end, following
    // layout direction.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      textSearch.setCompoundDrawablesRelative(searchIcon, null, isClearVisible ? closeIcon : null,
          null);
    } else {
      textSearch.setCompoundDrawables(searchIcon, null, isClearVisible ? closeIcon : null, null);
    }
  }

  /**
   * A touch counts as the clear icon when x lies within the right compound padding. For example,
   * width 600 with padding 72 clears on x ≥ 528 and consumes the event; other touches return false
   * so the EditText handles them.
   */
  @OnTouch(R.id.textSearch)
  public boolean onSearchTouch(MotionEvent event) {
    if (event.getX() >= (textSearch.getWidth() - textSearch.getCompoundPaddingRight())) {
      AppUtils.hideKeyboardForView(Objects.requireNonNull(getContext()), textSearch);
      textSearch.setText("");
      textSearch.clearFocus();
      return true;
    }
    return false;
  }
}
