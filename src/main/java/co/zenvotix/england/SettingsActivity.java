/*
 * Mirrors the "SOUNDCHECK" preference in one checkbox and writes each change straight back.
 */
package co.zenvotix.england;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** Sound on or off, stored in "SOUNDCHECK": 1 on, 2 off. */
public class SettingsActivity extends SlideBackActivity implements CompoundButton.OnCheckedChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		CheckBox sound = (CheckBox) findViewById(R.id.soundCheck);
		// A missing key reads as 1, so sound starts on; only a stored 2 unchecks the box.
		sound.setChecked(getSharedPreferences("SOUNDCHECK", MODE_PRIVATE).getInt("SOUNDCHECK", 1) != 2);
		// The listener is attached after setChecked, so the initial state is not written back.
		sound.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		getSharedPreferences("SOUNDCHECK", MODE_PRIVATE).edit().putInt("SOUNDCHECK", isChecked ? 1 : 2).commit();
	}
}
