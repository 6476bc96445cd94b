/*
 * Builds the level-selection menu for one scenario: one row per level id, plus the scenario title
 * and description, a back button and the player's coin total. Everything is created inside resize,
 * with positions multiplied by mScale. Each row's listener checks the profile on every touch to
 * decide whether a boss level (an id divisible by 4) is still locked. An unlocked row starts
 * campaign gameplay for that level, and the back button returns to the map screen.
 */
package com.briroro.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.briroro.StreetFighting;
import com.briroro.progress.LevelProgress;
import com.briroro.scenario.Level;
import com.briroro.scenario.LevelHelper;
import com.briroro.scenario.Scenario;
import com.briroro.screen.component.IconButton;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

public class LevelsScreen extends AbstractScreen {

	/**
	 * Scenario that supplies the level ids, title, description and boss name; its id and level ids
	 * are also what the profile uses to decide whether the boss fight is unlocked.
	 */
	Scenario mScenario;
	int mSelectedScenario = 1;


	public LevelsScreen(StreetFighting game, Scenario scenario) {
		super(game);
		this.mScenario = scenario;
	}

	@Override
	public void resize(int width, int height) {
		
		// The background is assigned before the base resize runs.
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
		
		super.resize(width, height);
		
		Texture starOpacity = mResourcesProvider.getIconStarOpacity();
		Texture starFilled = mResourcesProvider.getIconStarFilled();
		
		int i = 1;
		for (final Integer lvl : mScenario.getLevelsIds()) {

			// Rows step down by 176*mScale (a 130 button height plus a 46 gap). At mScale 1 and
			// height 1080, row 1 sits at 540+336-130 = 746 and row 2 at 570.
			float y = height/2+336*mScale-i*130*mScale-(i-1)*46*mScale;

			Group lvlGroup = new Group();
			lvlGroup.setPosition(242*mScale, y);
			
			
			final LongButton btnPlay = new LongButton(mResourcesProvider, getBigFont(), "", mScale);
			btnPlay.setPosition(0, 0);
			// The level id is stored on the button, and touchUp reads it back to load that level.
			btnPlay.setId(lvl);
			lvlGroup.addActor(btnPlay);
			
	    	lvlGroup.addListener(new InputListener() {
	  	        @Override
	  	        public boolean touchDown(InputEvent event, float Xx, float Yy, int pointer, int button) {
	  	        	// Returning true below is what makes scene2d deliver the matching touchUp. A
	  	        	// locked boss level only leaves the button unpressed.
	  	        	if( lvl % 4 == 0 && !mGame.getProfile().isUnlockedBossFight(mScenario.getId(), mScenario.getLevelsIds())) {
	  	                btnPlay.setTouched(false);
	  	        	}
	  	        	else {
	  	                btnPlay.setTouched(true);
	  	        	}
  	        		
	  	            return true;
	  	        }
	  	     
	  	        @Override
	  	        public void touchUp(InputEvent event, float Xx, float Yy, int pointer, int button) {
	  	        	// For a boss level that is still locked, the release does nothing and no level
	  	        	// loads.
	  	        	if( lvl % 4 == 0 && !mGame.getProfile().isUnlockedBossFight(mScenario.getId(), mScenario.getLevelsIds()) ) {
	  	        		
	  	        	}
	  	        	else {

		  	            // The button is reset to unpressed before the screen switches to campaign
		  	            // gameplay for the loaded level.
		  	            final Level level = LevelHelper.loadLevel(btnPlay.getId());
	  	        		btnPlay.setTouched(false);
	  		            mGame.setGamePlayScreenCampaign( level, mScenario, true, true, true );
	  	        	}
	  	        }
	  	    });
			
			// Boss ids are skipped in the numbering: id 5 gives 5-5/4 = 4, so it shows "LEVEL 4",
			// and id 3 shows "LEVEL 3". Ids divisible by 4 get the boss name instead.
			String name = ("Level "+(lvl - lvl/4)).toUpperCase();
			if( lvl % 4 == 0){
				name = mScenario.getBossName().toUpperCase();
			}
			
			Color textColor;
			
			// A locked boss row is drawn with its text at 30% opacity.
			if( lvl % 4 == 0 && !mGame.getProfile().isUnlockedBossFight(mScenario.getId(), mScenario.getLevelsIds()) ) {
				textColor = new Color(0, 0, 0, 0.3f);
			}
			else {
				textColor = new Color(0, 0, 0, 1f);
			}
			
			MyLabel lblLevel = new MyLabel(getBigFont(), name, Align.left, textColor);
			lblLevel.setWidth( 550*mScale);
			lblLevel.setPosition( 48*mScale, 98*mScale );
			lvlGroup.addActor(lblLevel);
			
			// Stars earned on this level
			LevelProgress progress = mGame.getProfile().getLevelProgress(lvl);
			// Star n is filled when the saved stars reach n, so 2 stars fill the first two and
			// leave the third faint. With no saved progress, all three stay faint.
			for(int n=1 ; n<=3 ; n++) {
				Texture starObject = starOpacity;
				if( progress != null && progress.getStars()>=n) {
					starObject = starFilled;
				}
				Image starImg = new Image(starObject);
				starImg.setSize(72*mScale, 72*mScale);
				starImg.setPosition(384*mScale+(n-1)*84*mScale, 30*mScale);
				lvlGroup.addActor(starImg);
			}			

			i++;

			mStage.addActor(lvlGroup);
		
			

		}
		
		
		
		
		MyLabel lblTitle = new MyLabel(getBigFont(), mScenario.getTitle().toUpperCase());
		lblTitle.setWidth( 674*mScale);
		lblTitle.setPosition(1016*mScale,height/2+336*mScale);
		MyLabel lblDescription = new MyLabel(getMediumFont(), mScenario.getDescription());
		lblDescription.setWidth( 674*mScale);
		lblDescription.setPosition(1016*mScale,height/2+312*mScale-lblTitle.getHeight());
		mStage.addActor(lblTitle);
		mStage.addActor(lblDescription);
		
		
		// The back button sits in the lower right, 336*mScale below the vertical centre.
		IconButton btnBack = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.BACK, mScale);
		btnBack.setPosition( 1550*mScale, height/2-336*mScale );
		mStage.addActor(btnBack);

