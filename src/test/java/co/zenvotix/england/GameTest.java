package co.zenvotix.england;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.zenvotix.england.database.DatabaseHelper;
import co.zenvotix.england.game.ScoreCalculator;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.games.Games;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private static void tap(QuestionActivity question, String choice) {
		ListView choices = (ListView) question.findViewById(R.id.choices);
		int position = Arrays.asList(question.quiz.getQuestion()).subList(1, 5).indexOf(choice);
		choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
	}

	private static boolean enabled(LevelsActivity levels, int level) {
		return levels.findViewById(LevelsActivity.LEVEL_BUTTONS[level - 1]).isEnabled();
	}

	@Test
	public void playLevelOneThroughResultsAndAnswers() {
		Start.registerSounds();
		Games.Leaderboards.scores.clear();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.sign_in_button).performClick();
		welcome.findViewById(R.id.playBtn).performClick();
		LevelsActivity levels = Start.next(welcome, LevelsActivity.class);
		levels.findViewById(R.id.level1Btn).performClick();
		QuestionActivity question = Start.next(levels, QuestionActivity.class);
		for (int number = 1; number <= 10; number++) {
			String right = question.quiz.getQuestion()[5];
			assertEquals(number + "/10", ((TextView) question.findViewById(R.id.questionNumber)).getText().toString());
			if (number == 1) {
				tap(question, right.equals(question.quiz.getQuestion()[1]) ? question.quiz.getQuestion()[2] : question.quiz.getQuestion()[1]);
				assertEquals(question.getString(R.string.Wrong), ShadowToast.getTextOfLatestToast());
				assertFalse(question.isFinishing());
			}
			tap(question, right);
			if (number < 10) question = Start.next(question, QuestionActivity.class);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		EndgameActivity results = Start.next(question, EndgameActivity.class);
		String text = ((TextView) results.findViewById(R.id.endgameResult)).getText().toString();
		assertTrue(text, text.contains("9/10 (90%)") && text.contains("Score: 1,800") && text.contains("best: 1,800"));
		assertEquals(1800, results.getSharedPreferences("HIGHSCORE11", 0).getInt("HIGHSCORE11", 0));
		assertEquals(1800, results.getSharedPreferences("HIGHSCORE", 0).getInt("HIGHSCORE", 0));
		assertEquals(Long.valueOf(1800), Games.Leaderboards.scores.get("high_scores"));
		assertTrue(results.player.isPlaying());

		results.findViewById(R.id.answersBtn).performClick();
		AnswersActivity answers = Start.next(results, AnswersActivity.class);
		String list = ((TextView) answers.findViewById(R.id.answers)).getText().toString();
		assertTrue(list, list.startsWith("1. What is the capital city of England?\nLondon\n") && list.contains("\n10. "));
		answers.onBackPressed();
		assertEquals(LevelsActivity.class.getName(), shadowOf(answers).getNextStartedActivity().getComponent().getClassName());
		welcome.findViewById(R.id.sign_out_button).performClick();
	}

	@Test
	public void lockedLevelsStayLockedWhenPurchaseIsRefused() {
		LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
		assertTrue(enabled(levels, 3));
		assertFalse(enabled(levels, 4) || enabled(levels, 6));
		assertEquals(View.GONE, levels.findViewById(R.id.loading).getVisibility());
		assertFalse(levels.interstitial.isLoaded());
		levels.findViewById(R.id.buyBtn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing: "));
		assertFalse(levels.levelsUnlocked || enabled(levels, 5));
	}

	@Test
	public void ownedPurchaseUnlocksOnlyWithThisScreensPayload() {
		try {
			InAppBillingService.recordPurchase("levels", "another payload");
			assertFalse(enabled(Robolectric.buildActivity(LevelsActivity.class).setup().get(), 4));
			InAppBillingService.recordPurchase("levels", LevelsActivity.DEVELOPER_PAYLOAD);
			LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();
			assertTrue(enabled(levels, 4) && enabled(levels, 6));
			assertEquals(View.GONE, levels.findViewById(R.id.buyBtn).getVisibility());
		} finally {
			InAppBillingService.clearPurchases();
		}
	}

	@Test
	public void upLeavesLevelsAndSettingsWithTheBackwardSlide() {
		for (Class<? extends Activity> screen : Arrays.asList(LevelsActivity.class, SettingsActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			shadowOf(activity).clickMenuItem(android.R.id.home);
			assertTrue(activity.isFinishing());
			assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		}
	}

	@Test
	public void resultPictureAndSoundFollowLevelThresholdAndBest() {
		assertEquals(2000, ScoreCalculator.getScore(10));
		assertEquals(90, ScoreCalculator.getPercentage(9, 10));
		assertEquals(R.drawable.achievement, ScoreCalculator.getResultImage(5, 10, 1, 1500));
		assertEquals(R.raw.achievement, ScoreCalculator.getResultSound(5, 10, 1, 1500));
		assertEquals(R.drawable.highscore, ScoreCalculator.getResultImage(9, 10, 6, 1800));
		assertEquals(R.raw.highscore, ScoreCalculator.getResultSound(9, 10, 6, 1800));
		assertEquals(R.drawable.tryagain, ScoreCalculator.getResultImage(5, 10, 2, 1500));
		assertEquals(R.raw.tryagain, ScoreCalculator.getResultSound(5, 10, 2, 1500));
	}

	@Test
	public void everyLevelHasTenQuestionsWithTheirAnswerAmongTheChoices() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		db.createDatabase();
		for (int level = 1; level <= 6; level++) {
			String[][] questions = db.getQuestions(level);
			assertEquals(10, questions.length);
			for (String[] row : questions) assertTrue(row[0], Arrays.asList(row).subList(1, 5).contains(row[5]));
		}
		db.close();
	}
}
