/*
 * Coin shop screen. The constructor fills three price strings with fixed fallbacks, then replaces
 * each with the store's price when the store's SKU map has an entry for credit1, credit2 or
 * credit3. resize builds three columns spaced 505 design px apart. Each column has a coin picture,
 * green badges, a fixed coin amount and a price button that asks the purchase store to buy that
 * SKU, passing this screen along. resize also adds a header showing either pack labels or a share
 * offer, the current coin total and a back button. refreshUI swaps the header and rewrites the
 * total from the profile, and it depends on actors that resize creates.
 */
package com.briroro.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.briroro.InAppPurchaseStore;
import com.briroro.StreetFighting;
import com.briroro.inventory.CurrencyHelper;
import com.briroro.inventory.ProductDetails;
import com.briroro.progress.Profile;
import com.briroro.screen.component.IconButton;
import com.briroro.screen.component.MyLabel;
import com.briroro.screen.component.ThirdButton;

import java.util.Map;

public class CreditScreen extends AbstractScreen{
	/**
	 * Both groups take the same spot above the columns, and only one is on the stage at a time,
	 * chosen by the profile's shared-link flag.
	 */
	Group mGroupPackLabels, mGroupShareLink;
	private Profile mProfile;
	private String credit1Price, credit2Price, credit3Price;
	MyLabel lblCreditsTotalValue;
	
	public CreditScreen(StreetFighting game) {
		super(game);
		mProfile = game.getProfile();
		// Fallback texts shown when the store map has no entry for a SKU.
		credit1Price = "0.79 EUR";
		credit2Price = "2.49 EUR";
		credit3Price = "7.79 EUR";
		Map<String, ProductDetails> productDetailsMap = mGame.getInAppPurchaseStore().getSkuMap();
		ProductDetails credit1 = productDetailsMap.get("credit1");
		// A missing SKU gives null from the map and leaves the fallback in place; a present one
		// has its price passed through CurrencyHelper.replace.
		if(credit1 != null){
			credit1Price = CurrencyHelper.replace(credit1.getPrice());
		}
		ProductDetails credit2 = productDetailsMap.get("credit2");
		if(credit2 != null){
			credit2Price = CurrencyHelper.replace(credit2.getPrice());
		}
		ProductDetails credit3 = productDetailsMap.get("credit3");
		if(credit3 != null){
			credit3Price = CurrencyHelper.replace(credit3.getPrice());
		}
	}
	
	public void resize(int width, int height) {
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
        super.resize(width, height);

        mGroupPackLabels = new Group();
        // Both groups share the same position and size, so swapping them does not move anything
        // else.
        mGroupPackLabels.setPosition(242*mScale, height/2+336*mScale);
        mGroupPackLabels.setSize(1436*mScale, 133*mScale);
 
        mGroupShareLink = new Group();
        mGroupShareLink.setPosition(242*mScale, height/2+336*mScale);
        mGroupShareLink.setSize(1436*mScale, 133*mScale);

        MyLabel lblPack1 = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("pack")+" 1", Align.center);
	    lblPack1.setWidth(425*mScale);
	    // With the group at x=242 and each label 425 wide and centred, the pack titles centre at
	    // 454.5, 959.5 and 1464.5 design px.
	    lblPack1.setPosition(0, 0);
	    mGroupPackLabels.addActor(lblPack1);
	    
