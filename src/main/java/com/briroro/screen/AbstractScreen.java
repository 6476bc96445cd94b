/*
 * Base class for the game's scene2d screens. The constructor builds a Stage whose back-key handler
 * calls backButton, makes that stage the input processor, turns on back-key catching and registers
 * the screen with the game. Each resize clears the stage, sets mScale from the width and adds a
 * background image. Subclasses therefore set mBackgroundTexture before calling super.resize, then
 * add their own actors after it. show starts the menu music when music is enabled, and hide
 * disposes the stage and batch, so an instance is not shown again once hidden.
 */
package com.briroro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.briroro.ResourcesProvider;
import com.briroro.StreetFighting;

public abstract class AbstractScreen implements Screen {

    protected StreetFighting mGame;
    protected Stage mStage;

    protected float mScale;
    protected int mWidth, mHeight;

    /**
     * Design width used for scaling: mScale is width / 1920, so a 960 px wide window gives 0.5 and
     * every design coordinate is halved.
     */
    protected static float FULL_WIDTH_PX = 1920, FULL_HEIGHT_PX = 1440;

    private SpriteBatch mBatch;
    protected TextureRegion mBackgroundTexture;
    protected ResourcesProvider mResourcesProvider;

    public AbstractScreen(StreetFighting game) {
        this.mGame = game;
        this.mStage = new Stage() {
            public boolean keyDown (int keyCode) {
                // The back key runs backButton and is then still passed to the normal Stage
                // handling.
                if(keyCode == Input.Keys.BACK) {
                    backButton();
                }
                return super.keyDown(keyCode);
            }
        };

        Gdx.input.setInputProcessor(mStage);
        // Without catching the back key the platform would handle it itself, and backButton would
        // never run.
        Gdx.input.setCatchBackKey(true);

        this.mResourcesProvider = game.getResourcesProvider();

        game.setCurrentScreen(this);
    }

    protected String getName() {
        return getClass().getSimpleName();
    }
    
    public BitmapFont getBigFont () {
    	return mResourcesProvider.getBigFont(mScale);
    }
    
    public BitmapFont getMediumFont () {
        return mResourcesProvider.getMediumFont(mScale);
    }

    public SpriteBatch getBatch() {
        if (mBatch == null) {
            mBatch = new SpriteBatch();
        }

        return mBatch;
    }

    @Override
    public void render(float delta) {
        this.mStage.act(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;

        mStage.getViewport().update(width, height, false);
        // Every actor is dropped here, so each resize rebuilds the whole layout, and actors added
        // outside resize do not survive a resize.
        mStage.clear();

        getBatch().setProjectionMatrix(mStage.getCamera().combined);

        mScale = (float) width / FULL_WIDTH_PX;
        //bkg
        Image backImage = new Image(mBackgroundTexture);
        float iwidth = width;
        // The background keeps a 1.33 width-to-height ratio and is centred vertically. At
        // 1920x1080 it is about 1443.6 tall and placed at y ≈ -181.8, so its top and bottom are
        // cropped.
        float iheight = ((float)width/1.33f);
        backImage.setWidth(iwidth);
        backImage.setHeight(iheight);
        backImage.setPosition(0, (height - iheight)/2);
        mStage.addActor(backImage);
    }

    @Override
    public void show() {
        mGame.setMusic(mResourcesProvider.getMenuMusic());
		Music music = mGame.getMusic();
		// A track that is already playing is left alone, so moving between menu screens does not
		// restart it.
		if (music != null && !music.isPlaying() && mGame.isMusicEnabled()) {
			music.setLooping(true);
			music.setVolume(1.0f);
			music.play();
		}

        Gdx.input.setInputProcessor(mStage);
    }

    @Override
    public void hide() {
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
        if (mStage != null) {
            mStage.dispose();
        }

        if (mBatch != null) {
            mBatch.dispose();
        }

        // Clears the processor only when it is still this stage, leaving one set by another screen
        // untouched.
        if (Gdx.input.getInputProcessor() == mStage) {
            Gdx.input.setInputProcessor(null);
        }
    }
    
    public void refreshUI(){
    }

    public abstract void backButton();
}
