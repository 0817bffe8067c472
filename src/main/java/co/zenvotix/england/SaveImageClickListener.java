/*
 * Saves the current full-size image to the device gallery. It decodes the drawable named by the
 * activity's imageName, keeps that bitmap on the activity and inserts it through MediaStore.
 */
package co.zenvotix.england;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.Toast;

class SaveImageClickListener implements DialogInterface.OnClickListener {
    final FullImageActivity activity;

    SaveImageClickListener(FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The resource id is looked up from the name at click time, so it follows the page last
        // selected in the pager.
        activity.bitmap = BitmapFactory.decodeResource(
        		EnglandApplication.getAppContext().getResources(), 
				EnglandApplication.getAppContext().getResources().getIdentifier(activity.imageName, "drawable",
						EnglandApplication.getAppContext().getPackageName()));									
		// A failed insert returns null and shows no toast.
		if (MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.bitmap, null, null) != null)
			Toast.makeText(activity, R.string.SaveImage4, Toast.LENGTH_LONG).show();
    }
}
