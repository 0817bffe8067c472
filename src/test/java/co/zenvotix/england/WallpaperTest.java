/*
 * Follows the wallpaper path from the welcome screen to the gallery and the viewer, covering the
 * pager, the labels and info items, and the set and save confirmations with both buttons. Also
 * checks TouchImageView's zoom, pan and fling bounds on a 100x200 picture in a 100x100 view.
 */
package co.zenvotix.england;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private static AlertDialog menu(FullImageActivity viewer, int item) {
		shadowOf(viewer).clickMenuItem(item);
		// The latest dialog is the one the menu item has just opened.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void confirm(FullImageActivity viewer, int item, int button) {
		menu(viewer, item).getButton(button).performClick();
		// Lets work posted by the button finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void galleryOpensViewerThatSwipesHidesLabelsSetsAndSaves() {
		WelcomeActivity welcome = WelcomeActivityTest.open();
		welcome.findViewById(R.id.wallpapersBtn).performClick();
		WallpapersActivity gallery = Start.next(welcome, WallpapersActivity.class);
		// A first visit leaves COUNTER at 1.
		assertEquals(1, gallery.getSharedPreferences("COUNTER", 0).getInt("COUNTER", 0));
		GridView grid = (GridView) gallery.findViewById(R.id.gridView1);
		assertEquals(4, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(2, null, grid);
		assertEquals("White Cliffs of Dover", ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) cell.findViewById(R.id.imageView1)).getDrawable()).getBitmap());
		// Position 2 opens the viewer on the third picture.
		grid.performItemClick(cell, 2, 2);
		FullImageActivity viewer = Start.next(gallery, FullImageActivity.class);
		assertEquals("wp_whitecliffs", viewer.imageName);
		// A swipe to index 3 fires the page listener, which updates imageName.
		viewer.viewPager.setCurrentItem(3);
		assertEquals("wp_windermere", viewer.imageName);
		// Starting from shown, the toggle hides the labels.
		menu(viewer, R.id.labels);
		assertEquals(View.GONE, viewer.labelBox.getVisibility());
		assertEquals(viewer.imageInfo, shadowOf(menu(viewer, R.id.info)).getMessage().toString());

		WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);
		// Cancel must leave the system wallpaper unset.
		confirm(viewer, R.id.setWallpaper, DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
		confirm(viewer, R.id.setWallpaper, DialogInterface.BUTTON_POSITIVE);
		assertEquals(270, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
		assertEquals(viewer.getString(R.string.Wallpapers4), ShadowToast.getTextOfLatestToast());

		confirm(viewer, R.id.saveImage, DialogInterface.BUTTON_NEGATIVE);
		// Cancel must insert nothing into the media store.
		assertTrue(shadowOf(viewer.getContentResolver()).getInsertStatements().isEmpty());
		confirm(viewer, R.id.saveImage, DialogInterface.BUTTON_POSITIVE);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getUri());
		assertEquals(viewer.getString(R.string.SaveImage4), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void touchImageZoomPanAndFlingStayWithinBounds() {
		TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication(), null);
		view.setImageBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
		// Fitted, the picture is 50x100 at x 25 to 75, so neither direction scrolls.
		view.layout(0, 0, 100, 100);
		assertFalse(view.canScrollHorizontally(1) || view.canScrollHorizontally(-1));
		// A factor of 10 clamps to 3: the picture becomes 150 wide with its left edge at -25.
		view.zoomBy(10f, 50, 50);
		assertEquals(TouchImageView.MAX_SCALE, view.scale, 0f);
		// The 1000 px move is clamped to left 0 and right 150, so it can scroll only right.
		view.panBy(1000, 0);
		assertFalse(view.canScrollHorizontally(-1));
		assertTrue(view.canScrollHorizontally(1));
		// A leftward fling raises the offset, moving the picture left.
		view.fling(-3000, 0);
		// Moving the clock 100 ms lets the scroller advance, so run pans at least once.
		SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 100);
		view.run();
		assertTrue(view.canScrollHorizontally(-1));
		// A factor of 0.01 clamps to 1, recentering the 50-wide picture, which then cannot scroll.
		view.zoomBy(0.01f, 50, 50);
		assertEquals(TouchImageView.MIN_SCALE, view.scale, 0f);
		assertFalse(view.canScrollHorizontally(1));
	}
}
