/*
 * Stand-in for the ad service's AdView, which no registry here serves and which is not rebuilt.
 * A layout can hold it; loadAd shows a plain placeholder banner with the word "Ad", and destroy
 * takes it down. Nothing is fetched and nothing refreshes, so pause and resume have nothing to do.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	/**
	 * Unlike the real AdView, this constructor reads no ad size or ad unit ID attributes from the
	 * layout.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
	}

	public void loadAd(AdRequest adRequest) {
		setText("Ad");
		setBackgroundColor(Color.parseColor("#F4D03F"));
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		setText("");
		setBackgroundColor(Color.TRANSPARENT);
	}
}
