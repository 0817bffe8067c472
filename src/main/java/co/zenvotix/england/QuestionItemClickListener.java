/*
 * Handles a tap on an answer. The tapped text becomes the user's answer and is checked, and a
 * wrong answer does nothing further. A correct answer opens a fresh question screen with a slide,
 * or on the last question shows a progress dialog and launches the endgame after a delay.
 */
package co.zenvotix.england;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionActivity activity;
	
	QuestionItemClickListener(QuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.userAnswer = ((TextView) view).getText().toString();
		if (activity.checkAnswer()) {
			if (activity.quiz.isLastQuestion()) {
        		String sText = activity.getResources().getString(R.string.Calculating);
        		ProgressDialog pd = ProgressDialog.show(activity, "", sText, true);
        		pd.show();
        	    // The handler runs the runnable on this thread after 1500 ms, and the runnable
        	    // dismisses the dialog and opens the endgame.
        	    new Handler().postDelayed(new EndgameLaunchRunnable(this,pd), 1500);
        	}
        	else {
        		Intent intent = new Intent(activity, QuestionActivity.class);
                activity.startActivityForResult(intent, 500);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                activity.finish();
        	}
        }
	}
}
