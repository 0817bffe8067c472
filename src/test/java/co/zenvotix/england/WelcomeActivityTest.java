package co.zenvotix.england;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.games.Games;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	WelcomeActivity activity;

	@Before
	public void start() {
		Start.registerSounds();
		Games.Leaderboards.scores.clear();
		Games.Achievements.unlocked.clear();
	}

	private void open() {
		activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	}

	private String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void startsWithDatabaseSoundButtonsAndExit() {
		open();
		assertTrue(activity.getDatabasePath("england.db").exists());
		assertTrue(activity.gameStartSound.isPlaying());
		for (int id : new int[] { R.id.playBtn, R.id.wallpapersBtn, R.id.settingsBtn, R.id.exitBtn, R.id.sign_in_bar }) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		assertEquals(View.GONE, activity.findViewById(R.id.sign_out_bar).getVisibility());
		activity.findViewById(R.id.exitBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signInSubmitsTotalAndUnlocksMetAchievementsThenSignsOut() {
		activity = Robolectric.buildActivity(WelcomeActivity.class).get();
		activity.getSharedPreferences("HIGHSCORE", 0).edit().putInt("HIGHSCORE", 3100).commit();
		activity.getSharedPreferences("HIGHSCORE11", 0).edit().putInt("HIGHSCORE11", 1500).commit();
		activity.getSharedPreferences("HIGHSCORE12", 0).edit().putInt("HIGHSCORE12", 1599).commit();
		open();
		activity.findViewById(R.id.sign_in_button).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.sign_in_bar).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_out_bar).getVisibility());
		assertEquals(Long.valueOf(3100), Games.Leaderboards.scores.get("high_scores"));
		assertEquals(Collections.singleton("level_1"), Games.Achievements.unlocked);
		shadowOf(activity).clickMenuItem(R.id.achievements);
		assertEquals(Games.Achievements.getAchievementsIntent(null).getAction(), shadowOf(activity).getNextStartedActivity().getAction());

		activity.findViewById(R.id.sign_out_button).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_bar).getVisibility());
		shadowOf(activity).clickMenuItem(R.id.leaderboard);
		assertEquals(activity.getString(R.string.leaderboards_not_available), alert());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void signInOfflineShowsNotAvailable() {
		open();
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity.findViewById(R.id.sign_in_button).performClick();
		assertEquals(activity.getString(R.string.internet_not_available), alert());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_bar).getVisibility());
	}

	@Test
	public void rateOpensStorePage() {
		open();
		shadowOf(activity).clickMenuItem(R.id.rate);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.amzn_link), intent.getDataString());
	}

	@Test
	public void soundOffSilencesStartAndResultsScreens() {
		open();
		activity.findViewById(R.id.settingsBtn).performClick();
		SettingsActivity settings = Start.next(activity, SettingsActivity.class);
		CheckBox sound = (CheckBox) settings.findViewById(R.id.soundCheck);
		assertTrue(sound.isChecked());
		sound.performClick();
		assertEquals(2, settings.getSharedPreferences("SOUNDCHECK", 0).getInt("SOUNDCHECK", 1));
		settings.onBackPressed();
		assertTrue(settings.isFinishing());

		open();
		assertFalse(activity.gameStartSound.isPlaying());
		((EnglandApplication) activity.getApplication()).setSession(new co.zenvotix.england.game.GameSession(new String[0][]));
		assertEquals(null, Robolectric.buildActivity(EndgameActivity.class).setup().get().player);
	}
}
