/*
 * Button handler that cancels the dialog it belongs to, closing the save prompt without saving
 * anything.
 */
package co.zenvotix.england;

import android.content.DialogInterface;

class SaveDialogCancelListener implements DialogInterface.OnClickListener {
	final FullImageActivity activity;

    SaveDialogCancelListener(FullImageActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) 
    {
		dialog.cancel();			 		          
     }
	
}
