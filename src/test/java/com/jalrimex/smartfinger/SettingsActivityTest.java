/*
 * Checks the settings screen's sound and vibration toggles. It checks how each button is painted
 * when on or off, that a tap flips the flag and saves it to a file that a reopened screen reads
 * back, and that the vibration flag decides whether starting a game vibrates. Both flags begin off
 * here. touchTap sends real touch events, so it also checks that the button shrinks while pressed.
 */
package com.jalrimex.smartfinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.jalrimex.smartfinger.Utility.FileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	static void assertShowsOn(Button button, boolean on) {
		// getCreatedFromResId gives the drawable resource the background was loaded from. The text
		// is #2C3E50 when on and #BDC3C7 when off.
		assertEquals(on ? R.drawable.on_button : R.drawable.off_button, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(Color.parseColor(on ? "#2C3E50" : "#BDC3C7"), button.getCurrentTextColor());
	}

	// A finger's tap: the view shrinks while pressed, and the click still fires on release.
	static void touchTap(View view) {
		long now = SystemClock.uptimeMillis();
		// The down and up events share one downTime, so the view treats them as one gesture. The
		// up comes 50 ms later, well under the long-press timeout, so it counts as a click.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(view.getScaleX() < 1f);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(1f, view.getScaleX(), 0f);
		// View posts its click on ACTION_UP instead of running it inline, so idleFor(0) is what
		// makes the toggle happen.
		PlayActivityTest.idleFor(0);
	}

	static boolean startVibrates() {
		PlayActivity activity = PlayActivityTest.startedPlay(1);
		// Starting a game taps tvStartFinish, and the vibrator's shadow reports whether a
		// vibration is running afterwards.
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	@Test
	public void eachTapTogglesStoresAndRepaintsAndTheStateHolds() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		Button btSound = (Button) activity.findViewById(R.id.btSound);
		Button btVibration = (Button) activity.findViewById(R.id.btVibration);
		assertShowsOn(btSound, false);
		assertShowsOn(btVibration, false);

		touchTap(btSound);
		assertShowsOn(btSound, true);
		assertShowsOn(btVibration, false);
		FileHelper fileHelper = new FileHelper();
		// "1" is stored in soundFile for on.
		assertEquals("1", fileHelper.getStringFromFile("soundFile", "0", activity));

		// A second instance has only the file to go on, so its painted state shows the flag was
		// saved.
		SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertShowsOn((Button) reopened.findViewById(R.id.btSound), true);
		reopened.findViewById(R.id.btSound).performClick();
		assertShowsOn((Button) reopened.findViewById(R.id.btSound), false);
		// The first activity's context reads the same app files the reopened one wrote.
		assertEquals("0", fileHelper.getStringFromFile("soundFile", "0", activity));
	}

	@Test
	public void vibrationSettingTurnsTheVibrationOfPlayTapsOnAndOff() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Each startVibrates call starts a new game, so each one sees the vibration flag as it is
		// stored at that moment.
		assertFalse(startVibrates());
		activity.findViewById(R.id.btVibration).performClick();
		assertTrue(startVibrates());
		activity.findViewById(R.id.btVibration).performClick();
		assertFalse(startVibrates());
	}

	@Test
	public void backAndTheBackKeyStartMainActivity() {
		MainActivityTest.assertBackAndTheBackKeyReturnToMain(SettingsActivity.class, null);
	}
}
