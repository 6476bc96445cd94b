/*
 * Second campaign intro page, laid out like the first but with its own picture and localized text.
 * Releasing continue marks the campaign as opened in the profile, saves the profile and moves to
 * the map, while back returns to the menu.
 */
package com.briroro.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.briroro.StreetFighting;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;

public class CampaignIntroScreen2 extends AbstractScreen{
	int mSelectedScenario = 1;
	ArrayList<Integer> mUnlockedScenarios = new ArrayList<Integer>();
	LongButton continueBtn;
	MyLabel lblTitle,lblDescription;
	
	public CampaignIntroScreen2(StreetFighting game) {
		super(game);
	}
	
	public void resize(int width, int height) {
		// Must be set before super.resize builds the background image from it.
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
        super.resize(width, height);
        
        Texture tex = mResourcesProvider.getIconCampaignIntro2();
	    Image image = new Image(tex);
	    image.setSize(674*mScale, 672*mScale);
	    // The picture is 674x672 design px, centred vertically at x=242; at mScale 0.5 that is
	    // 337x336 at x=121.
	    image.setPosition(242*mScale, height/2 - image.getHeight()/2);
	    mStage.addActor(image);
	    
	    lblTitle = new MyLabel(getBigFont(), "Campaign".toUpperCase(), Align.left);
	    lblTitle.setWidth(674*mScale);
	    lblTitle.setPosition(1016*mScale, height/2+336*mScale);
	    
	    lblDescription = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("campaign_intro_2"), Align.left);
	    lblDescription.setWidth(674*mScale);
	    lblDescription.setPosition(1016*mScale, height/2+312*mScale - lblTitle.getHeight());

        continueBtn = new LongButton (mResourcesProvider, getBigFont(), "CONTINUE", mScale);
        continueBtn.setPosition(1016*mScale, height/2-336*mScale);
        mStage.addActor(continueBtn);
        
        continueBtn.addListener(new InputListener(){
        	@Override
        	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        		return true;
        	}
        	@Override
        	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
        		// The flag is set and persisted before the screen switch, so the saved profile
        		// already records the opened campaign when the map appears.
        		mGame.getProfile().setCampaignOpened(true);
        		mGame.persistProfile();
        		mGame.setMapScreen();
        	}
        });

	    mStage.addActor(lblTitle);
	    mStage.addActor(lblDescription);
	}

	@Override
	public void backButton() {
		mGame.setMenuScreen();
	}
}
