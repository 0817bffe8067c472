/*
 * Maps each SKU to its purchase.
 */
package co.zenvotix.england.billing;

import java.util.HashMap;
import java.util.Map;

/** The purchases the player owns, by SKU. */
public class Inventory {
	private final Map<String, BillingOperation> purchases = new HashMap<>();

	void addPurchase(BillingOperation purchase) {
		// A second purchase of the same SKU replaces the first.
		purchases.put(purchase.getSku(), purchase);
	}

	public BillingOperation getPurchase(String sku) {
		// Returns null for a SKU that is not owned.
		return purchases.get(sku);
	}
}
