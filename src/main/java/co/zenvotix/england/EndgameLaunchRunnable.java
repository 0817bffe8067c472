package co.zenvotix.england;

import android.app.ProgressDialog;
import android.content.Intent;

/**
 * Runs after the delay posted by QuestionItemClickListener. It dismisses the progress dialog
 * first, then replaces the question screen with EndgameActivity.
 */
class EndgameLaunchRunnable implements Runnable {
	final QuestionItemClickListener muxRunner;
	private final ProgressDialog dialog;
	
	EndgameLaunchRunnable(QuestionItemClickListener muxRunner, ProgressDialog pd) {
		this.muxRunner = muxRunner;
		this.dialog = pd;
	}

	@Override
	public void run() {
		dialog.dismiss();
		Intent intent = new Intent(muxRunner.activity.getApplicationContext(), EndgameActivity.class);
		muxRunner.activity.startActivity(intent);
		muxRunner.activity.finish();
	}
}
