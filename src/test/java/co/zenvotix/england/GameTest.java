/*
 * Drives whole flows under Robolectric: playing level 1 to the answers screen, unlocking levels by
 * purchase, choosing the result picture and sound, and checking the database rows.
 * Games.Achievements and the InAppBillingService purchases are static, so tests clear them.
 */
package co.zenvotix.england;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.*;

import co.zenvotix.england.database.DatabaseHelper;
import co.zenvotix.england.game.ScoreCalculator;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.games.Games;

import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Columns 1 to 4 of a question row, as QuestionActivity lists them.
	 */
	private static List<String> choices(String[] question) {
		return Arrays.asList(question).subList(1, 5);
	}

	private static void tap(QuestionActivity question, int position) {
		ListView list = (ListView) question.findViewById(R.id.choices);
		// Takes the row's view from the adapter and fires the list's item click, as a tap would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean open(LevelsActivity levels, int level) {
		return levels.findViewById(LevelsActivity.LEVEL_BUTTONS[level - 1]).isEnabled();
	}

	@Test
	public void playLevelOneThroughResultsAndAnswers() {
		WelcomeActivity welcome = WelcomeActivityTest.open();
		// The set is static, so earlier tests could leave entries in it.
		Games.Achievements.unlocked.clear();
		// A seeded 10500 plus this game's 1800 gives the 12300 total checked below.
		welcome.getSharedPreferences("HIGHSCORE16", 0).edit().putInt("HIGHSCORE16", 10500).commit();
		welcome.findViewById(R.id.sign_in_button).performClick();
		welcome.findViewById(R.id.playBtn).performClick();
		LevelsActivity levels = Start.next(welcome, LevelsActivity.class);
		levels.findViewById(R.id.level1Btn).performClick();
		QuestionActivity question = Start.next(levels, QuestionActivity.class);
		for (int number = 1; number <= 10; number++) {
			assertTrue(text(question, R.id.questionText).startsWith(number + "/10\n"));
			// Finds the right answer's index among the four shown choices.
			int right = choices(question.quiz.getQuestion()).indexOf(question.quiz.getQuestion()[5]);
			if (number == 1) {
				// (right + 1) % 4 is always another choice; for example right 3 taps 0. This costs
				// question 1 its point, so 9 × 200 = 1800 and 90% follow.
				tap(question, (right + 1) % 4);
				assertEquals(question.getString(R.string.Wrong), ShadowToast.getTextOfLatestToast());
				// A wrong tap keeps the same screen open.
				assertFalse(question.isFinishing());
			}
			tap(question, right);
			// After the 10th answer no question screen follows.
			if (number < 10) question = Start.next(question, QuestionActivity.class);
		}
		// Runs the callbacks posted with delays after the last tap before the results screen is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		EndgameActivity results = Start.next(question, EndgameActivity.class);
		String text = text(results, R.id.endgameResult);
		assertTrue(text, text.contains("9/10 (90%)") && text.contains("Score: 1,800") && text.contains("best: 1,800"));
		assertEquals(1800, results.getSharedPreferences("HIGHSCORE11", 0).getInt("HIGHSCORE11", 0));
		assertEquals(12300, results.getSharedPreferences("HIGHSCORE", 0).getInt("HIGHSCORE", 0));
		assertEquals(Long.valueOf(12300), Games.Leaderboards.scores.get("high_scores"));
		assertTrue(Games.Achievements.unlocked.contains("total"));
		assertTrue(results.player.isPlaying());

		results.findViewById(R.id.answersBtn).performClick();
		// Calling onDestroy directly must release the player, leaving it in the END state.
		results.onDestroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(results.player).getState());
		AnswersActivity answers = Start.next(results, AnswersActivity.class);
		text = text(answers, R.id.answers);
		assertTrue(text, text.startsWith("1. What is the capital city of England?\nLondon\n") && text.contains("\n10. "));
		answers.onBackPressed();
		// Back from the answers screen leads to the level choice.
		assertEquals(LevelsActivity.class.getName(), shadowOf(answers).getNextStartedActivity().getComponent().getClassName());
		welcome.findViewById(R.id.sign_out_button).performClick();
	}

	@Test
	public void levelsUnlockOnlyWithAnOwnedPurchaseOfThisScreensPayload() {
		// With no purchases recorded, levels 4 to 6 stay closed and no ad loads.
		LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
		assertTrue(open(levels, 3));
		assertFalse(open(levels, 4) || open(levels, 6) || levels.interstitial.isLoaded());
		levels.findViewById(R.id.buyBtn).performClick();
		// With nothing set up in the store, buying fails and shows the error toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing: "));
		assertFalse(levels.levelsUnlocked || open(levels, 5));
		// Up goes through SlideBackActivity, which finishes the screen with the left slide.
		shadowOf(levels).clickMenuItem(android.R.id.home);
		assertTrue(levels.isFinishing());
		assertEquals(R.anim.slide_in_left, shadowOf(levels).getPendingTransitionEnterAnimationResourceId());
		try {
			InAppBillingService.recordPurchase("levels", "another payload");
			// A fresh screen is needed because ownership is read only when a screen is created; a
			// different payload keeps level 4 locked.
			assertFalse(open(Robolectric.buildActivity(LevelsActivity.class).setup().get(), 4));
			InAppBillingService.recordPurchase("levels", LevelsActivity.DEVELOPER_PAYLOAD);
			levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
			assertTrue(open(levels, 4) && open(levels, 6));
		} finally {
			// Clearing in finally keeps the static purchases from leaking into other tests.
			InAppBillingService.clearPurchases();
		}
	}

	@Test
	public void resultPictureAndSoundFollowThresholdAndBest() {
		assertEquals(90, ScoreCalculator.getPercentage(9, 10));
		// Level 1's threshold is 1500, so a stored best of 1500 earns the achievement.
		assertEquals(R.drawable.achievement, ScoreCalculator.getResultImage(5, 10, 1, 1500));
		assertEquals(R.raw.highscore, ScoreCalculator.getResultSound(9, 10, 6, 1800));
		// Level 2 needs 1600; a score of 5 × 200 = 1000 is not the 1500 best, so the result is try
		// again.
		assertEquals(R.drawable.tryagain, ScoreCalculator.getResultImage(5, 10, 2, 1500));
	}

	@Test
	public void everyLevelHasTenQuestionsWithTheirAnswerAmongTheChoices() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		// Copies the asset first, without which the queries find no tables.
		db.createDatabase();
		for (int level = 1; level <= 6; level++) {
			String[][] questions = db.getQuestions(level);
			assertEquals(10, questions.length);
			// The question text is the failure message, naming the bad row.
			for (String[] row : questions) assertTrue(row[0], choices(row).contains(row[5]));
		}
		db.close();
	}
}
