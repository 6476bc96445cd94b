/*
 * Shown after a scenario is won: a win icon, an upper-case congratulations title, a message chosen
 * from the profile's state, and Continue and Share buttons. resize picks one of four messages. The
 * Continue listener repeats the same first two tests to choose between the map screen and the
 * scenario purchase screen. Share passes mOldScenario to the share manager, while the message and
 * the routing use mScenario.
 */
package com.briroro.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.briroro.StreetFighting;
import com.briroro.scenario.Scenario;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;

public class FinishedScenarioScreen extends AbstractScreen {
	
	MyLabel lblTitle;
	MyLabel lblUnlock;
	
	int mSelectedScenario = 1;
	
	ArrayList<Integer> mUnlockedScenarios = new ArrayList<Integer>();
	Scenario mScenario;
	Scenario mOldScenario;
	
	LongButton continueBtn;
    LongButton shareBtn;
    
	
	/**
	 * scenario may be null; each test that reads it checks for null first, and the null case falls
	 * through to the profile-based branches.
	 */
	public FinishedScenarioScreen(StreetFighting game, Scenario oldScenario, Scenario scenario) {
		super(game);
		mScenario = scenario;
		mOldScenario = oldScenario;
	}
	
	@Override
	public void resize (int width, int height) {
		
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
		super.resize(width, height); 

        Texture iconTexture = mResourcesProvider.getIconWon();
        
        Image icon = new Image(iconTexture);
        icon.setSize(674*mScale, 672*mScale);
        icon.setPosition (242*mScale, height / 2 - (icon.getHeight()/2));
        mStage.addActor(icon);
        
        lblTitle = new MyLabel(getBigFont(), mGame.getLanguagesManager().getString("congrats").toUpperCase(), Align.left);
    	lblTitle.setWidth(674*mScale);
        lblTitle.setPosition (1016*mScale, (int)(height / 2f) + 336*mScale);
    
		// The branch order decides the text: unlocked wins first, then the unpurchased case, then
		// a finished game, then "more soon". E.g. with 3 available scenarios, id 3 shows the
		// unlock text, while id 4 falls through to the later checks.
		if(mScenario != null && mScenario.getId() <= mGame.getProfile().getAvailableScenarios()) {
			String lblString =  mGame.getLanguagesManager().getString("you_have_completed") + " ";
			
			lblString += mGame.getLanguagesManager().getString("new_scenario") + " " + mScenario.getTitle() + " " + mGame.getLanguagesManager().getString("has_been_unlocked");			
			lblUnlock = new MyLabel(getMediumFont(), lblString, Align.left);
			lblUnlock.setWidth(674*mScale);
	        lblUnlock.setPosition (1016*mScale, (int)(height / 2f) + 312*mScale - lblTitle.getHeight());

		} else if(!mGame.getProfile().isPurchasedScenarios()) {
			// In this branch the message is only the "you_have_completed" string plus a space.
			String lblString =  mGame.getLanguagesManager().getString("you_have_completed") + " ";
			
			lblUnlock = new MyLabel(getMediumFont(), lblString, Align.left);
			lblUnlock.setWidth(674*mScale);
	        lblUnlock.setPosition (1016*mScale, (int)(height / 2f) + 312*mScale - lblTitle.getHeight());
			
		} else if(mGame.getProfile().isGameFinished()) {
  
			lblUnlock = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("you_have_beaten_all"), Align.left);
			lblUnlock.setWidth(674*mScale);
	        lblUnlock.setPosition (1016*mScale, (int)(height / 2f) + 312*mScale - lblTitle.getHeight());			
		} else {
			String lblString =  mGame.getLanguagesManager().getString("you_have_completed") + " ";
			
			lblString += mGame.getLanguagesManager().getString("more_scenarios_soon");
			
			lblUnlock = new MyLabel(getMediumFont(), lblString, Align.left);
			lblUnlock.setWidth(674*mScale);
	        lblUnlock.setPosition (1016*mScale, (int)(height / 2f) + 312*mScale - lblTitle.getHeight());
		}
		
        
        continueBtn = new LongButton(mResourcesProvider, getBigFont(), "CONTINUE", mScale);
        shareBtn = new LongButton(mResourcesProvider, getBigFont(), "SHARE", mScale);
        // Continue sits above Share in the right column, 179 scaled units apart (offsets -156 and
        // -335).
        continueBtn.setPosition (mScale + 1016*mScale, (int)(height / 2f) + -156*mScale);
        shareBtn.setPosition (mScale + 1016*mScale, (int)(height / 2f) + -335*mScale);
        
       mStage.addActor(continueBtn);
  
        continueBtn.addListener(new InputListener() {  	  
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) { 
              return true; 
            }
            
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
            	// Mirrors the first two tests in resize, so the unpurchased case leads to the
            	// purchase screen. Every other case, including a finished game, returns to the
            	// map.
            	if(mScenario != null && mScenario.getId() <= mGame.getProfile().getAvailableScenarios()) {
            		mGame.setMapScreen();
			        
				} else if(!mGame.getProfile().isPurchasedScenarios()) {
					mGame.setPurchaseScenariosScreen();
				} else {
					mGame.setMapScreen();
				}
            }
        });       
        
        mStage.addActor(shareBtn);
        
        shareBtn.addListener(new InputListener() {  	  
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) { 
              return true; 
            }
            
            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) { 
            	// Shares mOldScenario, not mScenario, the one used for the unlock text.
            	mGame.getShareManager().shareScenarioCompleted(mOldScenario);
            }
        });    
        // The labels are added last, so they draw above the icon and the buttons.
        mStage.addActor(lblTitle);
		mStage.addActor(lblUnlock);
	}

	@Override
	public void backButton() {
		
	}

}
