/*
 * Opens FullImageActivity at the tapped grid position, sliding in from the right.
 */
package co.zenvotix.england;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped thumbnail opens the full-size viewer at that picture. */
class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
	final WallpapersActivity activity;

	WallpaperItemClickListener(WallpapersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position becomes the pager index, so the grid must list the pictures in the
		// same order as getWallpapers; the test shows cell 2 opening wp_whitecliffs.
		activity.startActivity(new Intent(activity, FullImageActivity.class).putExtra("position", position));
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