	    MyLabel lblPack2 = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("pack")+" 2", Align.center);
	    lblPack2.setWidth(425*mScale);
	    lblPack2.setPosition(505*mScale, 0);
	    mGroupPackLabels.addActor(lblPack2);
	    
	    MyLabel lblPack3 = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("pack")+" 3", Align.center);
	    lblPack3.setWidth(425*mScale);
	    lblPack3.setPosition(1010*mScale, 0);
	    mGroupPackLabels.addActor(lblPack3);
	    
	    MyLabel lblShareOffer = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("get_10_coins"), Align.left);
	    lblShareOffer.setPosition(0, 0);
	    mGroupShareLink.addActor(lblShareOffer);
	    
	    IconButton facebookBtn = new IconButton (mResourcesProvider, getBigFont(), IconButton.Icon.FB, mScale);
	    // Negative y puts the button 98 design px below the group's origin, at the right end of
	    // the row.
	    facebookBtn.setPosition(1304 * mScale, -98 *mScale);
	    mGroupShareLink.addActor(facebookBtn);
	    
	    facebookBtn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The app link is shared first and linkShared is called right after it; the header
				// itself is not swapped here.
				mGame.getShareManager().shareAppLink();
				mGame.getShareManager().linkShared();
			}
		});
	    
	    // A profile that has shared the link sees the pack titles; otherwise the share offer takes
	    // their place.
	    if(mGame.getProfile().isSharedLink()){
	    	mStage.addActor(mGroupPackLabels);
	    }else{
	    	mStage.addActor(mGroupShareLink);
	    }
	    
	    // One shift moves all three pack columns together; the columns start 505 design px apart,
	    // at 331, 836 and 1341.
	    float offsetIcons = -48 * mScale;
	    Image image = new Image(mResourcesProvider.getIconCoins1());
	    image.setSize(256*mScale, 256*mScale);
	    image.setPosition(331*mScale + offsetIcons, height/2);
	    mStage.addActor(image);
	    
	    image = new Image(mResourcesProvider.getIconCoins2());
	    image.setSize(256*mScale, 256*mScale);
	    image.setPosition(836*mScale + offsetIcons, height/2);
	    mStage.addActor(image);
	    
	    image = new Image(mResourcesProvider.getIconCoins3());
	    image.setSize(256*mScale, 256*mScale);
	    image.setPosition(1341*mScale + offsetIcons, height/2);
	    mStage.addActor(image);
	    
	    Image bgPack1 = new Image(mResourcesProvider.getIconBgGreen());
	    bgPack1.setSize(128*mScale, 128*mScale);
	    // Each column gets two overlapping 128 px badges, starting 137 and 201 design px right of
	    // the column's coin picture and shifted by the same offsetIcons.
	    bgPack1.setPosition(468*mScale + offsetIcons, height/2 -18*mScale);
	    Image bgPack2 = new Image(mResourcesProvider.getIconBgGreen());
	    bgPack2.setSize(128*mScale, 128*mScale);
	    bgPack2.setPosition(973*mScale + offsetIcons, height/2 -18*mScale);
	    Image bgPack3 = new Image(mResourcesProvider.getIconBgGreen());
	    bgPack3.setSize(128*mScale, 128*mScale);
	    bgPack3.setPosition(1478*mScale + offsetIcons, height/2 -18*mScale);
	    mStage.addActor(bgPack1);
	    mStage.addActor(bgPack2);
	    mStage.addActor(bgPack3);
	    
	    Image bg1 = new Image(mResourcesProvider.getIconBgGreen());
	    bg1.setSize(128*mScale, 128*mScale);
	    bg1.setPosition(532*mScale + offsetIcons, height/2 -18*mScale);
	    Image bg2 = new Image(mResourcesProvider.getIconBgGreen());
	    bg2.setSize(128*mScale, 128*mScale);
	    bg2.setPosition(1037*mScale + offsetIcons, height/2 -18*mScale);
	    Image bg3 = new Image(mResourcesProvider.getIconBgGreen());
	    bg3.setSize(128*mScale, 128*mScale);
	    bg3.setPosition(1542*mScale + offsetIcons, height/2 -18*mScale);
	    mStage.addActor(bg1);
	    mStage.addActor(bg2);
	    mStage.addActor(bg3);
	    
	    // Coin amounts are fixed at 30, 120 and 500 and do not come from the store. Each 192-wide
	    // label starts at the first badge (468 - 48 = 420 design px in column one), so it spans
	    // both badges, which together cover 420 to 612.
	    MyLabel lblCoins1 = new MyLabel(getBigFont(), Integer.toString(30), Align.center);
	    lblCoins1.setWidth(192*mScale);
	    lblCoins1.setPosition(468*mScale +offsetIcons, height/2+lblCoins1.getHeight());
	    mStage.addActor(lblCoins1);
	    MyLabel lblCoins2 = new MyLabel(getBigFont(), Integer.toString(120), Align.center);
	    lblCoins2.setWidth(192*mScale);
	    lblCoins2.setPosition(973*mScale +offsetIcons, height/2+lblCoins1.getHeight());
	    mStage.addActor(lblCoins2);
	    MyLabel lblCoins3 = new MyLabel(getBigFont(), Integer.toString(500), Align.center);
	    lblCoins3.setWidth(192*mScale);
	    lblCoins3.setPosition(1478*mScale +offsetIcons, height/2+lblCoins1.getHeight());
	    mStage.addActor(lblCoins3);
	    
	    //total
	    Group totalGroup = new Group();
	    totalGroup.setPosition(246*mScale, height/2-336*mScale);
	    Image iconDollar = new Image(mResourcesProvider.getIconDollar());
	    iconDollar.setSize(128*mScale, 128*mScale);
	    iconDollar.setPosition(0 *mScale, 0 *mScale);
	    Image iconBgGreen = new Image(mResourcesProvider.getIconBgGreen());
	    iconBgGreen.setSize(128*mScale, 128*mScale);
	    iconBgGreen.setPosition(0 *mScale, 0 *mScale);
	    
	    lblCreditsTotalValue = new MyLabel(getBigFont(), Integer.toString(mProfile.getCredit()) + " "+ mGame.getLanguagesManager().getString("coins"), Align.right);
	    // The total sits 140 design px to the right, clear of the 128 px icon.
	    lblCreditsTotalValue.setPosition(140 * mScale, 98 * mScale);
	    // The background is added before the dollar icon so the icon draws over it.
	    totalGroup.addActor(iconBgGreen);
	    totalGroup.addActor(iconDollar);
	    totalGroup.addActor(lblCreditsTotalValue);
	    mStage.addActor(totalGroup);
	    
	    ThirdButton creditBtn1 = new ThirdButton (mResourcesProvider, getMediumFont(),credit1Price,mScale);
	    // Price buttons start at 246, 751 and 1256 design px, the same 505 spacing as the columns
	    // above.
	    creditBtn1.setPosition(246*mScale, height/2+(-155)*mScale);
	    mStage.addActor(creditBtn1);
	    
	    creditBtn1.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				InAppPurchaseStore iapStore = mGame.getInAppPurchaseStore();
				// The SKU keys here match those looked up in the constructor, and the screen
				// itself is handed to the store along with the key.
				iapStore.purchaseItem("credit1", CreditScreen.this);
			}
		});
	    
	    ThirdButton creditBtn2 = new ThirdButton (mResourcesProvider, getMediumFont(),credit2Price,mScale);
	    creditBtn2.setPosition(751*mScale, height/2+(-155)*mScale);
	    mStage.addActor(creditBtn2);
	    
	    creditBtn2.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				InAppPurchaseStore iapStore = mGame.getInAppPurchaseStore();
				iapStore.purchaseItem("credit2", CreditScreen.this);
			}
		});
	    
	    ThirdButton creditBtn3 = new ThirdButton (mResourcesProvider, getMediumFont(),credit3Price,mScale);
	    creditBtn3.setPosition(1256*mScale, height/2+(-155)*mScale);
	    mStage.addActor(creditBtn3);
	    
	    creditBtn3.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				InAppPurchaseStore iapStore = mGame.getInAppPurchaseStore();
				iapStore.purchaseItem("credit3", CreditScreen.this);
			}
		});
	    
	    IconButton btnBack = new IconButton (mResourcesProvider, getBigFont(), IconButton.Icon.BACK, mScale);
	    // Sits on the same row as the coin total, at the right side.
	    btnBack.setPosition(1550 * mScale, height/2-336*mScale);
	    mStage.addActor(btnBack);
	    
	    btnBack.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Does the same as the device back key.
				backButton();
			}
		});
	}
	
	/**
	 * Uses the groups and the total label created in resize, so it must only run after resize has
	 * run at least once.
	 */
	public void refreshUI(){
		if(mGame.getProfile().isSharedLink()){
			// remove on a group that is not on the stage just returns false, and addActor on one
			// that already is re-attaches it instead of adding a second copy, so the swap works
			// from either state.
			mGroupShareLink.remove();
			mStage.addActor(mGroupPackLabels);
		}else{
			mGroupPackLabels.remove();
			mStage.addActor(mGroupShareLink);
		}
		
	    // Rebuilds the total text the same way resize does, from the profile's current credit.
	    lblCreditsTotalValue.setText(Integer.toString(mProfile.getCredit()) + " "+ mGame.getLanguagesManager().getString("coins"));
	}

	@Override
	public void backButton() {
		// Back leads to the map screen, not the menu.
		mGame.setMapScreen();
	}
}
