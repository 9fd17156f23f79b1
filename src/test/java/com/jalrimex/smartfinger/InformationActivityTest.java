/*
 * Opens the information screen the way a user would, from the home screen's info icon. It checks
 * that the screen's text explains the alphabet rule and that both ways out lead to the home
 * screen.
 */
package com.jalrimex.smartfinger;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

	@Test
	public void opensFromTheInfoIconAndBackAndTheBackKeyStartMainActivity() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ivInfo).performClick();
		// Robolectric records started activities instead of running them, so the intent
		// MainActivity asked for is taken here and used to build the screen.
		Intent intent = shadowOf(main).getNextStartedActivity();

		InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
		assertTrue(((TextView) activity.findViewById(R.id.tvInformation)).getText().toString().contains("select the later letter"));
		// The helper builds two fresh copies of the screen from this same intent, one for each way
		// out.
		MainActivityTest.assertBackAndTheBackKeyReturnToMain(InformationActivity.class, intent);
	}
}
