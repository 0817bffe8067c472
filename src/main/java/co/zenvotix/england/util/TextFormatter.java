/*
 * Builds the plain text of the answers screen.
 */
package co.zenvotix.england.util;

import java.util.List;

/** Text of the answers screen. */
public class TextFormatter {

	/** Numbers each question and puts its answer, the row's last column, under it. */
	public static String formatAnswers(List<String[]> questions) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < questions.size(); i++) {
			String[] question = questions.get(i);
			// A row asking for the capital of England with London last, at index 0, gives "1. "
			// and the question, then "London" on the next line and a blank line.
			text.append(i + 1).append(". ").append(question[0]).append('\n')
				.append(question[question.length - 1]).append("\n\n");
		}
		return text.toString();
	}
}
