/*
 * Builds a shop screen that lists three coin packs with their store prices, a one-time share
 * reward, the player's coin total and a back button. The constructor works out each pack's display
 * price before any layout happens. Each call to resize then builds every actor on mStage using
 * those strings. Touch listeners press a LongButton on touchDown and release it on touchUp, where
 * a pack tap hands its SKU id to the store's purchaseItem and a share tap asks the share manager
 * for the app link. refreshUI re-reads the profile to fade the share reward and rewrite the coin
 * total.
 */
package com.briroro.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.briroro.InAppPurchaseStore;
import com.briroro.StreetFighting;
import com.briroro.inventory.CurrencyHelper;
import com.briroro.inventory.ProductDetails;
import com.briroro.progress.Profile;
import com.briroro.screen.component.IconButton;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

import java.util.Map;

public class CreditScreen2 extends AbstractScreen {

	/**
	 * Coin total label, assigned in resize and rewritten by refreshUI; it stays null until resize
	 * has run, so refreshUI depends on that order.
	 */
	MyLabel lblCreditsTotalValue;

	/**
	 * Cached from the game in the constructor; the listeners query it at touch time, so they see
	 * the share state as it is then.
	 */
	private Profile mProfile;
	
	/**
	 * Display prices for the three packs, fixed once in the constructor; a price that reaches the
	 * SKU map later shows only on a newly constructed screen.
	 */
	private String credit1Price;
	private String credit2Price;
	private String credit3Price;
	
	/**
	 * Kept as fields, unlike the pack labels, because refreshUI recolors them after a share.
	 */
	private MyLabel shareLabel;
	private MyLabel sharePriceLabel;
	
	Group mGroupShareLink;
	Group mGroupPackLabels;
	
	public CreditScreen2(StreetFighting game) {
		super(game);		
		mProfile = mGame.getProfile();
		
		// Defaults kept for any SKU that has no entry in the store map.
		credit1Price = "0.79 EUR";
		credit2Price = "2.49 EUR";
		credit3Price = "7.79 EUR";
		
		// Each id from "credit1" to "credit3" is looked up on its own: a missing entry keeps its
		// default, and a present one replaces it with the store price passed through
		// CurrencyHelper.replace.
		Map<String, ProductDetails> productDetailsMap = mGame.getInAppPurchaseStore().getSkuMap();
		
		ProductDetails pd = productDetailsMap.get("credit1");	
		if(pd != null) {
			credit1Price = CurrencyHelper.replace(pd.getPrice());
		} 	
		pd = productDetailsMap.get("credit2");	
		if(pd != null) {
			credit2Price = CurrencyHelper.replace(pd.getPrice());
		} 
		pd = productDetailsMap.get("credit3");	
		if(pd != null) {
			credit3Price = CurrencyHelper.replace(pd.getPrice());
		} 
		
	}

	@Override
	public void resize (int width, int height) {
		
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
		super.resize(width, height);		
			
        // Layout is anchored on half the screen height plus scaled offsets; e.g. with height 1080
        // and mScale 1, a +336 offset puts y at 540 + 336 = 876.
        mGroupShareLink = new Group();
        mGroupShareLink.setPosition (242*mScale, (int)(height / 2f) + 336*mScale);  
        mGroupShareLink.setSize(1436*mScale, 133*mScale);
       
        MyLabel lblBonus; 
        lblBonus = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("get_5_coins"), Align.left);
        lblBonus.setPosition (1016*mScale, (int)(height / 2f) + 336*mScale);
  
    	Group shareGroup = new Group();
    	// Placed in the right column at x 1016, on the same vertical offset (-155) as the third
    	// pack.
    	shareGroup.setPosition(1016*mScale, (int)(height / 2f) + -155*mScale);
    	// add facebook button
    	
    	final LongButton btnFacebook = new LongButton(mResourcesProvider, getMediumFont(), "", mScale);
    	btnFacebook.setPosition(0,0);
    	
        // Share reward is faded once the link has been shared
    	Color color = new Color(0f, 0f, 0f, mProfile.isSharedLink() ? 0.3f : 1.0f);
        
        // The alpha chosen here applies only at build time; refreshUI re-applies the same rule
        // after the profile changes.
        shareLabel = new MyLabel(getBigFont(), "5 " + mGame.getLanguagesManager().getString("coins_short"), Align.left, color);
        shareLabel.setWidth(550*mScale);
        shareLabel.setPosition(48*mScale, 98*mScale);
        
