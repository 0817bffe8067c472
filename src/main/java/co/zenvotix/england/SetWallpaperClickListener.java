/*
 * Sets the image of the current page as the system wallpaper. It decodes the drawable named by the
 * activity's imageName, stores that bitmap on the activity and passes it to WallpaperManager.
 */
package co.zenvotix.england;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;

class SetWallpaperClickListener implements DialogInterface.OnClickListener {
    final FullImageActivity activity;

    SetWallpaperClickListener(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {    	
    	WallpaperManager myWallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
		try {
			activity.bitmap = BitmapFactory.decodeResource(
					EnglandApplication.getAppContext().getResources(),
					EnglandApplication.getAppContext().getResources().getIdentifier(activity.imageName, "drawable",
							EnglandApplication.getAppContext().getPackageName()));
			// setBitmap can throw IOException; in that case the toast is skipped and only the
			// stack trace is printed.
			myWallpaperManager.setBitmap(activity.bitmap);
			Toast.makeText(activity, R.string.Wallpapers4, Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
    } 
}
