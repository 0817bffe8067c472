// Stand-in for the app store's in-app billing service (billing service, not rebuilt here).
// It answers unpaid: nothing is owned and every purchase is refused; only a test's own
// recordPurchase call makes an item owned.
package com.android.vending.billing;

import java.util.HashMap;
import java.util.Map;

public class InAppBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_ERROR = 6;

	/** SKU to developer payload. */
	private static final Map<String, String> owned = new HashMap<>();

	public int isBillingSupported() {
		return RESULT_OK;
	}

	public Map<String, String> getPurchases() {
		return new HashMap<>(owned);
	}

	/**
	 * Always refuses, unlike the store, which starts a purchase.
	 */
	public int buy(String sku, String developerPayload) {
		return RESULT_ERROR;
	}

	public static void recordPurchase(String sku, String developerPayload) {
		owned.put(sku, developerPayload);
	}

	public static void clearPurchases() {
		owned.clear();
	}
}
