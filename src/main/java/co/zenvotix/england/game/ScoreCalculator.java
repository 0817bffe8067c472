/*
 * Turns a correct-answer count into points, a percentage, and the result picture and sound, both
 * chosen by one rule.
 */
package co.zenvotix.england.game;

import java.text.NumberFormat;

import co.zenvotix.england.R;

/** Scoring of the results screen: 200 points a right answer, and the trophy and sound earned. */
public class ScoreCalculator {
	public static int getScore(int correct) {
		// For example, 9 correct gives 1800.
		return correct * 200;
	}

	public static String getScoreText(int correct) {
		// Grouped by the default locale: 1800 prints as "1,800" in English.
		return NumberFormat.getIntegerInstance().format(getScore(correct));
	}

	public static int getPercentage(int correct, int total) {
		// Integer division truncates, so 9 of 10 gives 90 and 2 of 3 gives 66; a total of 0 gives
		// 0.
		return total == 0 ? 0 : correct * 100 / total;
	}

	/**
	 * The stored best (this game included) reaching the level's threshold, 1500 rising by 100 a
	 * level, earns the achievement; a best set by this game below it, the high score; else try again.
	 */
	public static int getResultImage(int correct, int total, int level, int highScore) {
		return pick(correct, level, highScore, R.drawable.achievement, R.drawable.highscore, R.drawable.tryagain);
	}

	/** The sound that goes with getResultImage's picture. */
	public static int getResultSound(int correct, int total, int level, int highScore) {
		return pick(correct, level, highScore, R.raw.achievement, R.raw.highscore, R.raw.tryagain);
	}

	private static int pick(int correct, int level, int highScore, int achievement, int best, int tryAgain) {
		// The threshold is 1500 for level 1 and 2000 for level 6. At level 6, a best of 1800
		// misses it, and a score of 9 × 200 = 1800 equals that best, so the high-score resource is
		// chosen.
		if (highScore >= 1500 + 100 * (level - 1)) return achievement;
		if (getScore(correct) == highScore) return best;
		return tryAgain;
	}
}
