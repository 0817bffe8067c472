/*
 * Shows the current question of the application's shared GameSession, numbered as answered count
 * plus one over the total, with its four choices. QuestionItemClickListener receives this
 * activity, presumably sets userAnswer, and calls checkAnswer. A right answer is recorded in the
 * session; the test shows a fresh QuestionActivity starting after each right tap but the last.
 */
package co.zenvotix.england;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import co.zenvotix.england.game.GameSession;

import java.util.Arrays;

/** One question of the session, its number of the total and its four choices; one screen each. */
public class QuestionActivity extends ActionBarActivity {

	String userAnswer;
	GameSession quiz;
	/** Cleared by a wrong tap. */
	boolean firstTap = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
		quiz = ((EnglandApplication) getApplication()).getSession();
		String[] question = quiz.getQuestion();
		((TextView) findViewById(R.id.questionText)).setText(
				(quiz.getAnswers().size() + 1) + "/" + quiz.getQuestionCount() + "\n" + question[0]);
		ListView choices = (ListView) findViewById(R.id.choices);
		// Columns 1 to 4 are the choices, so each row needs at least six columns, with the answer
		// in column 5 never listed.
		choices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
				Arrays.asList(question).subList(1, 5)));
		choices.setOnItemClickListener(new QuestionItemClickListener(this));
	}

	/** A right userAnswer is recorded and moves the session on; a wrong one only shows its toast. */
	boolean checkAnswer() {
		// Compares the tapped text with column 5 of the current row.
		boolean right = quiz.isRightAnswer(userAnswer);
		Toast toast = Toast.makeText(this, right ? R.string.Correct : R.string.Wrong, Toast.LENGTH_SHORT);
		toast.show();
		if (right) {
			// Either toast is handed to a runnable that runs 700 ms later.
			new Handler().postDelayed(new FirstToastCancelRunnable(this, toast), 700);
			// firstTap is false after any earlier wrong tap on this screen, so the answer is
			// recorded but not counted as correct.
			quiz.recordAnswer(firstTap);
		} else {
			new Handler().postDelayed(new SecondToastCancelRunnable(this, toast), 700);
			// The flag lasts for this screen only; each new QuestionActivity starts with it set
			// again.
			firstTap = false;
		}
		return right;
	}
}
