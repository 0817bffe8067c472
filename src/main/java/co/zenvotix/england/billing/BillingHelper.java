/*
 * Wraps InAppBillingService so that each call answers its listener before returning. Setup reports
 * isBillingSupported as the response code. The inventory is built from the service's map of SKU to
 * payload. A purchase reports the service's response and, on success, builds the purchase from the
 * SKU and payload sent.
 */
package co.zenvotix.england.billing;

import com.android.vending.billing.InAppBillingService;

import java.util.Map;

/** Setup, inventory query and purchase flow with the store's billing service. */
public class BillingHelper {
	private InAppBillingService service = new InAppBillingService();

	public void startSetup(SetupFinishedListener listener) {
		// The service's answer is used as the response code, where IabResult treats 0 as success.
		listener.onSetupFinished(new IabResult(service.isBillingSupported(), "Billing setup"));
	}

	public void queryInventory(BillingStateListener listener) {
		Inventory inventory = new Inventory();
		for (Map.Entry<String, String> owned : service.getPurchases().entrySet()) {
			inventory.addPurchase(new BillingOperation(owned.getKey(), owned.getValue()));
		}
		// Always reported as a success, whatever the map holds.
		listener.onQueryInventoryFinished(new IabResult(InAppBillingService.RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(String sku, PurchaseFinishedListener listener, String developerPayload) {
		int response = service.buy(sku, developerPayload);
		if (response != InAppBillingService.RESULT_OK) {
			// A failed purchase passes null, so listeners must check the result before using it.
			listener.onPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
			return;
		}
		// Built from the arguments sent, not read back from the service.
		listener.onPurchaseFinished(new IabResult(response, "Success"), new BillingOperation(sku, developerPayload));
	}

	public void dispose() {
		// After dispose, every other method would fail on the null service.
		service = null;
	}
}
