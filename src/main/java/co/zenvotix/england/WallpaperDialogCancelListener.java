/*
 * Button handler for the wallpaper prompt that cancels the dialog, leaving the current wallpaper
 * unchanged.
 */
package co.zenvotix.england;

import android.content.DialogInterface;

class WallpaperDialogCancelListener implements DialogInterface.OnClickListener {
	final FullImageActivity activity;

	WallpaperDialogCancelListener(FullImageActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) 
    {
		dialog.cancel();
			        		          
    }
}
