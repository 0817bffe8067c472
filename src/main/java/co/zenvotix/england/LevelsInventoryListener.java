/*
 * Handles the result of the inventory query started after billing setup. On failure it only shows
 * a message. Otherwise it decides whether the levels item is owned, then updates the level buttons
 * and ends loading.
 */
package co.zenvotix.england;

import co.zenvotix.england.billing.BillingOperation;
import co.zenvotix.england.billing.BillingStateListener;
import co.zenvotix.england.billing.IabResult;
import co.zenvotix.england.billing.Inventory;

class LevelsInventoryListener implements BillingStateListener {
	final LevelsActivity levelsActivity;

	LevelsInventoryListener(LevelsActivity levelsActivity){
		this.levelsActivity = levelsActivity;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	    if (result.isFailure()) {
	        levelsActivity.showMessage("Failed to query inventory: " + result);
	    }
	    else {
	        // does the user own the levels upgrade?
	        BillingOperation purchase = inventory.getPurchase("levels");
	        // Levels count as unlocked only when a "levels" purchase exists and
	        // runBillingOperation accepts it; with no purchase the check stops at null and levels
	        // stay locked.
	        levelsActivity.levelsUnlocked = (purchase != null &&
	                levelsActivity.runBillingOperation(purchase));
	        levelsActivity.updateLevelButtons();
	        levelsActivity.setLoading(false);
	    }
	}
}
