/*
 * Builds the screen shown after a scenario ends, creating its title, a message about scenarios and
 * two or three buttons each time resize runs. The title depends on whether the profile marks the
 * game finished. The message takes the first matching case: a newly available scenario, an
 * unpurchased scenario pack, a finished game, or a fallback. Continue returns to the map, share
 * passes the finished scenario to the share manager, and buy starts the pack purchase.
 */
package com.briroro.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.briroro.StreetFighting;
import com.briroro.inventory.CurrencyHelper;
import com.briroro.inventory.ProductDetails;
import com.briroro.scenario.Scenario;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;

public class FinishedScenarioScreen2 extends AbstractScreen {

	int mSelectedScenario = 1;
	MyLabel lblTitle;
	ArrayList<Integer> mUnlockedScenarios = new ArrayList<Integer>();
	LongButton continueBtn, shareBtn, upgradeBtn;
	MyLabel lblUnlock;
	/**
	 * The scenario just finished. It can be null; the message code checks for null before calling
	 * getId.
	 */
	Scenario mScenario;

	public FinishedScenarioScreen2(final StreetFighting aMainClass, Scenario aScenario) {
		super(aMainClass);
		mScenario = aScenario;
	}

	@Override
	public void resize(int width, int height) {
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
		super.resize(width, height);
		
		// TITLE
		if(!mGame.getProfile().isGameFinished()){
			lblTitle = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("congrats_one"), Align.center);
			lblTitle.setWidth(674*mScale);
			lblTitle.setPosition(242*mScale, 780*mScale);
		} else {
			lblTitle = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("congrats_all").toUpperCase(), Align.center);
			lblTitle.setWidth(674*mScale);
			// When the game is finished, the title sits 70 scaled units higher than the normal
			// title (850 against 780).
			lblTitle.setPosition(242*mScale, 850*mScale);
		}
		
		// BONUS MESSAGE
		if(mScenario != null && mScenario.getId() <= mGame.getProfile().getAvailableScenarios()){
			
			lblUnlock = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("new_scenario") + " " + mScenario.getTitle() + " " + mGame.getLanguagesManager().getString("has_been_unlocked"), Align.center);
			lblUnlock.setWidth(674*mScale);
			// The message is placed below the title by three title heights plus 48 scaled units.
			// For example, a title at y 780 with height 40 and scale 1 puts the message at 780 -
			// 120 - 48 = 612.
			lblUnlock.setPosition(242*mScale, lblTitle.getY()-lblTitle.getHeight()*3-48*mScale);
			
		} else if(!mGame.getProfile().isPurchasedScenarios()){
			
			// This fallback text is shown only when the store has no details for scenario_pack1.
			// Otherwise the store's price goes through CurrencyHelper.replace.
			String price = "0.99 EUR";
			ProductDetails details = mGame.getInAppPurchaseStore().getSkuMap().get("scenario_pack1");
			if(details != null){
				price = CurrencyHelper.replace(details.getPrice());
			}
			
			lblUnlock = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("buy_scenarios_pack") + " (" + price + ").", Align.center);
			lblUnlock.setWidth(674*mScale);
			lblUnlock.setPosition(242*mScale, lblTitle.getY()-lblTitle.getHeight()*3-48*mScale);
			
		} else if(mGame.getProfile().isGameFinished()){
			
			lblUnlock = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("you_have_beaten_all"), Align.center);
			lblUnlock.setWidth(674*mScale);
			lblUnlock.setPosition(242*mScale, lblTitle.getY()-lblTitle.getHeight()*3-48*mScale);
			
			
		} else {
			
			lblUnlock = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("more_scenarios_soon"), Align.center);
			lblUnlock.setWidth(674*mScale);
			lblUnlock.setPosition(242*mScale, lblTitle.getY()-lblTitle.getHeight()*3-48*mScale);
			
		}
		
		// BUTTONS
		continueBtn = new LongButton(mResourcesProvider, getBigFont(), "CONTINUE", mScale);
		shareBtn = new LongButton(mResourcesProvider, getBigFont(), "SHARE", mScale);
		upgradeBtn = new LongButton(mResourcesProvider, getBigFont(), "BUY SCENARIOS", mScale);
		
		// Because && binds tighter than ||, this reads as (scenario unlocked) or purchased or
		// finished. The buy button is added only when all three are false.
		if(mScenario != null && mScenario.getId() <= mGame.getProfile().getAvailableScenarios() ||
				mGame.getProfile().isPurchasedScenarios() ||
				mGame.getProfile().isGameFinished()){
			continueBtn.setPosition(mScale+1016*mScale, height/2+24*mScale);
			// The two buttons keep a 179-unit gap around height/2. The three-button layout moves
			// them up by 89 and keeps the same gap: 113, -66 and -245.
			shareBtn.setPosition(mScale+1016*mScale, height/2+-155*mScale);
			mStage.addActor(continueBtn);
			mStage.addActor(shareBtn);
		} else {
			continueBtn.setPosition(mScale+1016*mScale, height/2+113*mScale);
			shareBtn.setPosition(mScale+1016*mScale, height/2+-66*mScale);
			upgradeBtn.setPosition(mScale+1016*mScale, height/2+-245*mScale);
			
			mStage.addActor(continueBtn);
			mStage.addActor(shareBtn);
			mStage.addActor(upgradeBtn);
		}
		
	
		
		// Add listeners
		continueBtn.addListener(new InputListener() {
	    	@Override 
	    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	    		// In scene2d, an InputListener only receives touchUp if touchDown returns true.
	    		// Returning false here would make the button ignore taps.
	    		return true;
	    	}
	    	
	      	@Override 
	    	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	      		mGame.setMapScreen();
	      	}
		});
		
		shareBtn.addListener(new InputListener() {
	    	@Override 
	    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	    		return true;
	    	}
	    	
	      	@Override 
	    	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	      		mGame.getShareManager().shareScenarioCompleted(mScenario);
	      	}
		});
		
		upgradeBtn.addListener(new InputListener() {
	    	@Override 
	    	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	    		return true;
	    	}
	    	
	      	@Override 
	    	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	      		// The map screen is handed to the store along with the product id for the
	      		// purchase.
	      		mGame.getInAppPurchaseStore().purchaseItem("scenario_pack1", mGame.getMapScreen());
	      	}
		});
		
		

		// The labels are added after the buttons, so they are drawn above them on the stage.
		mStage.addActor(lblTitle);
		mStage.addActor(lblUnlock);

	}
	
	/**
	 * The body is empty, so the back button does nothing on this screen.
	 */
	@Override
	public void backButton() {
	}
	
}
