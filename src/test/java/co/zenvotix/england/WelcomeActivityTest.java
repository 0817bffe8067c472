/*
 * Robolectric tests that drive the welcome screen through its buttons and menu, checking the
 * database, start sound, sign-in bars, Play Games submissions and the sound setting. Each test
 * builds a fresh activity with open, but the sign-in flag and the Games maps are static in the
 * stubs and carry over between tests in a run. For that reason the sign-in test clears the
 * achievements first and signs out at its end.
 */
package co.zenvotix.england;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;

import co.zenvotix.england.game.GameSession;

import com.google.android.gms.games.Games;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/**
	 * Registers the sounds before building, then runs the full create, start and resume lifecycle,
	 * so the screen is in its started state when the test begins.
	 */
	static WelcomeActivity open() {
		Start.registerSounds();
		return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	}

	private static int visibility(WelcomeActivity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void startsWithDatabaseSoundButtonsRateAndExit() {
		WelcomeActivity activity = open();
		assertTrue(activity.getDatabasePath("england.db").exists());
		assertTrue(activity.gameStartSound.isPlaying());
		for (int id : new int[] { R.id.playBtn, R.id.wallpapersBtn, R.id.settingsBtn, R.id.exitBtn, R.id.sign_in_bar }) {
			assertEquals(View.VISIBLE, visibility(activity, id));
		}
		assertEquals(View.GONE, visibility(activity, R.id.sign_out_bar));
		shadowOf(activity).clickMenuItem(R.id.rate);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(activity.getString(R.string.amzn_link), rate.getDataString());
		activity.findViewById(R.id.exitBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signInSubmitsTotalAndUnlocksMetAchievementsThenSignsOut() {
		// unlocked is a static set kept across tests, so it is emptied before the exact comparison
		// below.
		Games.Achievements.unlocked.clear();
		WelcomeActivity activity = open();
		activity.getSharedPreferences("HIGHSCORE", 0).edit().putInt("HIGHSCORE", 12100).commit();
		activity.getSharedPreferences("HIGHSCORE11", 0).edit().putInt("HIGHSCORE11", 1500).commit();
		activity.getSharedPreferences("HIGHSCORE12", 0).edit().putInt("HIGHSCORE12", 1599).commit();
		activity.onConfigurationChanged(activity.getResources().getConfiguration());
		activity.findViewById(R.id.sign_in_button).performClick();
		assertEquals(View.GONE, visibility(activity, R.id.sign_in_bar));
		assertEquals(View.VISIBLE, visibility(activity, R.id.sign_out_bar));
		// The submitted total equals the HIGHSCORE value, 12100, not a sum that includes the
		// per-level scores.
		assertEquals(Long.valueOf(12100), Games.Leaderboards.scores.get("high_scores"));
		assertEquals(new HashSet<>(Arrays.asList("level_1", "total")), Games.Achievements.unlocked);
		shadowOf(activity).clickMenuItem(R.id.achievements);
		// Only the action is compared, since the stub intent carries nothing else to check.
		assertEquals(Games.Achievements.getAchievementsIntent(null).getAction(), shadowOf(activity).getNextStartedActivity().getAction());

		// Signing out also clears the static signed-in flag, so later tests start signed out.
		activity.findViewById(R.id.sign_out_button).performClick();
		assertEquals(View.VISIBLE, visibility(activity, R.id.sign_in_bar));
		shadowOf(activity).clickMenuItem(R.id.leaderboard);
		// Once signed out, the leaderboard item shows an alert instead of starting an intent.
		assertEquals(activity.getString(R.string.leaderboards_not_available), alert());
	}

	@Test
	public void signInOfflineShowsNotAvailable() {
		WelcomeActivity activity = open();
		// A null active network makes the device count as offline before the click.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity.findViewById(R.id.sign_in_button).performClick();
		assertEquals(activity.getString(R.string.internet_not_available), alert());
		// The sign-in bar staying visible shows that sign-in never succeeded.
		assertEquals(View.VISIBLE, visibility(activity, R.id.sign_in_bar));
	}

	@Test
	public void soundOffSilencesStartAndResultsScreens() {
		WelcomeActivity activity = open();
		activity.findViewById(R.id.settingsBtn).performClick();
		SettingsActivity settings = Start.next(activity, SettingsActivity.class);
		CheckBox sound = (CheckBox) settings.findViewById(R.id.soundCheck);
		assertTrue(sound.isChecked());
		sound.performClick();
		// Unchecking stores 2, while 1 is the fallback when the key is missing.
		assertEquals(2, settings.getSharedPreferences("SOUNDCHECK", 0).getInt("SOUNDCHECK", 1));
		// A second welcome screen, built after the change, does not play its start sound.
		assertFalse(open().gameStartSound.isPlaying());
		((EnglandApplication) activity.getApplication()).setSession(new GameSession(new String[0][]));
		// With sound off, the results screen built on an empty session leaves player null.
		assertNull(Robolectric.buildActivity(EndgameActivity.class).setup().get().player);
	}
}
