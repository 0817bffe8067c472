/*
 * Receives BillingHelper's setup result before startSetup returns.
 */
package co.zenvotix.england.billing;

public interface SetupFinishedListener {
	void onSetupFinished(IabResult result);
}
