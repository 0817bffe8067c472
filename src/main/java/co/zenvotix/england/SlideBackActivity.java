package co.zenvotix.england;

import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

/** A screen that Up and Back both close with the backward slide. */
public class SlideBackActivity extends ActionBarActivity {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
