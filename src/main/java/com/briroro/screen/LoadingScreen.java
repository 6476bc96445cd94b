/*
 * Shows a "loading..." label while the game's asset manager loads, then hands over to the screen
 * given at construction. Each render polls the asset manager. Once it reports completion and
 * enough time has passed (3 s in gameplay mode, 0.5 s otherwise), the screen either switches at
 * once or, in gameplay mode, replaces the label with a START! button that switches on release.
 * resize rebuilds the stage and, in gameplay mode, shows an ad unless ads are removed. hide
 * disposes everything.
 */
package com.briroro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.briroro.StreetFighting;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

public class LoadingScreen implements Screen {
	
	private Stage mStage;
	private StreetFighting mGame;
	
	/**
	 * Once this is true, the short-circuit in render stops calling the asset manager's update and
	 * stops the switch from happening twice.
	 */
	private boolean mLoaded = false;
	
	/**
	 * Seconds accumulated by render since construction; resize does not reset this value.
	 */
	private float mTimeStart;

	private MyLabel lblTitle;

	private Screen mScreen;
	
	private float mWidth;
	private float mHeight;

	private float mScale;
	
	/**
	 * This is the reference width for scaling: a 960-pixel-wide window gives mScale 0.5.
	 */
	protected static float FULL_WIDTH_PX = 1920.0f;
	
	private boolean mGamePlay;

	private SpriteBatch mBatch;

	Image image;
	
	public LoadingScreen(StreetFighting game, Screen screen) {
		mGame = game;
		
		mStage = new Stage(new ExtendViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
		mBatch = new SpriteBatch();
		
		mScreen = screen;
		mTimeStart = 0;

		mGamePlay = false;
		
		// The stage receives input from construction on, and dispose clears the processor again.
		Gdx.input.setInputProcessor(mStage);
		
		mLoaded = false;
	}
	
	public LoadingScreen(StreetFighting game, Screen screen, boolean gamePlay) {
		
		this(game, screen);
		// Runs after the other constructor, so gameplay mode overrides the false it sets.
		mGamePlay = gamePlay;
		
	}

	private float alpha = 0;
	Color color = new Color();
	
	@Override
	public void render(float delta) {
		
		mStage.act(delta);

		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mStage.draw();
		
		mTimeStart += delta;

		if( !mLoaded && (mGame.getResourcesProvider().getAssetManager().update()) ) {
			
			// Loading can finish early, but the hand-over still waits until the minimum time has
			// passed.
			if( (mGamePlay && mTimeStart > 3f) || (!mGamePlay && mTimeStart > 0.5f) ) {

				if(mGamePlay) { 
					
					LongButton btnPlay = new LongButton(mGame.getResourcesProvider(), mGame.getResourcesProvider().getBigFont(mScale), "START!", mScale);
					btnPlay.setPosition(mWidth / 2 - (337* mScale), mHeight / 2 - btnPlay.getHeight()/2 * mScale - 270 * mScale);
					mStage.addActor(btnPlay);
					// lblTitle is created in resize, so resize must have run before loading
					// completes here.
					lblTitle.remove();
		
					btnPlay.addListener(new InputListener() {
				  	        @Override
				  	        public boolean touchDown(InputEvent event, float Xx, float Yy, int pointer, int button) {
				  	        	
				  	        	return true;
				  	        }
				  	     
				  	        @Override
				  	        public void touchUp(InputEvent event, float Xx, float Yy, int pointer, int button) {
	
				  	        	// The ad is hidden before switching to the target screen.
				  	        	mGame.getAddsManager().hideAdd300x250();
				  	        	mGame.setScreen(mScreen);

				  	        }
				  	    });
					
				}
				else {
					
					mGame.getAddsManager().hideAdd300x250();
					mGame.setScreen(mScreen);
					
				}
				
	            // In gameplay mode this only means the button exists; the actual switch waits for
	            // its release.
	            mLoaded = true;
       
			}
        }
		

	}

	@Override
	public void resize(int width, int height) {
		mStage.getViewport().update(width, height, true);
		// Clearing the stage and resetting mLoaded means a resize rebuilds the label, and a later
		// completion adds the START! button again.
		mStage.clear();
		
		mBatch.setProjectionMatrix( mStage.getCamera().combined );
		
		mLoaded = false;
		
		mWidth = width;
		mHeight = height;
		
		mScale = mWidth/FULL_WIDTH_PX;
		
		if(mGamePlay) {
			if( !mGame.getProfile().isRemovedAds() ) {
				// The banner and the interstitial are only requested in gameplay mode, and only
				// when the profile still has ads enabled.
				mGame.getAddsManager().showAdd300x250(width, height);
				mGame.getAddsManager().prepareInterstitialAd();
			}
		}
		
		BitmapFont bigFont = mGame.getResourcesProvider().getBigFont(mScale);
		
		lblTitle = new MyLabel(bigFont, mGame.getLanguagesManager().getString("loading")+"...", Align.right, Color.WHITE);
		lblTitle.setWidth( 674*mScale);
		// The label is right-aligned, 100*mScale from the right edge and near the bottom.
		lblTitle.setPosition(width-lblTitle.getWidth()-100*mScale,0+lblTitle.getHeight()*mScale+72*1.5f*mScale);
		
		mStage.addActor(lblTitle);
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		// Hiding frees the stage and batch, so this screen instance is not reusable after the
		// switch.
		dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {

		mStage.dispose();
		if( mBatch != null ) { 
			mBatch.dispose();
		}
		Gdx.input.setInputProcessor(null);
	}

}
