/*
 * Checks PuzzleHelper's draws by repeating each one DRAWS times and asserting its rules on every
 * result. The two sides always differ, each flag names the winning side in its method's own
 * encoding, and quantity puzzles keep the count difference set by the level. It runs on plain
 * JUnit, since the helper needs no Android runtime and uses R ids only as ints.
 */
package com.jalrimex.smartfinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class PuzzleHelperTest {

	/**
	 * The rules hold on random draws, so many draws make a rare breach likely to show. An
	 * unretried letter tie, for example, would come up about once in 26 draws.
	 */
	static final int DRAWS = 500;

	PuzzleHelper _puzzleHelper = new PuzzleHelper();

	static int sum(String formula) {
		String[] terms = formula.split(" \\+ ");
		// Exactly two terms are expected, so any change to the formula text format fails here.
		assertEquals(2, terms.length);
		return Integer.parseInt(terms[0]) + Integer.parseInt(terms[1]);
	}

	@Test
	public void twoNumbersDifferAndTheFlagMarksTheGreater() {
		for (int i = 0; i < DRAWS; i++) {
			int[] numbers = _puzzleHelper.getTwoNumbers();
			assertNotEquals(numbers[0], numbers[1]);
			assertEquals(numbers[0] > numbers[1] ? 0 : 1, numbers[2]);
		}
	}

	@Test
	public void formulasHaveDifferentValuesAndTheFlagMarksTheGreater() {
		for (int i = 0; i < DRAWS; i++) {
			ArrayList<String> formulas = _puzzleHelper.getSetOfFormulaNumbers();
			assertNotEquals(sum(formulas.get(1)), sum(formulas.get(2)));
			assertEquals(sum(formulas.get(1)) > sum(formulas.get(2)) ? "1" : "0", formulas.get(0));
		}
	}

	@Test
	public void lettersDifferAndTheFlagMarksTheLater() {
		for (int i = 0; i < DRAWS; i++) {
			ArrayList<String> letters = _puzzleHelper.getTwoAlphabetLetters();
			assertTrue(letters.get(1).matches("[a-z]") && letters.get(2).matches("[a-z]"));
			assertNotEquals(letters.get(1), letters.get(2));
			// On one-letter strings, compareTo follows alphabet order, matching the helper's char
			// comparison.
			assertEquals(letters.get(1).compareTo(letters.get(2)) > 0 ? "top" : "bottom", letters.get(0));
		}
	}

	@Test
	public void quantityCountsDifferLessAtHigherLevelsAndTheFlagMarksTheSideWithMore() {
		List<Integer> topDots = Arrays.asList(PuzzleHelper.TOP_DOT_IDS);
		List<Integer> bottomDots = Arrays.asList(PuzzleHelper.BOTTOM_DOT_IDS);
		int[] levels = {1, 3, 5, 9};
		// The expected difference is 6 - level with a floor of 1; level 9 checks the floor.
		int[] differences = {5, 3, 1, 1};
		for (int l = 0; l < levels.length; l++) {
			for (int i = 0; i < DRAWS; i++) {
				ArrayList<Integer> puzzle = _puzzleHelper.getQuantityPuzzle(levels[l]);
				List<Integer> dots = puzzle.subList(1, puzzle.size());
				// No id appears twice, so no dot is counted twice below.
				assertEquals(dots.size(), new HashSet<Integer>(dots).size());
				int top = 0, bottom = 0;
				for (int dot : dots) {
					if (topDots.contains(dot)) top++;
					else if (bottomDots.contains(dot)) bottom++;
				}
				// Every id has to come from one of the two dot tables.
				assertEquals(dots.size(), top + bottom);
				// Both sides show at least one dot, because the smaller count starts at 1.
				assertTrue(top > 0 && bottom > 0);
				assertEquals(differences[l], Math.abs(top - bottom));
				assertEquals(top > bottom ? 1 : 0, (int) puzzle.get(0));
			}
		}
	}
}
