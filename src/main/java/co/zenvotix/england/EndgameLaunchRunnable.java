/*
 * Runs after a delay posted by the answer click handler: it dismisses the progress dialog, opens
 * the endgame screen and finishes the question activity that started it.
 */
package co.zenvotix.england;

import android.app.ProgressDialog;
import android.content.Intent;

class EndgameLaunchRunnable implements Runnable {
	final QuestionItemClickListener listener;
	private final ProgressDialog dialog;
	
	EndgameLaunchRunnable(QuestionItemClickListener listener, ProgressDialog pd) {
		this.listener = listener;
		this.dialog = pd;
	}

	@Override
	public void run() {
		dialog.dismiss();
		Intent intent = new Intent(listener.activity.getApplicationContext(), EndgameActivity.class);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
