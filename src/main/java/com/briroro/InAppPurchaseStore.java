/*
 * Abstract base for a platform purchase store that turns completed purchases into profile changes.
 * purchaseItem records the screen that started the purchase. itemPurchased later applies the
 * bought SKU to the game's profile, persists it and refreshes that screen, so itemPurchased
 * depends on purchaseItem having run first.
 */
package com.briroro;

import com.briroro.inventory.ProductDetails;
import com.briroro.screen.AbstractScreen;

import java.util.HashMap;
import java.util.Map;

public abstract class InAppPurchaseStore {
	
	public static final float SCENARIO_PACK_1_PRICE = 0.99f;
	public static final float REMOVE_ADS_PRICE = 0.99f;
	
	public static final String SKU_SCENARIO_PACK_1 = "scenario_pack1";
	public static final String SKU_REMOVE_ADS = "no_ads";
	
	public static final int CREDIT_1 = 30;
	public static final float CREDIT_1_PRICE = 0.79f;
	public static final String SKU_CREDIT_1 = "credit1";
	
	public static final int CREDIT_2 = 120;
	public static final float CREDIT_2_PRICE = 2.49f;
	public static final String SKU_CREDIT_2 = "credit2";
	
	public static final int CREDIT_3 = 500;
	public static final float CREDIT_3_PRICE = 7.79f;
	public static final String SKU_CREDIT_3 = "credit3";
	
	protected StreetFighting mGame;
	private AbstractScreen mUi;
	
	/**
	 * Product details keyed by SKU string; setSkuMap replaces the whole map.
	 */
	protected Map<String, ProductDetails> mSkuMap = new HashMap<String, ProductDetails>();
	
	public void purchaseItem(String itemCode, AbstractScreen ui) {
		this.mUi = ui;
	}
	
	public void upgradeToProVersion() {
	}
	
	public void itemPurchased(String itemCode) {
		int credit = mGame.getProfile().getCredit();
		
		if (SKU_CREDIT_1.equals(itemCode)) {
			// Credits are added to the current balance, e.g. a balance of 50 plus SKU_CREDIT_2
			// gives 170.
			mGame.getProfile().setCredit(credit + CREDIT_1);
		} else if (SKU_CREDIT_2.equals(itemCode)) {
			mGame.getProfile().setCredit(credit + CREDIT_2);
		} else if (SKU_CREDIT_3.equals(itemCode)) {
			mGame.getProfile().setCredit(credit + CREDIT_3);
		} else if (SKU_SCENARIO_PACK_1.equals(itemCode)) {
			// Sets the scenario count to 10 outright rather than adding to it.
			mGame.getProfile().setAvailableScenarios(10);
			mGame.getProfile().setPurchasedScenarios(true);
		} else if (SKU_REMOVE_ADS.equals(itemCode)) {
			mGame.getProfile().setRemovedAds(true);
		}
		// Runs for any code, including an unrecognised one that changed nothing.
		mGame.persistProfile();
		mUi.refreshUI();
	}
	
	public void purchaseFailed() {
	
	}

	public StreetFighting getGame() {
		return mGame;
	}

	public void setGame(StreetFighting game) {
		this.mGame = game;
	}

	public Map<String, ProductDetails> getSkuMap() {
		return mSkuMap;
	}

	public void setSkuMap(Map<String, ProductDetails> skuMap) {
		this.mSkuMap = skuMap;
	}
}
