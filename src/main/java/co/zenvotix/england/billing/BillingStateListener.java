/*
 * Receives BillingHelper.queryInventory's inventory, always delivered with a success result.
 */
package co.zenvotix.england.billing;

public interface BillingStateListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
