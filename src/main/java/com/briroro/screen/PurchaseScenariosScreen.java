/*
 * Shows an offer for the scenario pack: an unlock icon on the left, a question title and a price
 * line on the right, and purchase and decline buttons below them. The price comes from the store's
 * SKU map entry for "scenario_pack1", with a fixed fallback string. Purchase first switches to the
 * map screen and then starts the store purchase, passing that screen. Declining just opens the map
 * screen.
 */
package com.briroro.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.briroro.StreetFighting;
import com.briroro.inventory.CurrencyHelper;
import com.briroro.inventory.ProductDetails;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;
import java.util.Map;

public class PurchaseScenariosScreen extends AbstractScreen {

    LongButton upgradeBtn, noThanksBtn;
    MyLabel lblTitle, lblUnlock;

    int mSelectedScenario = 1;
    ArrayList<Integer> mUnlockedScenarios = new ArrayList<Integer>();

    public PurchaseScenariosScreen(StreetFighting game) {
        super(game);
    }

    @Override
    public void resize(int width, int height) {
        mBackgroundTexture = mResourcesProvider.getMenuBackground();

        super.resize(width, height);

        Texture iconTexture = mResourcesProvider.getIconUnlock();
        Image icon = new Image(iconTexture);
        icon.setSize(674*mScale, 672*mScale);
        // Centres the icon vertically. With height 1080 and mScale 1, y = 540 - 336 = 204.
        icon.setPosition(242*mScale, height/2 - icon.getHeight()/2);
        mStage.addActor(icon);

        lblTitle = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("do_you_like"), Align.left);
        lblTitle.setWidth(674*mScale);
        lblTitle.setPosition(1016*mScale, height/2+336*mScale);

        String price = "0.99 EUR";
        Map<String, ProductDetails> productDetailsMap = mGame.getInAppPurchaseStore().getSkuMap();
        // The entry is null when the SKU map has no "scenario_pack1" key, and then the fallback
        // price stays.
        ProductDetails packDetails = productDetailsMap.get("scenario_pack1");
        if (packDetails != null) {
            price = CurrencyHelper.replace(packDetails.getPrice());
        }

        lblUnlock = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("buy_scenarios_pack")+" ("+price+").", Align.left);
        lblUnlock.setWidth(684*mScale);
        // Placed below the title by two title heights plus 24 scaled units. For example, a title
        // at y 876 with height 50 and mScale 1 puts this label at 876 - 100 - 24 = 752.
        lblUnlock.setPosition(1016*mScale, lblTitle.getY()- 2*lblTitle.getHeight() - 24*mScale);

        noThanksBtn = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("no_thanks"), mScale);
        upgradeBtn = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("purchase"), mScale);
        // x works out to 1017*mScale. The decline button sits 179 scaled units below the purchase
        // button.
        noThanksBtn.setPosition(mScale + 1016*mScale, height/2+-335*mScale);
        upgradeBtn.setPosition(mScale + 1016*mScale, height/2+-156*mScale);
        mStage.addActor(noThanksBtn);
        mStage.addActor(upgradeBtn);

        noThanksBtn.addListener(new InputListener() {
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
                // The map screen is made current before the purchase call, and that same screen
                // object is passed to the store.
                AbstractScreen screen = mGame.getMapScreen();
                mGame.setScreen(screen);
                mGame.getInAppPurchaseStore().purchaseItem("scenario_pack1", screen);
            }
        });

        // The labels are added after the buttons, so scene2d draws them on top of the earlier
        // actors.
        mStage.addActor(lblTitle);
        mStage.addActor(lblUnlock);

    }

    /**
     * Left empty, so the back action keeps this screen shown. Leaving goes through the two
     * buttons.
     */
    @Override
    public void backButton() {

    }

}
