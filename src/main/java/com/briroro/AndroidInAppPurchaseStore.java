package com.briroro;

import android.app.Activity;

import com.briroro.screen.AbstractScreen;

/**
 * Android binding of the purchase store, built from the activity.
 */
public class AndroidInAppPurchaseStore extends InAppPurchaseStore {

    public AndroidInAppPurchaseStore(Activity activity) {
       
     
    }
 public void purchaseItem(String SKU, AbstractScreen ui) {
         
     
        }
   
}
