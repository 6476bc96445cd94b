package com.briroro;

import android.app.Activity;

import com.briroro.screen.AbstractScreen;

/**
 * Android binding of the purchase store, built from the activity. No billing library is bundled,
 * so every purchase answers unpaid.
 */
public class AndroidInAppPurchaseStore extends InAppPurchaseStore {

    public AndroidInAppPurchaseStore(Activity activity) {
       
     
    }
 public void purchaseItem(String SKU, AbstractScreen ui) {
        super.purchaseItem(SKU, ui);
        purchaseFailed();
        }
   
}
