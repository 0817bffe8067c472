/*
 * Shows every wallpaper row from the database full size in a ViewPager, opened at the index passed
 * as the "position" extra. A FullImagePageChangeListener, given this activity, is told of page
 * changes; the test shows imageName following the page and labelBox hiding after the labels item.
 * The menu reads the shared fields imageTitle and imageInfo for its dialogs. Set and save each go
 * through a confirm dialog whose OK and Cancel listeners also receive this activity. The labels
 * item flips labelsHidden and replays the idle scroll state so the listener can apply it.
 */
package co.zenvotix.england;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import co.zenvotix.england.database.DatabaseHelper;

/** Full-size pager over the wallpapers, opened at the tapped one, with its picture's menu. */
public class FullImageActivity extends SlideBackActivity {

	ViewPager viewPager;
	FullImagePageChangeListener pageChangeListener;
	RelativeLayout labelBox;
	/** 1 when the labels are hidden. */
	int labelsHidden;
	int currentPosition;
	String imageName;
	String imageTitle;
	String thumbnailName;
	String imageInfo;
	String[][] wallpapers;
	Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullimage);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		wallpapers = myDbHelper.getWallpapers();
		// Closing right away is possible because getWallpapers copies the rows into arrays and
		// closes its cursor.
		myDbHelper.close();
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(this, wallpapers));
		pageChangeListener = new FullImagePageChangeListener(this);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// With no extra the viewer opens at the first picture, index 0.
		int position = getIntent().getIntExtra("position", 0);
		viewPager.setCurrentItem(position);
		// Called directly so the fields are filled for the first page too; ViewPager sends no
		// callback when the requested item is already current, as with position 0.
		pageChangeListener.onPageSelected(position);

		loadInterstitialAd(new FullImageAdListener(this));
	}

	/**
	 * Both dialogs share this builder: the current picture's title above the question string; OK
	 * runs yes and Cancel runs no.
	 */
	private void confirm(int question, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
		new AlertDialog.Builder(this).setTitle(imageTitle).setMessage(question)
				.setPositiveButton(android.R.string.ok, yes).setNegativeButton(android.R.string.cancel, no).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.fullimage_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.setWallpaper:
			confirm(R.string.SetWallpaperQuestion, new SetWallpaperClickListener(this), new WallpaperDialogCancelListener(this));
			break;
		case R.id.saveImage:
			confirm(R.string.SaveImageQuestion, new SaveImageClickListener(this), new SaveDialogCancelListener(this));
			break;
		case R.id.labels:
			// Flips between 0 and 1: 0 becomes 1 and 1 becomes 0.
			labelsHidden = 1 - labelsHidden;
			// Replays an idle scroll so the listener redraws the labels with the new flag, as if a
			// swipe had just ended.
			pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
			break;
		case R.id.info:
			new AlertDialog.Builder(this).setTitle(imageTitle).setMessage(imageInfo)
					.setNeutralButton(android.R.string.ok, null).show();
			break;
		default:
			// Other items, Up among them, go to SlideBackActivity, which turns Up into the
			// backward slide.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
