// Stand-in for the Play Games base game activity (sign-in service, not rebuilt here).
// Sign-in is in-process and lasts across screens; no account or server is used.
package com.google.example.games.basegameutils;

import android.app.AlertDialog;
import android.support.v7.app.ActionBarActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends ActionBarActivity {

	private static boolean signedIn;
	private static final GoogleApiClient client = new GoogleApiClient();

	/** Called when the player is not signed in or sign-in failed. */
	public abstract void onSignInFailed();

	/** Called once the player is signed in. */
	public abstract void onSignInSucceeded();

	/**
	 * The requested clients are ignored here.
	 */
	protected void setRequestedClients(int clients) {
	}

	protected GoogleApiClient getApiClient() {
		return client;
	}

	protected boolean isSignedIn() {
		return signedIn;
	}

	protected void beginUserInitiatedSignIn() {
		// Succeeds at once, with no account chooser or connection as in the real helper.
		signedIn = true;
		onSignInSucceeded();
	}

	protected void signOut() {
		signedIn = false;
	}

	protected void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (signedIn) onSignInSucceeded();
		else onSignInFailed();
	}
}
