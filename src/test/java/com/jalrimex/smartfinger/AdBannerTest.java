/*
 * Checks that, on the play and scores screens, the view with id adView shows "Ad" after setup,
 * still shows it after a pause and resume, and is empty once the activity is destroyed. The helper
 * takes one activity through its whole lifecycle, so each controller can be passed to it only
 * once.
 */
package com.jalrimex.smartfinger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

	static void assertBannerFollowsTheScreen(ActivityController<?> controller) {
		// adView is read as a TextView here, and only its text is checked.
		TextView adView = (TextView) controller.setup().get().findViewById(R.id.adView);
		assertEquals("Ad", adView.getText().toString());
		controller.pause().resume();
		assertEquals("Ad", adView.getText().toString());
		// Robolectric expects lifecycle steps in Android's order, so destroy follows pause and
		// stop.
		controller.pause().stop().destroy();
		assertEquals("", adView.getText().toString());
	}

	@Test
	public void playAndScoresLoadTheBannerAtCreateAndTakeItDownAtDestroy() {
		// PlayActivity is given its levelName extra, and 1 picks the colors mode used in the play
		// tests.
		Intent play = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("levelName", 1);
		assertBannerFollowsTheScreen(Robolectric.buildActivity(PlayActivity.class, play));
		assertBannerFollowsTheScreen(Robolectric.buildActivity(ScoresActivity.class));
	}
}
