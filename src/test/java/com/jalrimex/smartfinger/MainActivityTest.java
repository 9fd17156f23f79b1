/*
 * Checks the home screen. Each mode row starts PlayActivity with its mode number, each icon starts
 * its own screen, and the back key shows an exit panel instead of closing. Two static helpers here
 * are also used by the other screens' tests to check that leaving a screen finishes it and starts
 * MainActivity.
 */
package com.jalrimex.smartfinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * getNextStartedActivity removes the intent it returns, so this check consumes the start it
	 * looks at.
	 */
	static void assertReturnsToMain(Activity activity) {
		assertTrue(activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	// The back bar and the back key of a screen opened by intent each finish it and start MainActivity.
	static void assertBackAndTheBackKeyReturnToMain(Class<? extends Activity> screen, Intent intent) {
		// Two instances are built because the first one is finishing after its back-bar click; the
		// second checks the back key on its own.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		activity.findViewById(R.id.llBack).performClick();
		assertReturnsToMain(activity);

		activity = Robolectric.buildActivity(screen, intent).setup().get();
		activity.onBackPressed();
		assertReturnsToMain(activity);
	}

	/**
	 * Each click gets a new MainActivity, since the one clicked finishes after starting the next
	 * screen.
	 */
	private Intent startedByClickOn(int viewId) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(viewId).performClick();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowsStartEachModeAndIconsStartTheirScreens() {
		int[] rows = {R.id.llColors, R.id.llNumbers, R.id.llAlphabet, R.id.llQuantity};
		for (int i = 0; i < rows.length; i++) {
			Intent intent = startedByClickOn(rows[i]);
			assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
			// The rows pass levelName 1 to 4 in the order colors, numbers, alphabet, quantity. The
			// default of 0 makes a missing extra fail.
			assertEquals(i + 1, intent.getIntExtra("levelName", 0));
		}
		assertEquals(SettingsActivity.class.getName(), startedByClickOn(R.id.ivSettings).getComponent().getClassName());
		assertEquals(ScoresActivity.class.getName(), startedByClickOn(R.id.ivScores).getComponent().getClassName());
		assertEquals(InformationActivity.class.getName(), startedByClickOn(R.id.ivInfo).getComponent().getClassName());
	}

	@Test
	public void backShowsTheExitPanelWhichKeepsPlayingOrQuits() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View llMenu = activity.findViewById(R.id.llMenu);
		View llConfirmExit = activity.findViewById(R.id.llConfirmExit);
		// The exit panel stays hidden until the first back press.
		assertEquals(View.GONE, llConfirmExit.getVisibility());

		activity.onBackPressed();
		assertEquals(View.VISIBLE, llConfirmExit.getVisibility());
		assertEquals(View.GONE, llMenu.getVisibility());
		// The first back press only swaps the menu for the panel and leaves the activity running.
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.tvKeepPlaying).performClick();
		assertEquals(View.GONE, llConfirmExit.getVisibility());
		assertEquals(View.VISIBLE, llMenu.getVisibility());

		// A second back press shows the panel again, and Quit is what finishes the activity.
		activity.onBackPressed();
		activity.findViewById(R.id.tvQuit).performClick();
		assertTrue(activity.isFinishing());
	}
}
