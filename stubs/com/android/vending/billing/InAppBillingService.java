// Stand-in for the app store's in-app billing service (billing service, not rebuilt here).
// It answers unpaid: billing is supported, nothing is owned and every purchase is refused.
// Only a test's own call to recordPurchase can make an item owned.
package com.android.vending.billing;

import java.util.HashMap;
import java.util.Map;

public class InAppBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_ERROR = 6;

	/** Owned items: SKU to the developer payload sent with its purchase. */
	private static final Map<String, String> owned = new HashMap<String, String>();

	public int isBillingSupported() {
		return RESULT_OK;
	}

	public Map<String, String> getPurchases() {
		return new HashMap<String, String>(owned);
	}

	/** No payment can be made here, so the purchase is refused. */
	public int buy(String sku, String developerPayload) {
		return RESULT_ERROR;
	}

	/** For tests only: records an owned item, as a completed purchase would. */
	public static void recordPurchase(String sku, String developerPayload) {
		owned.put(sku, developerPayload);
	}

	/** For tests only: forgets every owned item. */
	public static void clearPurchases() {
		owned.clear();
	}
}
