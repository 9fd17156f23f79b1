/*
 * Shows the how-to-play text in the app's two fonts and leads back to the home screen. onCreate
 * sets the layout first and then wires the views, since findViewById finds nothing before
 * setContentView. returnToMain is the single exit, shared by the back bar's click and the back
 * key; it finishes this screen after starting MainActivity, so this screen does not stay on the
 * stack.
 */
package com.jalrimex.smartfinger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrimex.smartfinger.Utility.SystemUiScaleAnimation;

/**
 * Tells how to play. llBack and the back key start a new MainActivity, as on the other screens.
 */
public class InformationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);

		initializeVariables();
	}

	public void initializeVariables() {
		// The helper keeps no per-view state, so one instance serves the back icon for the life of
		// the listener.
		final SystemUiScaleAnimation scaleAnimation = new SystemUiScaleAnimation();
		final Typeface typefaceBold = Typeface.createFromAsset(this.getAssets(), "fonts/avenir_black.ttf");
		final Typeface typefaceMedium = Typeface.createFromAsset(this.getAssets(), "fonts/avenir_medium.ttf");

		LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
		final ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvInformation = (TextView) findViewById(R.id.tvInformation);

		tvTitle.setTypeface(typefaceBold);
		tvInformation.setTypeface(typefaceMedium);

		llBack.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// onTouch runs for every touch event (down, move, up), so the bounce restarts on
				// each one; returning false leaves the event unconsumed, so the click listener
				// below still fires.
				scaleAnimation.setBounceAnimation(ivBack, InformationActivity.this, R.anim.scale_bounce);
				return false;
			}
		});

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnToMain();
			}
		});
	}

	/**
	 * Slides back the way the screen came in from the home screen's ivInfo icon.
	 */
	public void returnToMain() {
		Intent myIntent = new Intent(InformationActivity.this, MainActivity.class);
		startActivity(myIntent);
		// The transition has to follow startActivity to apply to this switch, and finish() then
		// closes this screen.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		finish();
	}

	@Override
	public void onBackPressed() {
		returnToMain();
	}
}
