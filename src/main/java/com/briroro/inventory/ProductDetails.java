package com.briroro.inventory;

/**
 * Store details of one product, kept in the purchase store's map under its SKU.
 */
public class ProductDetails {
	/**
	 * Stored as text and returned unchanged; null if never filled.
	 */
	private String mPrice;

	public String getPrice() {
		return mPrice;
	}
}