	   	btnBack.addListener(new InputListener() {
	  	        @Override
	  	        public boolean touchDown(InputEvent event, float Xx, float Yy, int pointer, int button) {
	  	        	
	  	            return true;
	  	        }
	  	     
	  	        @Override
	  	        public void touchUp(InputEvent event, float Xx, float Yy, int pointer, int button) {
	  	            backButton();
	  	        }
	  	    });
		    	   	
	   	
		Group coinsGroup = new Group();
		coinsGroup.setPosition(1016*mScale, height/2-336*mScale);
		
        Image iconDollar = new Image( mResourcesProvider.getIconDollar() );
        iconDollar.setSize(128*mScale, 128*mScale);
        iconDollar.setPosition(0*mScale, 0*mScale);
        
        Image iconBgGreen = new Image( mResourcesProvider.getIconBgGreen() );
        iconBgGreen.setSize(128*mScale, 128*mScale);
        iconBgGreen.setPosition(0*mScale, 0*mScale);

		// The credit total is read once per resize, so the label only changes when the screen is
		// rebuilt.
		MyLabel lblCreditsTotalValue = new MyLabel( getBigFont(), Integer.toString(mGame.getProfile().getCredit())+" coins", Align.right );
		lblCreditsTotalValue.setPosition(140*mScale, 98*mScale);

		coinsGroup.addActor(iconBgGreen);
		coinsGroup.addActor(iconDollar);
		coinsGroup.addActor(lblCreditsTotalValue);

		mStage.addActor(coinsGroup);		
		
	}
	
	@Override
	public void backButton() {
		mGame.setMapScreen();
	}

}
