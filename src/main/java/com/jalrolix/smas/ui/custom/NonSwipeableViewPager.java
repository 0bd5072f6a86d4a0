package com.jalrolix.smas.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager whose user swiping can be switched off, and whose page scrolls use a fixed duration.
 */
public class NonSwipeableViewPager extends ViewPager {

  private boolean canSwipe = true;
  private SwipeListener callback;
  private float touchStartX = -1;

  public NonSwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    // If the reflective swap fails, the stack trace is printed and the default scroller stays in
    // place.
    try {
      replaceScroller();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Swaps the pager's scroller for one with a fixed scroll duration
  private void replaceScroller() throws Exception {
    // Depends on ViewPager declaring a field named "mScroller" that accepts a Scroller.
    Field field = ViewPager.class.getDeclaredField("mScroller");
    field.setAccessible(true);
    field.set(this, new SlowScroller(getContext()));
  }

  public static class SlowScroller extends Scroller {

    SlowScroller(Context context) {
      super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      // The requested duration is ignored, so every scroll lasts 350 ms.
      super.startScroll(startX, startY, dx, dy, 350);
    }
  }

  // When swiping is disabled, touches are never intercepted so child views stay scrollable;
  // a horizontal drag of more than 50px is reported to the callback
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (canSwipe) {
      return super.onInterceptTouchEvent(event);
    } else {
      if (MotionEvent.ACTION_DOWN == event.getAction()) {
        // The start X is recorded so the move check measures the distance from the press.
        touchStartX = event.getAxisValue(MotionEvent.AXIS_X);
      } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
        // setCallback must be called before swiping is turned off. Every move past 50px fires the
        // callback, so one drag can call it many times.
        if (Math.abs(event.getAxisValue(MotionEvent.AXIS_X) - touchStartX) > 50) {
          // try swipe
          callback.onSwipeAttempt();
        }
      }
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return canSwipe && super.onTouchEvent(event);
  }

  public void setCallback(SwipeListener callback) {
    this.callback = callback;
  }

  public void setCanSwipe(boolean canSwipe) {
    this.canSwipe = canSwipe;
  }

  public interface SwipeListener {

    void onSwipeAttempt();
  }

}
