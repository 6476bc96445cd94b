/*
 * Builds the main menu: game icon, title and subtitle, buttons for campaign, quick fight and
 * options, a social-page button, and a promotion image until it is dismissed. Actors are created
 * in resize after the menu background is set and the base class has run its resize, so every
 * resize rebuilds them. Touch handlers only switch screens, open external targets, or record the
 * promotion click in the profile.
 */
package com.briroro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.briroro.StreetFighting;
import com.briroro.screen.component.IconButton;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;
import com.briroro.screen.component.ThirdButton;

public class MenuScreen extends AbstractScreen {

	public MenuScreen(StreetFighting game) {
		super(game);
		// Ads are initialised once here, when the menu screen is constructed, rather than on each
		// resize.
		game.getAddsManager().InitializeAds();
	}

	@Override
	public void resize(int width, int height) {
		
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
		super.resize(width, height);
		
		Texture iconTexture = mResourcesProvider.getIcon();

		Image icon = new Image(iconTexture);
		icon.setSize(674*mScale, 672*mScale);
		icon.setPosition(242 * mScale, height/2 - icon.getHeight()/2);
		
		mStage.addActor(icon);
		
		// SF2 AD

		Image adSF2 = new Image(mResourcesProvider.getAdSF2());
		adSF2.setSize(670*mScale, 337*mScale);
		// Placed 120 units below the icon's bottom edge. With a height of 337 it reaches back up
		// over the lower part of the icon: it spans from 456 to 119 units below centre.
		adSF2.setPosition(244 * mScale, height/2 - icon.getHeight()/2 - 120*mScale);
		
		// Added only while the profile records neither a click on the promotion nor removal of
		// ads, so after either one it is gone on every later rebuild.
		if(!mGame.getProfile().isAdSFClicked() && !mGame.getProfile().isRemovedAds())
			mStage.addActor(adSF2);
		
		LongButton btnPlay = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("campaign"), mScale);
		btnPlay.setPosition(1016 * mScale, height/2 + 23 * mScale);
		LongButton btnQuickFight = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("quick_fight"), mScale);
		btnQuickFight.setPosition(1016 * mScale, height/2 + -156 * mScale);
		ThirdButton btnOptions = new ThirdButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("options"), mScale);
		btnOptions.setPosition(1016 * mScale, height/2 + -335 * mScale);
		
		MyLabel lblTitle = new MyLabel(getBigFont(), "STREET FIGHTING", Align.left);
		lblTitle.setWidth(674*mScale);
		lblTitle.setPosition(1016 * mScale, height/2 + 336*mScale);
		MyLabel lblSubtitle = new MyLabel(getMediumFont(), "campaign", Align.left);
		lblSubtitle.setWidth(674*mScale);
		// Stacked directly under the title by subtracting the title label's height from the
		// title's y.
		lblSubtitle.setPosition(1016 * mScale, height/2 + 336*mScale - lblTitle.getHeight());
		
		IconButton btnFb = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.FB, mScale);
		btnFb.setWidth(200*mScale);
		btnFb.setPosition(1550*mScale, height/2 + -335*mScale);

		
		mStage.addActor(btnPlay);
		mStage.addActor(btnQuickFight);
		mStage.addActor(btnOptions);
		mStage.addActor(lblTitle);
		mStage.addActor(lblSubtitle);
		mStage.addActor(btnFb);

		// LISTENERS
		btnPlay.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) { return true; }		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) { 
				
				// A profile whose campaign is already opened goes straight to the map; otherwise
				// the player first sees the first campaign intro screen.
				if(mGame.getProfile().isCampaignOpened())
					mGame.setMapScreen();
				else
					mGame.setCampaignIntro1Screen();
			}
		});
		
		btnQuickFight.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) { return true; }		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) { 
				mGame.setQuickFightScreen();
			}
		});
		
		btnOptions.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) { return true; }		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) { 
				mGame.setOptionsScreen();
			}
		});
		
		adSF2.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) { return true; }		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				// The click is recorded in the profile before the download call, and the image is
				// removed from the stage, so it disappears now and stays hidden when the screen is
				// rebuilt.
				mGame.getProfile().setAdSFClicked(true);
				mGame.getShareManager().downloadSF2();
				adSF2.remove();
			}
		});
		
		btnFb.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) {  return true; }		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) { 
				// Opens a fixed external page through the platform's URI handler; the game stays
				// on this screen.
				Gdx.net.openURI("https://www.facebook.com/example.page/");
			}
		});
	}
	
	@Override
	public void backButton() {

	}
}
