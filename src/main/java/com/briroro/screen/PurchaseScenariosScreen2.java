/*
 * A second layout of the scenario-pack offer: a centre-aligned title and price line in the left
 * column, with purchase and back buttons in the right column. The price lookup and fallback match
 * the other purchase screen. Back opens the map screen. Purchase starts the store purchase with
 * the map screen as the passed screen, without calling setScreen first.
 */
package com.briroro.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.briroro.StreetFighting;
import com.briroro.inventory.CurrencyHelper;
import com.briroro.inventory.ProductDetails;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;
import java.util.Map;

public class PurchaseScenariosScreen2 extends AbstractScreen {

    LongButton upgradeBtn, backBtn;
    MyLabel lblTitle, lblUnlock;

    int mSelectedScenario = 1;
    ArrayList<Integer> mUnlockedScenarios = new ArrayList<Integer>();

    public PurchaseScenariosScreen2(StreetFighting game) {
        super(game);
    }

    @Override
    public void resize(int width, int height) {
        mBackgroundTexture = mResourcesProvider.getMenuBackground();

        super.resize(width, height);

        lblTitle = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("do_you_like"), Align.center);
        lblTitle.setWidth(674*mScale);
        // The title's y is a fixed 780*mScale rather than an offset from height/2, unlike the
        // buttons.
        lblTitle.setPosition(242*mScale, 780*mScale);

        String price = "0.99 EUR";
        Map<String, ProductDetails> productDetailsMap = mGame.getInAppPurchaseStore().getSkuMap();
        // The entry is null when the SKU map has no "scenario_pack1" key, and then the fallback
        // price is shown.
        ProductDetails packDetails = productDetailsMap.get("scenario_pack1");
        if (packDetails != null) {
            price = CurrencyHelper.replace(packDetails.getPrice());
        }

        lblUnlock = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("buy_scenarios_pack")+" ("+price+").", Align.center);
        lblUnlock.setWidth(684*mScale);
        // Placed three title heights plus 48 scaled units below the title. For example, a title at
        // 780 with height 40 and mScale 1 puts this label at 780 - 120 - 48 = 612.
        lblUnlock.setPosition(242*mScale, lblTitle.getY()-3*(lblTitle.getHeight())-48*mScale);

        backBtn = new LongButton(mResourcesProvider, getBigFont(),  mGame.getLanguagesManager().getString("back"), mScale);
        upgradeBtn = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("purchase"), mScale);
        // Both buttons sit at x = 1017*mScale. The purchase button is at height/2 + 24 and back is
        // 179 scaled units lower.
        backBtn.setPosition(mScale +  1016*mScale, height/2+-155*mScale);
        upgradeBtn.setPosition(mScale +  1016*mScale, height/2+24*mScale);
        mStage.addActor(backBtn);
        mStage.addActor(upgradeBtn);

        backBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mGame.setMapScreen();
            }
        });

        upgradeBtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the store call happens here. No screen switch precedes it, and the map
                // screen is passed as the target.
                mGame.getInAppPurchaseStore().purchaseItem("scenario_pack1", mGame.getMapScreen());
            }
        });

        // Added after the buttons, so the labels draw over anything they overlap.
        mStage.addActor(lblTitle);
        mStage.addActor(lblUnlock);

    }

    /**
     * Empty, so the back action does nothing on this screen.
     */
    @Override
    public void backButton() {

    }

}
