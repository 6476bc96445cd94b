/*
 * Shows one numbered tutorial step: an image for the step, a title with the step out of five, the
 * objective, a hint and a continue button. Continue swaps the hint and itself for resume and skip
 * buttons, resumes the game and detaches the window, so if the same instance is attached again it
 * offers resume, which resumes play, and skip, which advances the tutorial. All three buttons are
 * created before setPosition runs, since it places each of them.
 */
package com.briroro.screen.window;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.briroro.StreetFighting;
import com.briroro.screen.GamePlayScreen;
import com.briroro.screen.GamePlayScreenTutorial;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyImage;
import com.briroro.screen.component.MyLabel;

public class Tutorial1Window extends GamePlayWindow {
	
	// components
	MyLabel lblIntro;
    MyLabel lblTitle;
	MyLabel lblObjective;
	MyLabel lblHint;
	MyImage icon;
	LongButton continueBtn, resumeBtn, skipBtn;
	
	public Tutorial1Window(StreetFighting game, final GamePlayScreen screen, float x, float y, float width, float height, float scale, int step) {
		super(game, screen, x, y, width, height, scale, null, null);
		
		// icon
		Texture iconTexture = mResourcesProvider.getTutorialImage(step);
		icon = new MyImage(this, iconTexture);
		icon.setSize(674*mScale, 672*mScale);
		addActor(icon);
		
		// label
		lblTitle = new MyLabel(this, mBigFont, mGame.getLanguagesManager().getString("tutorial")+" "+step+"/5", Align.left); 
		lblTitle.setWidth(674*mScale); // must set width for alignment purpose
		lblObjective = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("objective_1"), Align.left);
		lblObjective.setWidth(674*mScale); // must set width for alignment purpose
		lblHint = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("hint_1"), Align.left);
		lblHint.setWidth(674*mScale); // must set width for alignment purpose

		// button
		continueBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("continue"), mScale);
		// This listener reads resumeBtn and skipBtn at touch time, after the constructor below has
		// assigned them.
		continueBtn.addListener(new InputListener () {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				
				// show back resume and skip buttons
		    	addActor(resumeBtn);
		    	addActor(skipBtn);
		    	
				// remove the button that was pushed
				continueBtn.remove();
				
				// hide the hint label
				lblHint.remove();
				
				// resume game
				mScreen.resumeGame();
				
				// remove this window
				remove();
			}
		  });	
		
		// Created now but attached only by the continue listener.
		resumeBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("resume"), mScale);
		resumeBtn.addListener(new InputListener () {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button){
				mScreen.resumeGame();
				remove();
			}
		  });	
		
		skipBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("skip"), mScale);
		skipBtn.addListener(new InputListener () {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			// Advances the tutorial; the cast throws ClassCastException unless the screen is a
			// GamePlayScreenTutorial.
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button){
				((GamePlayScreenTutorial) screen).nextStep();
				remove();
			}
		  });	
		
		// place elements
		setPosition(0, 0);
		
		// add elements
		addActor(lblTitle);
		addActor(lblObjective);
		addActor(lblHint);
		addActor(continueBtn);
		
	}
	
	@Override
    public void setPosition (float x, float y) {
		super.setPosition(x, y);
    	
		// place elements depending on the window's coordinates
    	
    	// label
    	lblTitle.setPosition(874*mScale + mX*mScale, 772*mScale + mY*mScale);
    	lblObjective.setPosition(874*mScale + mX*mScale, (lblTitle.getY()-lblTitle.getHeight()-24*mScale));
    	// The hint drops twice the objective's height plus 24 scaled units below it.
    	lblHint.setPosition(874*mScale + mX*mScale, (lblObjective.getY()-lblObjective.getHeight()*2-24*mScale));
    	// button
    	continueBtn.setPosition(874*mScale + mX*mScale, mY*mScale+100*mScale);
    	// Skip takes the continue button's spot, as continue is removed when skip is attached;
    	// resume sits 179 scaled units above.
    	skipBtn.setPosition(874*mScale + mX*mScale, mY*mScale+100*mScale);
    	resumeBtn.setPosition(874*mScale + mX*mScale, 279*mScale + mY*mScale);

    	// icon
    	icon.setPosition((mX + 100)*mScale, (mY + 100)*mScale);
    }

}
