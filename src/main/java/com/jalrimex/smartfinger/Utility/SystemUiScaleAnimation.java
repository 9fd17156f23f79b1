/*
 * Gives views two kinds of press feedback: a shared touch listener that shrinks a view while a
 * finger is down, and a method that plays an animation resource on a view. Neither keeps per-view
 * state, so one instance can serve every view on a screen.
 */
package com.jalrimex.smartfinger.Utility;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Touch feedback shared by the screens: a press scale on touch and a bounce on demand.
 */
public class SystemUiScaleAnimation {

	/**
	 * Applied to both axes around the view's pivot, this makes a pressed view 90% of its size.
	 */
	static final float PRESSED_SCALE = 0.9f;

	/**
	 * Scales the touched view down while it is pressed and back on release or cancel. It returns
	 * false, so the click listener on the same view still fires.
	 */
	public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// getActionMasked strips the pointer index bits, so multi-touch events still match.
			// ACTION_MOVE and other actions leave the scale as it is.
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				v.setScaleX(PRESSED_SCALE);
				v.setScaleY(PRESSED_SCALE);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.setScaleX(1f);
				v.setScaleY(1f);
				break;
			}
			return false;
		}
	};

	/**
	 * Loads the animation animationId and starts it on view.
	 */
	public void setBounceAnimation(View view, Context context, int animationId) {
		// A fresh Animation is loaded on each call, so several views animating at once do not
		// share one instance.
		Animation animation = AnimationUtils.loadAnimation(context, animationId);
		view.startAnimation(animation);
	}
}
