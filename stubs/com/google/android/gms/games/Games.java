// Stand-in for the Play Games leaderboards and achievements (sign-in service, not rebuilt here).
// It keeps what the game sends; its intents only name the screen they would show.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.*;

public final class Games {

	public static final class Leaderboards {
		public static final Map<String, Long> scores = new HashMap<>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Keeps the latest score, whereas Play Games keeps the best.
			scores.put(leaderboardId, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
		}
	}

	public static final class Achievements {
		public static final Set<String> unlocked = new HashSet<>();

		public static void unlock(GoogleApiClient client, String achievementId) {
			unlocked.add(achievementId);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