        sharePriceLabel = new MyLabel(getMediumFont(), "(" + mGame.getLanguagesManager().getString("coins_for_share") + ")", Align.right, color);
        sharePriceLabel.setWidth(570*mScale);
        
        // Sits 14 units below the amount label and is right-aligned in a width of 570, so the
        // price ends at the button's right side while the amount starts at the left.
        sharePriceLabel.setPosition(48*mScale, 84*mScale);
        
        shareGroup.addActor(btnFacebook);
        shareGroup.addActor(shareLabel);
        shareGroup.addActor(sharePriceLabel);
        
        mStage.addActor(lblBonus);
        mStage.addActor(shareGroup);
        
        // The listener sits on the whole group, so touching a label counts as touching the button.
        // touchDown returns true in both branches so that touchUp still arrives, but the button
        // only looks pressed while the link is unshared.
        shareGroup.addListener(new InputListener() {
                	  
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    
              if(mProfile.isSharedLink()) {
            	  btnFacebook.setTouched(false);
              } else {
            	  btnFacebook.setTouched(true);
            	  
              }
              
              return true;
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {   
            	
            	btnFacebook.setTouched(false);
            	
            	// Only an unshared profile triggers a share; this listener neither grants coins
            	// nor sets the shared flag.
            	if(!mProfile.isSharedLink()) {            		
            		
            		mGame.getShareManager().shareAppLink();

            	}
            	
            	
            }
        });       
        
        
        
  
		// The three packs are stacked at x 242 with offsets 203, 24 and -155 from the middle, so
		// each row is 179 scaled units below the one above.
		Group credit1Group = new Group();
		credit1Group.setPosition(242*mScale, (int)(height / 2f) + 203*mScale);
		
		final LongButton credit1Btn = new LongButton(mResourcesProvider, getMediumFont(), "", mScale);
    	credit1Btn.setPosition(0,0);
    	
		// This value only feeds the label text (30, then 120, then 500); the purchase call passes
		// only the SKU id.
		int credit = 30;		
		MyLabel credit1Label = new MyLabel(getBigFont(), Integer.toString(credit) + " " + mGame.getLanguagesManager().getString("coins_short"));
        credit1Label.setWidth(550*mScale);
		credit1Label.setPosition(48*mScale, 98*mScale);

		MyLabel credit1PriceLabel = new MyLabel(getMediumFont(), "(" + credit1Price + ")", Align.right);
        credit1PriceLabel.setWidth(570*mScale);
		credit1PriceLabel.setPosition(48*mScale, 84*mScale);
		
		credit1Group.addActor(credit1Btn);
		credit1Group.addActor(credit1Label);	
		credit1Group.addActor(credit1PriceLabel);	

		Group credit2Group = new Group();
		credit2Group.setPosition(242*mScale, (int)(height / 2f) + 24*mScale);	
		
		final LongButton credit2Btn = new LongButton(mResourcesProvider, getMediumFont(), "", mScale);
    	credit2Btn.setPosition(0,0);
    	
		credit = 120;		
		MyLabel credit2Label = new MyLabel(getBigFont(), Integer.toString(credit) + " " + mGame.getLanguagesManager().getString("coins_short"));
        credit2Label.setWidth(550*mScale);
		credit2Label.setPosition(48*mScale, 98*mScale);

		MyLabel credit2PriceLabel = new MyLabel(getMediumFont(), "(" + credit2Price + ")", Align.right);
        credit2PriceLabel.setWidth(570*mScale);
		credit2PriceLabel.setPosition(48*mScale, 84*mScale);
		
		credit2Group.addActor(credit2Btn);
		credit2Group.addActor(credit2Label);	
		credit2Group.addActor(credit2PriceLabel);		
		
		Group credit3Group = new Group();
		credit3Group.setPosition(242*mScale, (int)(height / 2f) + -155*mScale);	
		
		final LongButton credit3Btn = new LongButton(mResourcesProvider, getMediumFont(), "", mScale);
    	credit3Btn.setPosition(0,0);
    	
		credit = 500;		
		MyLabel credit3Label = new MyLabel(getBigFont(), Integer.toString(credit) + " " + mGame.getLanguagesManager().getString("coins_short"));
        credit3Label.setWidth(550*mScale);
		credit3Label.setPosition(48*mScale, 98*mScale);

