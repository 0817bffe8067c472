package co.zenvotix.england;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Sound on or off, stored in "SOUNDCHECK": 1 on, 2 off.
 */
public class SettingsActivity extends ActionBarActivity implements CompoundButton.OnCheckedChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		CheckBox sound = (CheckBox) findViewById(R.id.soundCheck);
		sound.setChecked(getSharedPreferences("SOUNDCHECK", 0).getInt("SOUNDCHECK", 1) != 2);
		sound.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		getSharedPreferences("SOUNDCHECK", 0).edit().putInt("SOUNDCHECK", isChecked ? 1 : 2).commit();
	}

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
