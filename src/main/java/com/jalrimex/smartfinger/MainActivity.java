/*
 * Main menu screen: onCreate inflates the layout, then initializeVariables looks up views, applies
 * asset fonts and wires the touch and click handlers. Four category rows each start PlayActivity
 * with their own integer extra under "levelName". The settings, scores and info icons open their
 * own screens. Each of these routes starts the target and then finishes this activity, so the menu
 * does not stay beneath it. The back key does not leave directly: it hides llMenu and shows
 * llConfirmExit, whose two buttons either restore the menu or finish.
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

public class MainActivity extends Activity {

	/**
	 * Kept as fields, unlike most views here, because exitDialog and resumeGame toggle them after
	 * initializeVariables has looked them up; each toggle sets one panel VISIBLE and the other
	 * GONE.
	 */
	LinearLayout llMenu, llConfirmExit;
	TextView tvConfirmExit, tvKeepPlaying, tvQuit, tvReally;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		initializeVariables();
	}

	/**
	 * Must run after setContentView, since every findViewById here searches the inflated
	 * activity_main layout; the fonts are loaded once and shared by the views below.
	 */
	public void initializeVariables() {
		// One instance serves the whole screen: its shared onTouchListener goes on the text and
		// icon buttons, and its setBounceAnimation is called from the row touch listeners.
		final SystemUiScaleAnimation scaleAnimation = new SystemUiScaleAnimation();
		final Typeface typefaceBold = Typeface.createFromAsset(this.getAssets(), "fonts/avenir_black.ttf");
		final Typeface typefaceMedium = Typeface.createFromAsset(this.getAssets(), "fonts/avenir_medium.ttf");
		final Typeface typefaceLight = Typeface.createFromAsset(this.getAssets(), "fonts/avenir_light.ttf");

		LinearLayout llColors = (LinearLayout) findViewById(R.id.llColors);
		LinearLayout llNumbers = (LinearLayout) findViewById(R.id.llNumbers);
		LinearLayout llAlphabet = (LinearLayout) findViewById(R.id.llAlphabet);
		LinearLayout llQuantity = (LinearLayout) findViewById(R.id.llQuantity);

		final ImageView ivColorsArrow = (ImageView) findViewById(R.id.ivColorsArrow);
		final ImageView ivNumbersArrow = (ImageView) findViewById(R.id.ivNumbersArrow);
		final ImageView ivAlphabetArrow = (ImageView) findViewById(R.id.ivAlphabetsArrow);
		final ImageView ivQuantityArrow = (ImageView) findViewById(R.id.ivQuantityArrow);

		ImageView ivSettings = (ImageView) findViewById(R.id.ivSettings);
		ImageView ivScores = (ImageView) findViewById(R.id.ivScores);
		ImageView ivInfo = (ImageView) findViewById(R.id.ivInfo);
		llMenu = (LinearLayout) findViewById(R.id.llMenu);

		llConfirmExit = (LinearLayout) findViewById(R.id.llConfirmExit);
		tvConfirmExit = (TextView) findViewById(R.id.tvConfirmExit);
		tvConfirmExit.setTypeface(typefaceBold);
		tvQuit = (TextView) findViewById(R.id.tvQuit);
		tvQuit.setTypeface(typefaceBold);
		tvKeepPlaying = (TextView) findViewById(R.id.tvKeepPlaying);
		tvKeepPlaying.setTypeface(typefaceBold);
		tvReally = (TextView) findViewById(R.id.tvReally);
		tvReally.setTypeface(typefaceMedium);

		tvKeepPlaying.setOnTouchListener(scaleAnimation.onTouchListener);
		tvKeepPlaying.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reverses exitDialog, bringing the menu back instead of leaving.
				resumeGame();
			}
		});

		tvQuit.setOnTouchListener(scaleAnimation.onTouchListener);
		tvQuit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ends this activity without starting any other screen.
				finish();
			}
		});

		ivInfo.setOnTouchListener(scaleAnimation.onTouchListener);
		ivScores.setOnTouchListener(scaleAnimation.onTouchListener);
		ivSettings.setOnTouchListener(scaleAnimation.onTouchListener);

		ivSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Settings, scores and info each use a different slide pair (down, up, right).
				// Calling finish right after startActivity drops this menu, and Scores and
				// Settings come back by starting a fresh MainActivity.
				Intent myIntent = new Intent(MainActivity.this, SettingsActivity.class);
				startActivity(myIntent);
				overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
				finish();
			}
		});

		ivScores.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainActivity.this, ScoresActivity.class);
				startActivity(myIntent);
				overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
				finish();
			}
		});

		ivInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainActivity.this, InformationActivity.class);
				startActivity(myIntent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				finish();
			}
		});

		// Returning false leaves the touch unconsumed, so the row's click listener set below still
		// receives the gesture. No event action is checked, so the arrow bounce is requested for
		// every MotionEvent of a press (down, any moves, up).
		llColors.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleAnimation.setBounceAnimation(ivColorsArrow, MainActivity.this, R.anim.scale_bounce);
				return false;
			}
		});

		llNumbers.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleAnimation.setBounceAnimation(ivNumbersArrow, MainActivity.this, R.anim.scale_bounce);
				return false;
			}
		});

		llAlphabet.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleAnimation.setBounceAnimation(ivAlphabetArrow, MainActivity.this, R.anim.scale_bounce);
				return false;
			}
		});

		llQuantity.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleAnimation.setBounceAnimation(ivQuantityArrow, MainActivity.this, R.anim.scale_bounce);
				return false;
			}
		});

		llColors.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainActivity.this, PlayActivity.class);
				// Each row sends its own value under "levelName": 1 from colors, 2 from numbers, 3
				// from alphabet, 4 from quantity.
				myIntent.putExtra("levelName", 1);
				startActivity(myIntent);
				// All four rows use the same left slide pair.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				finish();
			}
		});

		llNumbers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainActivity.this, PlayActivity.class);
				myIntent.putExtra("levelName", 2);
				startActivity(myIntent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				finish();
			}
		});

		llAlphabet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainActivity.this, PlayActivity.class);
				myIntent.putExtra("levelName", 3);
				startActivity(myIntent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				finish();
			}
		});

		llQuantity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MainActivity.this, PlayActivity.class);
				myIntent.putExtra("levelName", 4);
				startActivity(myIntent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				finish();
			}
		});

		// Titles get the bold face and descriptions the medium one, the same split used for each
		// of the four categories.
		TextView tvColorsTitle = (TextView) findViewById(R.id.tvColorsTitle);
		TextView tvColorsDescription = (TextView) findViewById(R.id.tvColorsDescription);
		TextView tvNumbersTitle = (TextView) findViewById(R.id.tvNumbersTitle);
		TextView tvNumbersDescription = (TextView) findViewById(R.id.tvNumbersDescription);
		TextView tvAlphabetTitle = (TextView) findViewById(R.id.tvAlphabetTitle);
		TextView tvAlphabetDescription = (TextView) findViewById(R.id.tvAlphabetsDescription);
		TextView tvQuantityTitle = (TextView) findViewById(R.id.tvQuantityTitle);
		TextView tvQuantityDescription = (TextView) findViewById(R.id.tvQuantityDescription);

		tvColorsTitle.setTypeface(typefaceBold);
		tvColorsDescription.setTypeface(typefaceMedium);
		tvNumbersTitle.setTypeface(typefaceBold);
		tvNumbersDescription.setTypeface(typefaceMedium);
		tvAlphabetTitle.setTypeface(typefaceBold);
		tvAlphabetDescription.setTypeface(typefaceMedium);
		tvQuantityTitle.setTypeface(typefaceBold);
		tvQuantityDescription.setTypeface(typefaceMedium);


	}

	/**
	 * Called from onBackPressed; it does not finish, so the back key only swaps panels, and
	 * leaving takes a tap on tvQuit.
	 */
	public void exitDialog() {
		llConfirmExit.setVisibility(View.VISIBLE);
		llMenu.setVisibility(View.GONE);
	}

	public void resumeGame() {
		llConfirmExit.setVisibility(View.GONE);
		llMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces the default back behaviour, which would finish the activity; super is never called.
	 */
	@Override
	public void onBackPressed() {
		exitDialog();
	}
}