		MyLabel credit3PriceLabel = new MyLabel(getMediumFont(), "(" + credit3Price + ")", Align.right);
        credit3PriceLabel.setWidth(570*mScale);
		credit3PriceLabel.setPosition(48*mScale, 84*mScale);
		
		credit3Group.addActor(credit3Btn);
		credit3Group.addActor(credit3Label);	
		credit3Group.addActor(credit3PriceLabel);	
		
		mStage.addActor(credit1Group);
		mStage.addActor(credit2Group);
		mStage.addActor(credit3Group);		
				
		Group coinsGroup = new Group();
    	coinsGroup.setPosition(246*mScale, (int)(height / 2f) - 336*mScale);
    	
        // The green background is added to the group before the dollar icon, so scene2d draws the
        // icon on top of it at the same 128 by 128 spot.
        final Image iconDollar = new Image(mResourcesProvider.getIconDollar());
        iconDollar.setSize(128*mScale, 128*mScale);
        
        iconDollar.setPosition(0*mScale, 0*mScale);
        
        final Image iconBgGreen = new Image(mResourcesProvider.getIconBgGreen());
        iconBgGreen.setSize(128*mScale, 128*mScale);
        
        iconBgGreen.setPosition(0*mScale, 0*mScale);
        
		// Built from the profile's credit at layout time; refreshUI rebuilds the text in the same
		// format.
		lblCreditsTotalValue = new MyLabel(getBigFont(), Integer.toString(mProfile.getCredit()) + " " + mGame.getLanguagesManager().getString("coins"), Align.right);
		lblCreditsTotalValue.setPosition(140*mScale, 98*mScale);
		
    	coinsGroup.addActor(iconBgGreen);
    	coinsGroup.addActor(iconDollar);
    	coinsGroup.addActor(lblCreditsTotalValue);
    	mStage.addActor(coinsGroup);
        
    	// touchDown returns true so scene2d delivers the matching touchUp, even if the finger
    	// lifts outside the group. Every such release therefore starts a purchase.
    	credit1Group.addListener(new InputListener() {
        	  
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
           	  credit1Btn.setTouched(true); 
              return true; 
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {   
            	credit1Btn.setTouched(false);
            	InAppPurchaseStore store = mGame.getInAppPurchaseStore();
             	// The outer screen, not the anonymous listener, is what the store receives as its
             	// second argument.
             	store.purchaseItem("credit1", CreditScreen2.this);
            }
        }); 
    	
    	credit2Group.addListener(new InputListener() {
      	  
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
           	  credit2Btn.setTouched(true); 
              return true; 
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {   
            	credit2Btn.setTouched(false);
            	InAppPurchaseStore store = mGame.getInAppPurchaseStore();
             	store.purchaseItem("credit2", CreditScreen2.this);
            }
        });   
    	
    	credit3Group.addListener(new InputListener() {
      	  
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
           	  credit3Btn.setTouched(true); 
              return true; 
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {   
            	credit3Btn.setTouched(false);
            	InAppPurchaseStore store = mGame.getInAppPurchaseStore();
             	store.purchaseItem("credit3", CreditScreen2.this);
            }
        });
    	
    	final IconButton btnBack = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.BACK, mScale);
    	// The back button sits on the coin row's vertical offset (-336), at the far right (x
    	// 1550).
    	btnBack.setPosition(1550*mScale, (int)(height / 2f) - 336*mScale);
    	mStage.addActor(btnBack);

    	btnBack.addListener(new InputListener() {
      	  
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
              
              return true;
            }
            
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	backButton();
            }
        });        
    	
        
	}

	@Override
	public void refreshUI() {
		
		// Both labels follow the same flag: alpha 0.3 once the link is shared and 1.0 before, the
		// second expression simply being written negated.
		Color color = new Color(0f, 0f, 0f, mProfile.isSharedLink() ? 0.3f : 1.0f);
		shareLabel.setLabelColor(color);	
		color = new Color(0f, 0f, 0f, !mProfile.isSharedLink() ? 1.0f : 0.3f);
		sharePriceLabel.setLabelColor(color);
		
		
		lblCreditsTotalValue.setText(Integer.toString(mProfile.getCredit()) + " " + mGame.getLanguagesManager().getString("coins"));
		
	}

	@Override
	public void backButton() {
		// Back always returns to the map screen, whatever screen opened the shop.
		mGame.setScreen(mGame.getMapScreen());
	}
	
}
