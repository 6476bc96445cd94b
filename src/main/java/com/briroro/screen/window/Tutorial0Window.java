/*
 * Shows the opening tutorial prompt: an icon on the left, a title and an invitation on the right,
 * and a continue button. Pressing continue casts the screen to GamePlayScreenTutorial, advances it
 * one step and detaches the window, so the screen passed in must be of that type or the cast
 * throws. Null is passed for the player and opponents, which this class never reads.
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

public class Tutorial0Window extends GamePlayWindow {
	
	// components
	MyImage icon;
    MyLabel lblTitle;
    MyLabel lblIntro;
    LongButton resumeBtn;
	
	public Tutorial0Window(StreetFighting game, final GamePlayScreen screen, float x, float y, float width, float height, float scale, int step) {
		super(game, screen, x, y, width, height, scale, null, null);
		
		// icon
		Texture iconTexture = mResourcesProvider.getIcon();
		icon = new MyImage(this, iconTexture);
		// The icon spans 674 units from x 100, ending at 774, 100 units short of the 874 text
		// column.
		icon.setSize(674*mScale, 672*mScale);
		addActor(icon);
		
		// label
		lblTitle = new MyLabel(this, mBigFont, mGame.getLanguagesManager().getString("tutorial"), Align.left); 
		lblTitle.setWidth(674*mScale); // must set width for alignment purpose
		lblIntro = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("take_tutorial"), Align.left);
		lblIntro.setWidth(674*mScale); // must set width for alignment purpose

		// button
		resumeBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("continue"), mScale);
				
		// button listeners
		resumeBtn.addListener(new InputListener () {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			// Advances the tutorial before detaching, so the window is gone once the next step is
			// set up.
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button){
				((GamePlayScreenTutorial) screen).nextStep();
				remove();
			}
		  });	
		
		// place elements
		setPosition(x*scale, y*scale);
		
		// add elements
		addActor(lblTitle);
		addActor(lblIntro);
		addActor(resumeBtn);
		
	}
	
	@Override
    public void setPosition (float x, float y) {
		// Children are placed relative to the group yet still offset by mX and mY, while the
		// constructor also moves the group itself to (x*scale, y*scale).
		super.setPosition(x, y);
    	
		// place elements depending on the window's coordinates
    	
    	// label
    	lblTitle.setPosition(874*mScale + mX*mScale, 772*mScale + mY*mScale);
    	// The intro sits 24 scaled units below the title's bottom edge.
    	lblIntro.setPosition(874*mScale + mX*mScale, (lblTitle.getY()-lblTitle.getHeight()-24*mScale));
    	// button
    	resumeBtn.setPosition(874*mScale + mX*mScale, 100*mScale + mY*mScale);
    	// icon
    	icon.setPosition((mX + 100)*mScale, (mY + 100)*mScale);
    }
	
}
