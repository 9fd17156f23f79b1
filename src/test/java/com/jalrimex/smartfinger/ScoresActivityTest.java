package com.jalrimex.smartfinger;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoresActivityTest {

	static String text(ScoresActivity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	@Test
	public void eachModeShowsTheBestOfItsGames() {
		PlayActivity game = PlayActivityTest.startedPlay(3);
		for (int i = 0; i < 6; i++) {
			PlayActivityTest.tap(game, PlayActivityTest.laterOnTop(game));
		}
		PlayActivityTest.tap(game, !PlayActivityTest.laterOnTop(game));

		ScoresActivity activity = Robolectric.buildActivity(ScoresActivity.class).setup().get();
		assertEquals("Level 2", text(activity, R.id.tvAlphabetLevel));
		assertEquals("6", text(activity, R.id.tvAlphabetScore));
		assertEquals("Level 0", text(activity, R.id.tvColorsLevel));
		assertEquals("0", text(activity, R.id.tvColorsScore));
		assertEquals("Level 0", text(activity, R.id.tvNumbersLevel));
		assertEquals("0", text(activity, R.id.tvNumbersScore));
		assertEquals("Level 0", text(activity, R.id.tvQuantityLevel));
		assertEquals("0", text(activity, R.id.tvQuantityScore));
	}

	@Test
	public void backAndTheBackKeyStartMainActivity() {
		MainActivityTest.assertBackAndTheBackKeyReturnToMain(ScoresActivity.class, null);
	}
}
