/*
 * onCreate reads the extras into data, lesson and initialPosition, attaches AppUtils' dim touch
 * listener to the four footer buttons, builds the pager at initialPosition, and makes a touch on
 * the root layout hide the keyboard. A page listener calls showStep, which sets the header icon
 * and title, the close button's text, and the enabled state and colour of back and next for the
 * shown page. Back and next move the pager one page, clamped to its ends; close ends the screen
 * cancelled and done goes through finishWithResult. lesson is the shared state: start passes it
 * in, getLesson and setLesson expose it, and finishWithResult returns it.
 */
package com.jalrolix.smas.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.smas.model.TeachingScheduleData;
import com.jalrolix.smas.model.TeachingScheduleLesson;
import com.jalrolix.smas.ui.custom.NonSwipeableViewPager;
import com.jalrolix.smasplus.R;

import app.adapter.DetailInputPagerAdapter;
import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import org.parceler.Parcels;

/**
 * A step-by-step input screen in a NonSwipeableViewPager. showStep titles pages 0 to 3 as class,
 * subject, distributed lesson and teaching aid. It ends with RESULT_OK and the lesson under
 * ARG_LESSON, or with RESULT_CANCELED.
 */
public class TeachingScheduleDetailInputActivity extends BaseActivity {

  @BindView(R.id.imgTitle) ImageView imgTitle;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.btnClose) TextView btnClose;
  @BindView(R.id.btnBack) TextView btnBack;
  @BindView(R.id.btnNext) TextView btnNext;
  @BindView(R.id.btnDone) public TextView btnDone;
  @BindView(R.id.pager) public NonSwipeableViewPager pager;
  @BindView(R.id.rootLayout) View rootLayout;

  /**
   * Unwrapped from ARG_DATA by readArguments; public, unlike lesson, which is reached through
   * getLesson and setLesson.
   */
  public TeachingScheduleData data;

  private TeachingScheduleLesson lesson;
  private DetailInputPagerAdapter pagerAdapter;
  /**
   * Page to open first, read from ARG_POSITION; getInt yields 0 when the key is absent.
   */
  private int initialPosition;

  /**
   * context must be a BaseActivity or the cast throws, and the result comes back to it under
   * requestCode. data and lesson travel wrapped by Parcels, and readArguments unwraps them
   * under the same keys.
   */
  public static void start(Context context,
                           TeachingScheduleData data,
                           TeachingScheduleLesson lesson,
                           int position,
                           int requestCode) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(
        TeachingScheduleDetailInputActivity.DetailInputConfig.ARG_DATA,
        Parcels.wrap(data)
    );
    bundle.putParcelable(
        TeachingScheduleDetailInputActivity.DetailInputConfig.ARG_LESSON,
        Parcels.wrap(lesson)
    );
    bundle.putInt(
        TeachingScheduleDetailInputActivity.DetailInputConfig.ARG_POSITION,
        position
    );

    Intent intent = new Intent(context, TeachingScheduleDetailInputActivity.class);
    intent.putExtras(bundle);
    ((BaseActivity) context).startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_teaching_schedule_detail_selection;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  protected void onCreate(Bundle savedInstanceState) {
    // setTheme has to precede super.onCreate to take effect on the views created afterwards.
    setTheme(R.style.AppThemeMaterial);
    super.onCreate(savedInstanceState);

    // readArguments must run before setupPager, which opens the pager at initialPosition.
    readArguments();
    setupButtons();
    setupPager();

    rootLayout.setOnTouchListener((view, event) ->
        this.hideKeyboardOnTouch(view, event)
    );
  }

  /**
   * Positions other than 0 to 3 match no case and leave the header and buttons as they were. On
   * page 0 back is disabled and greyed and close reads cancel. On page 3 next is disabled and
   * greyed. Pages 1 and 2 enable both and label close as close.
   */
  private void showStep(int position) {
    switch (position) {
      case 0:
        imgTitle.setImageResource(R.drawable.ic_teaching_schedule_choose_class);
        tvTitle.setText(getString(R.string.teaching_schedule_detail_class));
        btnClose.setText(getString(R.string.action_cancel));

        btnBack.setEnabled(false);
        btnBack.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.teaching_schedule_edit_text_color));

        btnNext.setEnabled(true);
        btnNext.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.black));
        break;

      case 1:
        imgTitle.setImageResource(R.drawable.ic_teaching_schedule_choose_subject);
        tvTitle.setText(getString(R.string.teaching_schedule_detail_subject));
        btnClose.setText(getString(R.string.action_close));

        btnBack.setEnabled(true);
        btnBack.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.black));

        btnNext.setEnabled(true);
        btnNext.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.black));
        break;

      case 2:
        imgTitle.setImageResource(R.drawable.ic_teaching_schedule_choose_distribute_lesson);
        tvTitle.setText(getString(R.string.teaching_schedule_detail_distribute_lesson));
        btnClose.setText(getString(R.string.action_close));

        btnBack.setEnabled(true);
        btnBack.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.black));

        btnNext.setEnabled(true);
        btnNext.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.black));
        break;

      case 3:
        imgTitle.setImageResource(R.drawable.ic_teaching_schedule_input_teaching_aid);
        tvTitle.setText(getString(R.string.teaching_schedule_detail_teaching_aid));
        btnClose.setText(getString(R.string.action_cancel));

        btnBack.setEnabled(true);
        btnBack.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.black));

        btnNext.setEnabled(false);
        btnNext.setTextColor(ContextCompat.getColor(getActivityContext(), R.color.teaching_schedule_edit_text_color));
        break;
    }
  }

  @OnClick({R.id.btnClose, R.id.btnBack, R.id.btnNext, R.id.btnDone})
  void onClick(View v) {
    // All four footer buttons share this handler and are told apart by id.
    switch (v.getId()) {
      case R.id.btnClose:
        cancelSelection();
        break;

      case R.id.btnBack:
        goBack();
        break;

      case R.id.btnNext:
        goNext();
        break;

      case R.id.btnDone:
        if (pager.getCurrentItem() != 3) {
          finishWithResult();
        }
        break;
    }
  }

  /**
   * Clamps at the first page: from page 0, 0 - 1 = -1 becomes 0, so the pager stays put.
   */
  private void goBack() {
    int previousItem = pager.getCurrentItem() - 1;
    if (previousItem < 0) {
      previousItem = 0;
    }

    pager.setCurrentItem(previousItem);
  }

  /**
   * Clamps at the last page: with an adapter count of 4, 3 + 1 = 4 is not below the count, so it
   * becomes 3 and the pager stays.
   */
  private void goNext() {
    int nextItem = pager.getCurrentItem() + 1;
    if (nextItem >= pagerAdapter.getCount()) {
      nextItem = pagerAdapter.getCount() - 1;
    }

    pager.setCurrentItem(nextItem);
  }

  private void setupButtons() {
    AppUtils.attachDimTouchListener(btnBack);
    AppUtils.attachDimTouchListener(btnDone);
    AppUtils.attachDimTouchListener(btnNext);
    AppUtils.attachDimTouchListener(btnClose);
  }

  private void setupPager() {
    pagerAdapter = new DetailInputPagerAdapter(getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);
    pager.setCurrentItem(initialPosition);
    // With a limit of four, ViewPager keeps up to four pages on each side of the current one
    // instead of destroying them.
    pager.setOffscreenPageLimit(4);
    // registers the listener that refreshes the header and buttons per page
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position,
                                 float positionOffset,
                                 int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        showStep(position);
      }
    });

    // The listener is added after setCurrentItem, so the starting page never reaches onPageSelected. The
    // header and buttons are set for it here.
    showStep(initialPosition);
  }

  /**
   * Returns false so the touch is not consumed and the view's normal touch handling still runs.
   */
  private boolean hideKeyboardOnTouch(View view, MotionEvent event) {
    AppUtils.hideKeyboardForView(getActivityContext(), view);
    view.clearFocus();

    return false;
  }

  private void readArguments() {
    Bundle bundle = getIntent().getExtras();
    // Without the extras that start puts on the intent, nothing can be read, so the screen fails
    // at once instead of running with no data.
    if (bundle == null) {
      throw new IllegalArgumentException(
          "MUST create TeachingScheduleDetailInputActivity starter static function"
      );
    }

    data = Parcels.unwrap(
        bundle.getParcelable(
            DetailInputConfig.ARG_DATA));
    lesson = Parcels.unwrap(bundle.getParcelable(
        TeachingScheduleDetailInputActivity.DetailInputConfig.ARG_LESSON));
    initialPosition = bundle.getInt(
        TeachingScheduleDetailInputActivity.DetailInputConfig.ARG_POSITION);
  }

  private void cancelSelection() {
    // An empty intent goes with RESULT_CANCELED; nothing from lesson is returned.
    setResult(RESULT_CANCELED, new Intent());
    finish();
  }

  public TeachingScheduleLesson getLesson() {
    return lesson;
  }

  public void setLesson(TeachingScheduleLesson lesson) {
    this.lesson = lesson;
  }

  /**
   * Returns lesson under ARG_LESSON with RESULT_OK, as last stored by start or setLesson.
   */
  public void finishWithResult() {
    Intent intent = new Intent();
    intent.putExtra(
        TeachingScheduleDetailInputActivity.DetailInputConfig.ARG_LESSON,
        lesson
    );

    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * Extra keys shared by start, readArguments and finishWithResult, so each side reads what the
   * other writes.
   */
  public static class DetailInputConfig {
    public static final String ARG_DATA = "ARG_DATA";
    public static final String ARG_LESSON = "ARG_LESSON";
    public static final String ARG_POSITION = "ARG_POSITION";
  }

}
