/*
 * Base for the in-game popup windows: a scene2d Group sized to the whole camera view that draws
 * one background box and then its child actors. The box is kept in unscaled units and multiplied
 * by mScale on every draw, and subclasses build their labels and buttons in their constructors and
 * place them by overriding setPosition with the same mX, mY and mScale.
 */
package com.briroro.screen.window;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.briroro.PlayerComputer;
import com.briroro.PlayerHuman;
import com.briroro.ResourcesProvider;
import com.briroro.StreetFighting;
import com.briroro.screen.GamePlayScreen;

import java.util.ArrayList;

public abstract class GamePlayWindow extends Group {

    protected StreetFighting mGame;
    protected ResourcesProvider mResourcesProvider;
    protected TextureRegion mBgRegion;
    protected GamePlayScreen mScreen;
    protected BitmapFont mBigFont, mMediumFont;
    
    protected PlayerHuman mPlayerHuman;
    protected ArrayList<PlayerComputer> mOpponents;

    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    
    // resizing
   	protected float mScale;
   	
    public GamePlayWindow(StreetFighting game, GamePlayScreen screen, float x, float y, float width, float height, float scale, PlayerHuman human, ArrayList<PlayerComputer> opponents) {
    	mGame = game;
		mResourcesProvider = mGame.getResourcesProvider();
		
		// set class data
		setBounds(0, 0, GamePlayScreen.mCameraWidth, GamePlayScreen.mCameraHeight);
		mScale = scale;
		mBgRegion = mResourcesProvider.getWindowBackground();
		mScreen = screen;
		// Fonts are fetched for this scale before any subclass field initializer runs, so those
		// initializers can already use mBigFont.
		mBigFont = mResourcesProvider.getBigFont(scale);
		mMediumFont = mResourcesProvider.getMediumFont(scale);
		mPlayerHuman = human;
		mOpponents = opponents;
		
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
    }

	/**
	 * Background sits at the group's position plus the scaled box origin; e.g. mX 100, mScale 0.5
	 * and the group at 0 put its left edge at 50, and it is mWidth*0.5 wide.
	 */
	@Override
	public void draw (Batch batch, float parentAlpha) {
		// background
		batch.draw(mBgRegion, getX()+mX*mScale, getY()+mY*mScale, mWidth*mScale, mHeight*mScale);
		drawChildren(batch, parentAlpha);
	}
	
	@Override
	public void setPosition (float x, float y){
		super.setPosition(x, y);
	}
	
	
	
}
