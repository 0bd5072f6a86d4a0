/*
 * Gives a view touch feedback by fading it to a fixed low alpha while pressed and animating it
 * back when released or cancelled, alongside its normal click listener.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class PressFeedback
{

	private static class AlphaTouchListener implements View.OnTouchListener
	{

		final float normalScale = 1f;
		final float pressedAlpha = 0.3f;
		final int animDuration = 50;
		/**
		 * Captured when the listener is created, so any alpha change made later elsewhere is
		 * replaced by this value on release.
		 */
		float restAlpha = 1f;

		public AlphaTouchListener(View view)
		{
			restAlpha = view.getAlpha();
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			int action = event.getAction();
			ViewPropertyAnimator animator;
			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
				animator = v.animate().setDuration(animDuration);
				animator.alpha(pressedAlpha);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				animator = v.animate().setDuration(animDuration);
				animator.alpha(restAlpha);
				break;
			default:
				return false;
			}
			// Returning false leaves the event unconsumed, so the view's own touch handling still
			// runs and the click listener fires.
			return false;
		}

	}

	public static void setPressFeedback(View view, View.OnClickListener listener)
	{
		view.setOnTouchListener(new AlphaTouchListener(view));
		view.setOnClickListener(listener);
	}

}
