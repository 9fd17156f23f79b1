/*
 * Plays every mode of PlayActivity under Robolectric, reads each puzzle off the screen to find the
 * right side, and asserts scores, levels, the timer bar, stored bests, the finish screen and the
 * exits. The main looper is paused, so after each action idleFor runs the work the game posted,
 * and views are read only after its handlers have run. idleFor(n) advances the looper clock by n
 * ms, so the timer checks run instantly and give the same result on every run. Only the puzzles
 * themselves stay random, which is why the helpers compute the answer from what is shown.
 */
package com.jalrimex.smartfinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrimex.smartfinger.Utility.FileHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	/**
	 * levelName is the mode number: 1 colors, 2 numbers, 3 alphabet, 4 quantity.
	 */
	static PlayActivity startedPlay(int levelName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("levelName", levelName);
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
		activity.findViewById(R.id.tvStartFinish).performClick();
		// idleFor(0) runs the tasks already due without moving the clock, so the first puzzle is
		// on screen before the caller reads it.
		idleFor(0);
		return activity;
	}

	static void idleFor(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	static void tap(PlayActivity activity, boolean top) {
		// In every mode, rlColor1 is the top panel and rlColor2 is the bottom one.
		activity.findViewById(top ? R.id.rlColor1 : R.id.rlColor2).performClick();
		idleFor(0);
	}

	static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	static boolean shown(PlayActivity activity, int viewId) {
		return activity.findViewById(viewId).getVisibility() == View.VISIBLE;
	}

	static int panelColor(PlayActivity activity, int viewId) {
		return ((ColorDrawable) activity.findViewById(viewId).getBackground()).getColor();
	}

	static boolean lighterOnTop(PlayActivity activity) {
		// Color.luminance gives perceived brightness, so this is true when the top panel shows the
		// lighter color.
		return Color.luminance(panelColor(activity, R.id.rlColor1)) > Color.luminance(panelColor(activity, R.id.rlColor2));
	}

	/**
	 * Splits on the regex " \+ " and adds the terms, so "3 + 4" gives 7 and a plain "42" gives 42.
	 */
	static int value(String shown) {
		int sum = 0;
		for (String term : shown.split(" \\+ ")) {
			sum += Integer.parseInt(term);
		}
		return sum;
	}

	static boolean greaterOnTop(PlayActivity activity) {
		return value(text(activity, R.id.tvNumber1)) > value(text(activity, R.id.tvNumber2));
	}

	static boolean laterOnTop(PlayActivity activity) {
		// The letters are compared as strings. Single upper-case letters compare in alphabet
		// order, so "Q" against "C" is positive.
		return text(activity, R.id.tvNumber1).compareTo(text(activity, R.id.tvNumber2)) > 0;
	}

	/**
	 * Walks the view tree depth-first and collects the ids of visible leaf views. Only a leaf's
	 * own visibility is checked, so a visible dot inside a hidden group still counts.
	 */
	static List<Integer> shownDots(View view) {
		List<Integer> dots = new ArrayList<Integer>();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				dots.addAll(shownDots(((ViewGroup) view).getChildAt(i)));
			}
		} else if (view.getVisibility() == View.VISIBLE) {
			dots.add(view.getId());
		}
		return dots;
	}

	static boolean moreDotsOnTop(PlayActivity activity) {
		return shownDots(activity.findViewById(R.id.llDots1)).size() > shownDots(activity.findViewById(R.id.llDots2)).size();
	}

	static void assertFinished(PlayActivity activity) {
		assertTrue(shown(activity, R.id.llFinishBody));
		assertTrue(shown(activity, R.id.tvAgain));
		assertFalse(shown(activity, R.id.llGameBody));
	}

	@Test
	public void colorsScoresOnTheLighterPanelAndEndsOnTheDarker() {
		PlayActivity activity = startedPlay(1);
		assertEquals("Select the lighter color", text(activity, R.id.tvTitleDescription));
		// The first colors puzzle is expected to put the lighter color at the bottom.
		assertFalse(lighterOnTop(activity));
		for (int score = 1; score <= 6; score++) {
			int topColor = panelColor(activity, R.id.rlColor1);
			tap(activity, lighterOnTop(activity));
			assertEquals("" + score, text(activity, R.id.tvCurrentScore));
			// Every right tap has to bring a new top color as well as a point.
			assertNotEquals(topColor, panelColor(activity, R.id.rlColor1));
		}
		// One wrong tap ends the game.
		tap(activity, !lighterOnTop(activity));
		assertFinished(activity);
	}

	@Test
	public void numbersScoreTheGreaterNumberAndFromLevelSixTheGreaterFormula() {
		PlayActivity activity = startedPlay(2);
		// Five right taps raise the level by one, so the first 25 taps show plain numbers and
		// bring level 6, where two-term formulas take over.
		for (int score = 1; score <= 25; score++) {
			assertFalse(text(activity, R.id.tvNumber1).contains("+"));
			tap(activity, greaterOnTop(activity));
			assertEquals("" + score, text(activity, R.id.tvCurrentScore));
		}
		assertEquals("6", text(activity, R.id.tvLevel));
		for (int score = 26; score <= 30; score++) {
			assertTrue(text(activity, R.id.tvNumber1).contains(" + "));
			tap(activity, greaterOnTop(activity));
			assertEquals("" + score, text(activity, R.id.tvCurrentScore));
		}
		tap(activity, !greaterOnTop(activity));
		assertFinished(activity);
	}

	@Test
	public void alphabetScoresTheLaterLetter() {
		PlayActivity activity = startedPlay(3);
		for (int score = 1; score <= 6; score++) {
			// Letters are shown in upper case here.
			assertTrue(text(activity, R.id.tvNumber1).matches("[A-Z]"));
			tap(activity, laterOnTop(activity));
			assertEquals("" + score, text(activity, R.id.tvCurrentScore));
		}
		tap(activity, !laterOnTop(activity));
		assertFinished(activity);
	}

	@Test
	public void quantityScoresTheSideWithMoreDotsAndShowsOnlyTheNewDots() {
		PlayActivity activity = startedPlay(4);
		for (int score = 1; score <= 6; score++) {
			List<Integer> shown = shownDots(activity.findViewById(R.id.llDots1));
			shown.addAll(shownDots(activity.findViewById(R.id.llDots2)));
			// _quantityPuzzleIds holds the list from getQuantityPuzzle: the flag at index 0, then
			// the dot ids. Comparing sets ignores order, but any dot still visible from the
			// previous puzzle makes them differ.
			assertEquals(new HashSet<Integer>(activity._quantityPuzzleIds.subList(1, activity._quantityPuzzleIds.size())),
					new HashSet<Integer>(shown));
			tap(activity, moreDotsOnTop(activity));
			assertEquals("" + score, text(activity, R.id.tvCurrentScore));
		}
		tap(activity, !moreDotsOnTop(activity));
		assertFinished(activity);
	}

	@Test
	public void rightTapsAddTimeLevelsAndTheStoredBest() {
		PlayActivity activity = startedPlay(1);
		ProgressBar pbRS = (ProgressBar) activity.findViewById(R.id.pbRS);
		// The bar counts half-seconds, one below the time left: 15 s gives 30, shown as 29.
		assertEquals(29, pbRS.getProgress());
		idleFor(4000);
		// 4 s later, 11 s are left, so 22 half-seconds, shown as 21.
		assertEquals(21, pbRS.getProgress());
		tap(activity, lighterOnTop(activity));
		// 11 s were left, plus 1.5 s: 25 half-seconds, less the one subtracted.
		assertEquals(24, pbRS.getProgress());

		// With these four, five right taps in all bring level 2 and write a best of 5 to the
		// colors mode's files.
		for (int i = 0; i < 4; i++) {
			tap(activity, lighterOnTop(activity));
		}
		assertEquals("2", text(activity, R.id.tvLevel));
		assertEquals("5", text(activity, R.id.tvBestScore));
		FileHelper fileHelper = new FileHelper();
		assertEquals("5", fileHelper.getStringFromFile("colorsHighScoreFile", "0", activity));
		assertEquals("2", fileHelper.getStringFromFile("colorsHighLevelFile", "0", activity));
		// The numbers mode's file still reads "0", so a game stores bests only under its own mode.
		assertEquals("0", fileHelper.getStringFromFile("numbersHighScoreFile", "0", activity));
	}

	@Test
	public void aWrongTapShowsTheFinishAndAgainStartsOverKeepingTheBest() {
		PlayActivity activity = startedPlay(1);
		for (int i = 0; i < 5; i++) {
			tap(activity, lighterOnTop(activity));
		}
		tap(activity, !lighterOnTop(activity));
		assertFinished(activity);
		// The finish screen shows the level reached, which is 2 after five right taps.
		assertEquals("Level 2", text(activity, R.id.tvFinishLevel));
		assertEquals("5", text(activity, R.id.tvFinishScore));
		assertEquals("5", text(activity, R.id.tvFinishBest));

		// Again starts a new game at level 1 with a score of 0.
		activity.findViewById(R.id.tvAgain).performClick();
		idleFor(0);
		assertTrue(shown(activity, R.id.llGameBody));
		assertFalse(shown(activity, R.id.llFinishBody));
		assertEquals("1", text(activity, R.id.tvLevel));
		assertEquals("0", text(activity, R.id.tvCurrentScore));

		tap(activity, lighterOnTop(activity));
		tap(activity, !lighterOnTop(activity));
		assertEquals("1", text(activity, R.id.tvFinishScore));
		// The new score of 1 is below 5, so the best shown stays 5.
		assertEquals("5", text(activity, R.id.tvFinishBest));
	}

	@Test
	public void theBarRunningOutFinishesAndBackThenStartsOver() {
		PlayActivity activity = startedPlay(2);
		// 14 s of the 15 leave the game running; one more second ends it. No taps were made, so
		// the level is still 1.
		idleFor(14000);
		assertFalse(shown(activity, R.id.llFinishBody));
		idleFor(1000);
		assertFinished(activity);
		assertEquals("Level 1", text(activity, R.id.tvFinishLevel));

		// On the finish screen, back starts a new game instead of leaving.
		activity.onBackPressed();
		idleFor(0);
		assertTrue(shown(activity, R.id.llGameBody));
		assertFalse(shown(activity, R.id.llFinishBody));
	}

	@Test
	public void backPausesTheTimerBehindTheExitPanelUntilKeepPlayingOrQuit() {
		PlayActivity activity = startedPlay(3);
		ProgressBar pbRS = (ProgressBar) activity.findViewById(R.id.pbRS);
		idleFor(2000);
		assertEquals(25, pbRS.getProgress());

		// Back during a game hides the game body behind the exit panel and stops the timer: 30 s
		// later the game has not finished.
		activity.onBackPressed();
		assertTrue(shown(activity, R.id.llConfirmExit));
		assertFalse(shown(activity, R.id.llGameBody));
		idleFor(30000);
		assertFalse(shown(activity, R.id.llFinishBody));

		activity.findViewById(R.id.tvKeepPlaying).performClick();
		idleFor(0);
		assertTrue(shown(activity, R.id.llGameBody));
		assertFalse(shown(activity, R.id.llConfirmExit));
		// The 13 s that were left, give or take the half-second that the restart rounds off.
		assertTrue(pbRS.getProgress() >= 24);

		activity.onBackPressed();
		// Quit finishes the activity and starts MainActivity, the same as the other screens'
		// exits.
		activity.findViewById(R.id.tvQuit).performClick();
		MainActivityTest.assertReturnsToMain(activity);
	}

	@Test
	public void iconsStartSettingsScoresAndInformation() {
		int[] icons = {R.id.ivSettings, R.id.ivScores, R.id.ivInfo};
		Class<?>[] screens = {SettingsActivity.class, ScoresActivity.class, InformationActivity.class};
		for (int i = 0; i < icons.length; i++) {
			// Each icon gets a new game, since the activity finishes after starting the icon's
			// screen.
			PlayActivity activity = startedPlay(1);
			activity.findViewById(icons[i]).performClick();
			assertTrue(activity.isFinishing());
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
