/*
 * Settings screen with two on/off toggles, sound and vibration, each stored through FileHelper as
 * the text "1" or "0" under its own name. onCreate wires the views in initializeVariables first.
 * Then setSound and setVibration paint each button from the stored value, so the button fields
 * must already be assigned when they run. A tap calls changeSound or changeVibration, which flips
 * the stored text and repaints the button in one step. Back, on screen or by key, starts a fresh
 * MainActivity and finishes this one.
 */
package com.jalrimex.smartfinger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrimex.smartfinger.Utility.FileHelper;
import com.jalrimex.smartfinger.Utility.SystemUiScaleAnimation;

public class SettingsActivity extends Activity {

	FileHelper _fileHelper = new FileHelper();
	/**
	 * Held as fields because setSound, setVibration and the change methods restyle them after
	 * initializeVariables assigns them.
	 */
	Button _btVibration, _btSound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		initializeVariables();

		// Must follow initializeVariables, which assigns the button fields these two methods
		// restyle.
		setSound();
		setVibration();
	}

	public void initializeVariables() {
		final SystemUiScaleAnimation scaleAnimation = new SystemUiScaleAnimation();
		final Typeface typefaceBold = Typeface.createFromAsset(this.getAssets(), "fonts/avenir_black.ttf");

		LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
		final ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
		_btVibration = (Button) findViewById(R.id.btVibration);
		_btSound = (Button) findViewById(R.id.btSound);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

		// Returning false keeps the click listener below working; the back arrow bounces on every
		// MotionEvent of the press.
		llBack.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleAnimation.setBounceAnimation(ivBack, SettingsActivity.this, R.anim.scale_bounce);
				return false;
			}
		});

		_btSound.setOnTouchListener(scaleAnimation.onTouchListener);

		_btVibration.setOnTouchListener(scaleAnimation.onTouchListener);

		_btSound.setTypeface(typefaceBold);
		_btVibration.setTypeface(typefaceBold);
		tvTitle.setTypeface(typefaceBold);

		_btSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeSound();
			}
		});

		_btVibration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeVibration();
			}
		});

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(SettingsActivity.this, MainActivity.class);
				startActivity(myIntent);
				// Leaves with the up slide pair, while the back key uses the down pair.
				overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
				finish();
			}
		});

	}

	public void setSound() {
		// Only the exact text "1" counts as on; any other stored value, "0" included, shows the
		// off style.
		if (_fileHelper.getStringFromFile("soundFile", "0", this).equals("1")) {
			_btSound.setBackgroundResource(R.drawable.on_button);
			_btSound.setTextColor(Color.parseColor("#2C3E50"));
		} else {
			_btSound.setBackgroundResource(R.drawable.off_button);
			_btSound.setTextColor(Color.parseColor("#BDC3C7"));
		}
	}

	public void setVibration() {
		if (_fileHelper.getStringFromFile("vibrationFile", "0", this).equals("1")) {
			_btVibration.setBackgroundResource(R.drawable.on_button);
			_btVibration.setTextColor(Color.parseColor("#2C3E50"));
		} else {
			_btVibration.setBackgroundResource(R.drawable.off_button);
			_btVibration.setTextColor(Color.parseColor("#BDC3C7"));
		}
	}

	public void changeSound() {
		// The test runs opposite to setSound's: only "0" switches on, and anything else writes
		// "0". Example: a stored "x" shows off in setSound and a tap writes "0", so it still shows
		// off; the next tap turns it on.
		if (_fileHelper.getStringFromFile("soundFile", "0", this).equals("0")) {
			_fileHelper.writeStringToFile("soundFile", "1", this);
			_btSound.setBackgroundResource(R.drawable.on_button);
			_btSound.setTextColor(Color.parseColor("#2C3E50"));
		} else {
			_fileHelper.writeStringToFile("soundFile", "0", this);
			_btSound.setBackgroundResource(R.drawable.off_button);
			_btSound.setTextColor(Color.parseColor("#BDC3C7"));
		}
	}

	/**
	 * Same flip as changeSound, applied to vibrationFile and _btVibration.
	 */
	public void changeVibration() {
		if (_fileHelper.getStringFromFile("vibrationFile", "0", this).equals("0")) {
			_fileHelper.writeStringToFile("vibrationFile", "1", this);
			_btVibration.setBackgroundResource(R.drawable.on_button);
			_btVibration.setTextColor(Color.parseColor("#2C3E50"));
		} else {
			_fileHelper.writeStringToFile("vibrationFile", "0", this);
			_btVibration.setBackgroundResource(R.drawable.off_button);
			_btVibration.setTextColor(Color.parseColor("#BDC3C7"));
		}
	}

	/**
	 * Starts a new MainActivity rather than returning to a previous screen, since the menu
	 * finished itself when it opened settings.
	 */
	@Override
	public void onBackPressed() {
		Intent myIntent = new Intent(SettingsActivity.this, MainActivity.class);
		startActivity(myIntent);
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
		finish();
	}
}
