/*
 * Holds one owned or just-bought item as an unchangeable SKU and payload pair.
 */
package co.zenvotix.england.billing;

/** One purchase of an item: its SKU and the developer payload sent when it was bought. */
public class BillingOperation {
	private final String sku;
	private final String developerPayload;

	public BillingOperation(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
