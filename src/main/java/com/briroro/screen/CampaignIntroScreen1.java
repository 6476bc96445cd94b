/*
 * First campaign intro page. resize lays out a picture on the left and, on the right, a title, a
 * localized description and a continue button, all in 1920-wide design pixels times mScale.
 * Releasing the button opens the second intro page, and back returns to the menu.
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

public class CampaignIntroScreen1 extends AbstractScreen{
	int mSelectedScenario = 1;
	ArrayList<Integer> mUnlockedScenarios = new ArrayList<Integer>();
	LongButton continueBtn;
	MyLabel lblTitle,lblDescription;
	
	public CampaignIntroScreen1(StreetFighting game) {
		super(game);
	}
	
	public void resize(int width, int height) {
		// Must be set before super.resize, which builds the background image from this texture.
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
        super.resize(width, height);
        
        Texture tex = mResourcesProvider.getIconBully();
	    Image image = new Image(tex);
	    image.setSize(674*mScale, 672*mScale);
	    // The picture is vertically centred, so its 672 design px height puts its top edge at
	    // height/2 + 336*mScale, where the title's bottom sits.
	    image.setPosition(242*mScale, height/2 - image.getHeight()/2);
	    mStage.addActor(image);
	    
	    lblTitle = new MyLabel(getBigFont(), "Campaign".toUpperCase(), Align.left);
	    lblTitle.setWidth(674*mScale);
	    lblTitle.setPosition(1016*mScale, height/2+336*mScale);
	    
	    lblDescription = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("campaign_intro_1"), Align.left);
	    lblDescription.setWidth(674*mScale);
	    // The title's measured height is subtracted, so a larger font pushes the description down
	    // with it.
	    lblDescription.setPosition(1016*mScale, height/2+312*mScale - lblTitle.getHeight());

        continueBtn = new LongButton (mResourcesProvider, getBigFont(), "CONTINUE", mScale);
        // Its bottom edge sits at height/2 - 336*mScale, level with the picture's bottom.
        continueBtn.setPosition(1016*mScale, height/2-336*mScale);
        mStage.addActor(continueBtn);
        
        continueBtn.addListener(new InputListener(){
        	@Override
        	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        		return true;
        	}
        	@Override
        	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
        		mGame.setCampaignIntro2Screen();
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
