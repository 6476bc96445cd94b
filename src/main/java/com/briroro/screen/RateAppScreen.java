/*
 * Shows a prompt asking the player to rate the app: a rating icon on the left, a title, and three
 * stacked buttons on the right. All actors are built in resize, after the menu background is
 * assigned and the base resize has run. "Rate" and "No thanks" both mark the profile as rated and
 * persist it before returning to the menu; "Later" only returns to the menu.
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

public class RateAppScreen extends AbstractScreen {

	MyLabel lblTitle;
	MyLabel lblUnlock;
	LongButton rateBtn;
	LongButton laterBtn;
	LongButton noBtn;
	int mSelectedScenario = 1;
	
	ArrayList<Integer> mUnlockedScenarios = new ArrayList<Integer>();
	
	public RateAppScreen(StreetFighting game) {
		super(game);
	}
	
	@Override
	public void resize(int width, int height) {

		mBackgroundTexture = mResourcesProvider
				.getMenuBackground();
		
		super.resize(width, height);
		
		Texture iconTexture = mResourcesProvider.getIconRating();
		
		Image icon = new Image(iconTexture);
		icon.setSize(674 * mScale, 672 * mScale);
		// Centres the icon vertically; with height 1080 and mScale 1 the icon spans y 204 to 876.
		icon.setPosition(242 * mScale, height / 2 - icon.getHeight() /2);
		mStage.addActor(icon);
		
		lblTitle = new MyLabel(this.getBigFont(), mGame.getLanguagesManager().getString("do_you_like"), Align.left);
		lblTitle.setWidth(674 * mScale);
		// 336 is half the icon's 672 height, so the title's y lines up with the icon's top edge.
		lblTitle.setPosition(1016 * mScale, height / 2 + 336 * mScale);
		
		ProductDetails packDetails = mGame.getInAppPurchaseStore().getSkuMap().get("scenario_pack1");
		
		// The scenario pack entry may be absent from the SKU map, so its price is only used when
		// present.
		if (packDetails != null) {
			CurrencyHelper.replace(packDetails.getPrice());
		}
		
		rateBtn = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("rate"), mScale);
		laterBtn = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("later"), mScale);
		noBtn = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("no_thanks"), mScale);
		// Buttons share the title's left edge plus one mScale and step down by 179 scaled units
		// from just above the vertical centre.
		rateBtn.setPosition(mScale + 1016 * mScale, height / 2 + 24 * mScale);
		laterBtn.setPosition(mScale + 1016 * mScale, height / 2 + -155 * mScale);
		noBtn.setPosition(mScale + 1016 * mScale, height / 2 + -334 * mScale);
		
		mStage.addActor(rateBtn);
		mStage.addActor(laterBtn);
		mStage.addActor(noBtn);
		
		rateBtn.addListener(new InputListener() {
			// Returning true claims the touch so touchUp is delivered; every action fires on
			// release.
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				return true;
			}	

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// The rated flag is saved before leaving, and the store page is opened after the
				// menu screen is set.
				mGame.getProfile().setRated(true);
				mGame.persistProfile();
								
				mGame.setMenuScreen();
				
				mGame.getShareManager().rateApp();
			}
		});
		
		laterBtn.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Leaves the rated flag untouched, so the prompt's state is unchanged.
				mGame.setMenuScreen();
			}
		});
		
		noBtn.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				mGame.getProfile().setRated(true);
				mGame.persistProfile();
				mGame.setMenuScreen();
			}
		});

		mStage.addActor(lblTitle);	
	}

	/**
	 * The device back button does nothing here; the player must choose one of the three buttons.
	 */
	@Override
	public void backButton() {
		
	}
}
