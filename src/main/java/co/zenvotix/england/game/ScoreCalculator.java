package co.zenvotix.england.game;

import java.text.NumberFormat;

import co.zenvotix.england.R;

/**
 * Scoring rules of the results screen: 200 points a right answer, and the trophy and sound that a
 * result earns.
 */
public class ScoreCalculator {
	static final int POINTS_PER_ANSWER = 200;

	public static int getScore(int correct) {
		return correct * POINTS_PER_ANSWER;
	}

	public static String getScoreText(int correct) {
		return NumberFormat.getIntegerInstance().format(getScore(correct));
	}

	public static int getPercentage(int correct, int total) {
		return total == 0 ? 0 : correct * 100 / total;
	}

	/**
	 * highScore is the stored level best, which already includes this game. A best that reaches
	 * the level's threshold (1500 for level 1, rising by 100 a level) earns the achievement
	 * picture; a game that set the best below it earns the high-score one; anything else, try again.
	 */
	public static int getResultImage(int correct, int total, int level, int highScore) {
		return pick(correct, level, highScore, R.drawable.achievement, R.drawable.highscore, R.drawable.tryagain);
	}

	/** The sound that goes with getResultImage's picture. */
	public static int getResultSound(int correct, int total, int level, int highScore) {
		return pick(correct, level, highScore, R.raw.achievement, R.raw.highscore, R.raw.tryagain);
	}

	private static int pick(int correct, int level, int highScore, int achievement, int best, int tryAgain) {
		if (highScore >= 1500 + 100 * (level - 1)) return achievement;
		if (getScore(correct) == highScore) return best;
		return tryAgain;
	}
}
