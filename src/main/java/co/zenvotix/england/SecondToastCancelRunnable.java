/*
 * When run, cancels the toast given to the constructor so it disappears before its set duration
 * ends.
 */
package co.zenvotix.england;

import android.widget.Toast;

class SecondToastCancelRunnable implements Runnable {
	final QuestionActivity activity;
	private final Toast toast;
	
	SecondToastCancelRunnable(QuestionActivity activity, Toast t){
		this.activity = activity;
		toast = t;
	}
	@Override
	public void run() {
		toast.cancel();
	}
}
