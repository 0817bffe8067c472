/*
 * Runs once billing setup ends. On success it starts the inventory query with the activity's
 * shared billing listener, so ownership is checked only after setup; on failure it shows a message
 * and queries nothing.
 */
package co.zenvotix.england;

import co.zenvotix.england.billing.IabResult;
import co.zenvotix.england.billing.SetupFinishedListener;

class LevelsSetupListener implements SetupFinishedListener {
	final LevelsActivity levelsActivity;
	
	LevelsSetupListener(LevelsActivity levelsActivity){
		this.levelsActivity = levelsActivity;
	}
	
	@Override
	public void onSetupFinished(IabResult result) {
	        if (!result.isSuccess()) {
	            levelsActivity.showMessage("Problem setting up in-app billing: " + result);
	            return;
	        }
	        levelsActivity.billingHelper.queryInventory(levelsActivity.billingStateListener);
	}
}
