// Stand-in for the Play Games base game activity (sign-in service, not rebuilt here).
// Sign-in is in-process and lasts across screens; no account or server is used.
package com.google.b.a.a;

import android.app.AlertDialog;
import android.support.v7.app.ActionBarActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class a extends ActionBarActivity {

	private static boolean signedIn;
	private static final GoogleApiClient client = new GoogleApiClient();

	/** Called when the player is not signed in or sign-in failed. */
	public abstract void a();

	/** Called once the player is signed in. */
	public abstract void b();

	protected void a(int clients) {
	}

	protected GoogleApiClient f() {
		return client;
	}

	protected boolean g() {
		return signedIn;
	}

	protected void h() {
		signedIn = true;
		b();
	}

	protected void i() {
		signedIn = false;
	}

	protected void b(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (signedIn) b();
		else a();
	}
}
