/*
 * Checks that the scores screen shows each mode's stored best, using files written by a real
 * alphabet game. Six right taps followed by a wrong one leave a best of 6 at level 2, and only the
 * alphabet row shows them. The other rows show the zero defaults, which relies on no game in this
 * test's storage having stored a best for those modes.
 */
package com.jalrimex.smartfinger;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoresActivityTest {

	@Test
	public void eachModeShowsTheBestOfItsGames() {
		PlayActivity game = PlayActivityTest.startedPlay(3);
		for (int i = 0; i < 6; i++) {
			PlayActivityTest.tap(game, PlayActivityTest.laterOnTop(game));
		}
		// The wrong tap ends the game after six right taps.
		PlayActivityTest.tap(game, !PlayActivityTest.laterOnTop(game));

		ScoresActivity activity = Robolectric.buildActivity(ScoresActivity.class).setup().get();
		// Five right taps reach level 2, and the sixth does not reach level 3.
		assertEquals("Level 2", PlayActivityTest.text(activity, R.id.tvAlphabetLevel));
		assertEquals("6", PlayActivityTest.text(activity, R.id.tvAlphabetScore));
		assertEquals("Level 0", PlayActivityTest.text(activity, R.id.tvColorsLevel));
		assertEquals("0", PlayActivityTest.text(activity, R.id.tvColorsScore));
		assertEquals("Level 0", PlayActivityTest.text(activity, R.id.tvNumbersLevel));
		assertEquals("0", PlayActivityTest.text(activity, R.id.tvNumbersScore));
		assertEquals("Level 0", PlayActivityTest.text(activity, R.id.tvQuantityLevel));
		assertEquals("0", PlayActivityTest.text(activity, R.id.tvQuantityScore));
	}

	@Test
	public void backAndTheBackKeyStartMainActivity() {
		// A null intent is enough here, since the scores screen is built without extras.
		MainActivityTest.assertBackAndTheBackKeyReturnToMain(ScoresActivity.class, null);
	}
}
