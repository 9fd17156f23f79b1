/*
 * Makes the random content of one puzzle for three game modes: a pair of numbers or of two-term
 * sums, a pair of letters, and two sets of dots. Every draw uses the one shared Random, redraws
 * until the two sides differ so the answer is never a tie, and returns the values to show together
 * with a flag naming the winning side. The flag encodings differ per method: getTwoNumbers gives 0
 * for top, the formula flag gives "1" for top, letters give "top" or "bottom", and quantity gives
 * 1 for top.
 */
package com.jalrimex.smartfinger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Draws the random puzzles of the numbers, alphabet and quantity modes. Each draw carries an answer
 * flag that matches what it shows.
 */
public class PuzzleHelper {

	// The dots of the quantity mode, in llDots1 (top) and llDots2 (bottom) of activity_play.
	static final Integer[] TOP_DOT_IDS = {R.id.ivDotTop1, R.id.ivDotTop2, R.id.ivDotTop3,
			R.id.ivDotTop4, R.id.ivDotTop5, R.id.ivDotTop6, R.id.ivDotTop7, R.id.ivDotTop8,
			R.id.ivDotTop9, R.id.ivDotTop10};
	/**
	 * getQuantityPuzzle bounds both sides' counts by TOP_DOT_IDS.length, so the two arrays have to
	 * keep the same length.
	 */
	static final Integer[] BOTTOM_DOT_IDS = {R.id.ivDotBottom1, R.id.ivDotBottom2,
			R.id.ivDotBottom3, R.id.ivDotBottom4, R.id.ivDotBottom5, R.id.ivDotBottom6,
			R.id.ivDotBottom7, R.id.ivDotBottom8, R.id.ivDotBottom9, R.id.ivDotBottom10};

	/**
	 * One Random per helper, shared by every draw.
	 */
	Random _random = new Random();

	/**
	 * Returns {top number, bottom number, 0 when the top one is the greater, else 1}, two
	 * different numbers from 0 to 99.
	 */
	public int[] getTwoNumbers() {
		int topNumber = _random.nextInt(100);
		int bottomNumber = _random.nextInt(100);
		// A tie has a 1 in 100 chance per try, so the loop ends after a few draws at most in
		// practice.
		while (bottomNumber == topNumber) {
			bottomNumber = _random.nextInt(100);
		}
		// For example 42 and 17 give {42, 17, 0}, and 17 and 42 give {17, 42, 1}.
		return new int[] {topNumber, bottomNumber, topNumber > bottomNumber ? 0 : 1};
	}

	/**
	 * Returns {"1" when the top formula's value is the greater, else "0"; top formula; bottom
	 * formula}, two sums of numbers from 1 to 9 with different values.
	 */
	public ArrayList<String> getSetOfFormulaNumbers() {
		// Terms run from 1 to 9, so each sum is between 2 and 18.
		int topFirst = 1 + _random.nextInt(9);
		int topSecond = 1 + _random.nextInt(9);
		int bottomFirst, bottomSecond;
		// The whole bottom pair is redrawn until its sum differs. Pairs with equal sums but
		// different terms are rejected too: with a top of 3 + 4, a bottom of 5 + 2 is drawn again.
		do {
			bottomFirst = 1 + _random.nextInt(9);
			bottomSecond = 1 + _random.nextInt(9);
		} while (bottomFirst + bottomSecond == topFirst + topSecond);

		ArrayList<String> formulas = new ArrayList<String>();
		// Here "1" marks the top side, the opposite sense of getTwoNumbers' flag.
		formulas.add(topFirst + topSecond > bottomFirst + bottomSecond ? "1" : "0");
		formulas.add(topFirst + " + " + topSecond);
		formulas.add(bottomFirst + " + " + bottomSecond);
		return formulas;
	}

	/**
	 * Returns {"top" when the top letter comes later in the alphabet, else "bottom"; top letter;
	 * bottom letter}, two different lower-case letters.
	 */
	public ArrayList<String> getTwoAlphabetLetters() {
		// 'a' plus 0 to 25 covers a to z. Those letters have consecutive char codes, so the >
		// comparison below follows alphabet order.
		char topLetter = (char) ('a' + _random.nextInt(26));
		char bottomLetter = (char) ('a' + _random.nextInt(26));
		while (bottomLetter == topLetter) {
			bottomLetter = (char) ('a' + _random.nextInt(26));
		}

		ArrayList<String> letters = new ArrayList<String>();
		letters.add(topLetter > bottomLetter ? "top" : "bottom");
		letters.add(String.valueOf(topLetter));
		letters.add(String.valueOf(bottomLetter));
		return letters;
	}

	/**
	 * Returns {1 when the top side has more dots, else 0; then the view id of each dot to show}.
	 * The two counts differ by 5 at level 1, one less each level, and by 1 from level 5 on.
	 */
	public ArrayList<Integer> getQuantityPuzzle(int levelNumber) {
		int difference = Math.max(1, 6 - levelNumber);
		// fewerDots runs from 1 to 10 - difference, so fewerDots + difference never exceeds the 10
		// dots of a side. At level 1 the smaller side has 1 to 5 dots and the larger side has 6 to
		// 10; from level 5 on, the sides have 1 to 9 and 2 to 10.
		int fewerDots = 1 + _random.nextInt(TOP_DOT_IDS.length - difference);
		// The side that gets more dots is drawn on its own, independent of the counts.
		boolean topHasMore = _random.nextBoolean();

		ArrayList<Integer> quantityPuzzle = new ArrayList<Integer>();
		quantityPuzzle.add(topHasMore ? 1 : 0);
		// The order is the flag, then the top ids, then the bottom ids. Callers tell the sides
		// apart by which array an id comes from, not by its position.
		quantityPuzzle.addAll(pickDots(TOP_DOT_IDS, topHasMore ? fewerDots + difference : fewerDots));
		quantityPuzzle.addAll(pickDots(BOTTOM_DOT_IDS, topHasMore ? fewerDots : fewerDots + difference));
		return quantityPuzzle;
	}

	// Takes count dots of one side, at random places.
	List<Integer> pickDots(Integer[] dotIds, int count) {
		// The array is copied so that shuffling leaves the shared static array in its fixed order.
		List<Integer> dots = new ArrayList<Integer>(Arrays.asList(dotIds));
		Collections.shuffle(dots, _random);
		// subList is a view of this local list, and the caller's addAll copies it. count has to be
		// between 0 and the array length.
		return dots.subList(0, count);
	}
}
