/*
 * When run, cancels the toast passed to the constructor, ending its display before its own
 * duration runs out.
 */
package co.zenvotix.england;

import android.widget.Toast;

class FirstToastCancelRunnable implements Runnable {
	final QuestionActivity activity;
	private final Toast toast;
	
	FirstToastCancelRunnable(QuestionActivity activity, Toast t){
		this.activity = activity;
		toast = t;
	}
	@Override
	public void run() {
		toast.cancel();
	}
}
