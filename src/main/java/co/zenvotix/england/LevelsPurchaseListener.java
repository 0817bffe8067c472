/*
 * Handles the end of a purchase flow on the levels screen. A failed result, or a purchase that
 * runBillingOperation rejects, shows an error and stops loading. A valid "levels" purchase unlocks
 * the levels.
 */
package co.zenvotix.england;

import co.zenvotix.england.billing.BillingOperation;
import co.zenvotix.england.billing.IabResult;
import co.zenvotix.england.billing.PurchaseFinishedListener;

class LevelsPurchaseListener implements PurchaseFinishedListener {
	final LevelsActivity levelsActivity;
	
	LevelsPurchaseListener(LevelsActivity levelsActivity){
		this.levelsActivity = levelsActivity;
	}
	
	@Override
	public void onPurchaseFinished(IabResult result, BillingOperation purchase) {
	    if (result.isFailure()) {
	        levelsActivity.showMessage("Error purchasing: " + result);
	        levelsActivity.setLoading(false);
	        return;
	    }
	    
	    if (!levelsActivity.runBillingOperation(purchase)) {
	        // bad purchase
	        levelsActivity.showMessage("Error purchasing. Authenticity verification failed.");
	        levelsActivity.setLoading(false);
	        return;
	    }
	    
	    // Only the "levels" item id unlocks anything; any other id falls through with no further
	    // change.
	    if (purchase.getSku().equals("levels")) {
	        // give user access to levels
	    	levelsActivity.levelsUnlocked = true;
	    	levelsActivity.updateLevelButtons();
	    	levelsActivity.setLoading(false);
	    }
	}
}
