/*
 * Scores screen: onCreate loads a banner ad, then initializeVariables fills four level labels and
 * four score labels from text stored through FileHelper under per-category names and applies the
 * asset fonts. getHighScore and getHighLevel parse that stored text as an int. setHighScore and
 * setHighLevel write a value only when it beats the stored one. Back, through the on-screen row or
 * the key, starts a fresh MainActivity and finishes this one. The ad view is paused, resumed and
 * destroyed in step with the activity lifecycle.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalrimex.smartfinger.Utility.FileHelper;
import com.jalrimex.smartfinger.Utility.SystemUiScaleAnimation;

public class ScoresActivity extends Activity {

	/**
	 * Set in onCreate and then used by the lifecycle overrides below, each of which checks it for
	 * null first.
	 */
	AdView mAdView;

	FileHelper _fileHelper = new FileHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scores);

		mAdView = (AdView) findViewById(R.id.adView);
		// A default request with no extra options; adView is looked up after setContentView
		// because it lives in activity_scores.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		initializeVariables();
	}

	public void initializeVariables() {
		final SystemUiScaleAnimation scaleAnimation = new SystemUiScaleAnimation();
		final Typeface typefaceBold = Typeface.createFromAsset(this.getAssets(), "fonts/avenir_black.ttf");
		final Typeface typefaceMedium = Typeface.createFromAsset(this.getAssets(), "fonts/avenir_medium.ttf");

		LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
		final ImageView ivBack = (ImageView) findViewById(R.id.ivBack);

		// Returning false leaves the touch unconsumed so the click listener still fires; the
		// bounce is requested on every MotionEvent, since the action is not checked.
		llBack.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleAnimation.setBounceAnimation(ivBack, ScoresActivity.this, R.anim.scale_bounce);
				return false;
			}
		});

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(ScoresActivity.this, MainActivity.class);
				startActivity(myIntent);
				overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
				finish();
			}
		});

		TextView tvColorsTitle = (TextView) findViewById(R.id.tvColorsTitle);
		TextView tvColorsLevel = (TextView) findViewById(R.id.tvColorsLevel);

		// Example: a stored "7" under colorsHighLevelFile shows "Level 7"; each category is
		// handled the same way with its own file name.
		tvColorsLevel.setText("Level " + getHighLevel("colorsHighLevelFile"));

		TextView tvNumbersTitle = (TextView) findViewById(R.id.tvNumbersTitle);
		TextView tvNumbersLevel = (TextView) findViewById(R.id.tvNumbersLevel);

		tvNumbersLevel.setText("Level " + getHighLevel("numbersHighLevelFile"));

		TextView tvAlphabetTitle = (TextView) findViewById(R.id.tvAlphabetTitle);
		TextView tvAlphabetLevel = (TextView) findViewById(R.id.tvAlphabetLevel);

		tvAlphabetLevel.setText("Level " + getHighLevel("alphabetHighLevelFile"));

		TextView tvQuantityTitle = (TextView) findViewById(R.id.tvQuantityTitle);
		TextView tvQuantityLevel = (TextView) findViewById(R.id.tvQuantityLevel);

		tvQuantityLevel.setText("Level " + getHighLevel("quantityHighLevelFile"));

		TextView tvQuantityScore = (TextView) findViewById(R.id.tvQuantityScore);
		// Appending "" turns the int into text; passing a bare int to setText would select the
		// resource-id overload instead.
		tvQuantityScore.setText(getHighScore("quantityHighScoreFile") + "");

		TextView tvColorsScore = (TextView) findViewById(R.id.tvColorsScore);
		tvColorsScore.setText(getHighScore("colorsHighScoreFile") + "");

		TextView tvNumbersScore = (TextView) findViewById(R.id.tvNumbersScore);
		tvNumbersScore.setText(getHighScore("numbersHighScoreFile") + "");

		TextView tvAlphabetScore = (TextView) findViewById(R.id.tvAlphabetScore);
		tvAlphabetScore.setText(getHighScore("alphabetHighScoreFile") + "");

		tvColorsScore.setTypeface(typefaceBold);
		tvNumbersScore.setTypeface(typefaceBold);
		tvAlphabetScore.setTypeface(typefaceBold);
		tvQuantityScore.setTypeface(typefaceBold);
		tvColorsTitle.setTypeface(typefaceBold);
		tvColorsLevel.setTypeface(typefaceMedium);
		tvNumbersTitle.setTypeface(typefaceBold);
		tvNumbersLevel.setTypeface(typefaceMedium);
		tvAlphabetTitle.setTypeface(typefaceBold);
		tvAlphabetLevel.setTypeface(typefaceMedium);
		tvQuantityTitle.setTypeface(typefaceBold);
		tvQuantityLevel.setTypeface(typefaceMedium);


	}

	/**
	 * Passes "0" as FileHelper's second argument and parses the returned text with
	 * Integer.valueOf, which throws NumberFormatException for text that is not a decimal integer;
	 * the Integer is unboxed to int.
	 */
	public int getHighScore(String highScoreFile) {
		return Integer.valueOf(_fileHelper.getStringFromFile(highScoreFile, "0", this));
	}

	/**
	 * Same parsing as getHighScore; only the name differs, so levels and scores are kept under
	 * separate names.
	 */
	public int getHighLevel(String highLevelFile) {
		return Integer.valueOf(_fileHelper.getStringFromFile(highLevelFile, "0", this));
	}

	/**
	 * Keeps the maximum by writing only when score strictly exceeds the stored value. Example:
	 * with 12 stored, a score of 12 leaves the file unchanged, while 15 writes "15".
	 */
	public void setHighScore(String highScoreFile, int score) {
		int highScore = getHighScore(highScoreFile);

		if(score > highScore)
			_fileHelper.writeStringToFile(highScoreFile, score + "", this);
	}

	/**
	 * Same keep-the-maximum rule for levels: with 3 stored, level 2 writes nothing.
	 */
	public void setHighLevel(String highLevelFile, int level) {
		int highLevel = getHighLevel(highLevelFile);

		if(level > highLevel)
			_fileHelper.writeStringToFile(highLevelFile, level + "", this);
	}

	/**
	 * Starts a new MainActivity instead of returning to a previous screen, matching llBack's
	 * click, because the menu finished itself when it opened this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent myIntent = new Intent(ScoresActivity.this, MainActivity.class);
		startActivity(myIntent);
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
		finish();
	}

	// Admob
	@Override
	public void onPause() {
		// Ad paused before super.onPause here and resumed after super.onResume below, so the ad
		// pauses and resumes along with the activity.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		// Ad view released before the activity is torn down.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
