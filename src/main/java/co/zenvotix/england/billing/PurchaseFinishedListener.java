/*
 * Receives BillingHelper's purchase result, with a null purchase on failure.
 */
package co.zenvotix.england.billing;

public interface PurchaseFinishedListener {
	void onPurchaseFinished(IabResult result, BillingOperation purchase);
}
