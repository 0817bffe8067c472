/*
 * Keeps one play of a level over question rows. The answers list is both the record of answered
 * rows and the index of the current question, so recordAnswer both stores a row and moves to the
 * next. Only answers flagged as first taps add to correctCount.
 */
package co.zenvotix.england.game;

import java.util.ArrayList;
import java.util.List;

/**
 * One play of a level over rows of question, four choices and answer. A question counts as
 * correct only when it was right at the first tap.
 */
public class GameSession {
	private final String[][] questions;
	private final List<String[]> answers = new ArrayList<>();
	private int correctCount;

	public GameSession(String[][] questions) {
		this.questions = questions;
	}

	public String[] getQuestion() {
		// After 3 answers this returns row 3. Once isLastQuestion is true, no call may follow,
		// because the index would then equal the length.
		return questions[answers.size()];
	}

	public boolean isRightAnswer(String answer) {
		// Compares exactly with column 5; a null answer gives false.
		return getQuestion()[5].equals(answer);
	}

	/** Records the current question as answered and moves on to the next one. */
	public void recordAnswer(boolean firstTap) {
		if (firstTap) correctCount++;
		answers.add(getQuestion());
	}

	/** True once the last question has been answered. */
	public boolean isLastQuestion() {
		return answers.size() == questions.length;
	}

	/**
	 * Returns the live list, so callers see later answers and must not change it.
	 */
	public List<String[]> getAnswers() {
		return answers;
	}

	public int getCorrectCount() {
		return correctCount;
	}

	public int getQuestionCount() {
		return questions.length;
	}
}
