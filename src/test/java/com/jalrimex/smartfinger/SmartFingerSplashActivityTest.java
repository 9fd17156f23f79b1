/*
 * Checks that the splash screen waits about two seconds before starting MainActivity and
 * finishing, and that destroying it first starts nothing. Unlike the other tests, it waits in real
 * time with Thread.sleep instead of advancing the paused main looper, so it takes seconds to run
 * and polls for the started intent.
 */
package com.jalrimex.smartfinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmartFingerSplashActivityTest {

	@Test
	public void launchShowsTheSplashThenStartsMainActivityAboutTwoSecondsLater() throws Exception {
		long start = System.currentTimeMillis();
		SmartFingerSplashActivity activity = Robolectric.buildActivity(SmartFingerSplashActivity.class).setup().get();
		// Right after setup nothing has been started and the splash is still running.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		Intent next = null;
		// Polls every 50 ms for up to 6 s. If nothing starts, next stays null and the class-name
		// check below throws NullPointerException.
		while (next == null && System.currentTimeMillis() - start < 6000) {
			Thread.sleep(50);
			next = shadowOf(activity).getNextStartedActivity();
		}
		// The start time is taken before the build, so this checks that the start came no sooner
		// than 2 s.
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aSplashDestroyedBeforeItsTwoSecondsOpensNothing() throws Exception {
		ActivityController<SmartFingerSplashActivity> controller = Robolectric.buildActivity(SmartFingerSplashActivity.class).setup();
		controller.pause().stop().destroy();
		// 2.5 s is past the 2 s delay, so a start that had not been cancelled would show up here.
		Thread.sleep(2500);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
