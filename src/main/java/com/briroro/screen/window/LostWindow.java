/*
 * Builds the popup shown when the player loses: a title, the opponents' remaining health as
 * percentages, a try-again prompt, and menu and retry buttons. The constructor creates and
 * attaches the actors, and setPosition lays out the labels in a left column and the buttons in a
 * right column. The constructor does not call setPosition, so the children stay unplaced until it
 * is called on the window. Menu asks the screen to finish the game and retry asks it to restart.
 */
package com.briroro.screen.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.briroro.Player;
import com.briroro.PlayerComputer;
import com.briroro.PlayerHuman;
import com.briroro.Settings;
import com.briroro.StreetFighting;
import com.briroro.screen.GamePlayScreen;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;

public class LostWindow extends GamePlayWindow {
	
    /**
     * Field initializers run after the superclass constructor, so mGame and mBigFont are already
     * set here.
     */
    MyLabel lblTitle = new MyLabel(this, mBigFont, mGame.getLanguagesManager().getString("you_lost"), Align.center);
	MyLabel lblHealth2, lblHealth2Val, lblAgain;
	LongButton menuBtn, restartBtn;
	
	public LostWindow(StreetFighting game, final GamePlayScreen screen, float x, float y, float width, float height, float scale, PlayerHuman human, ArrayList<PlayerComputer> opponents) {
		super(game, screen, x, y, width, height, scale, human, opponents);
		
		lblTitle.setWidth(674*mScale); // must set width for alignment purpose

		String health2Label;
		// Zero or one opponent picks the singular text; an empty list also leaves the value label
		// below empty.
		if (mOpponents.size() <= 1)
			health2Label = mGame.getLanguagesManager().getString("your_opponent_health");
		else
			health2Label = mGame.getLanguagesManager().getString("your_opponents_health");
		
		lblHealth2 = new MyLabel(this, mMediumFont, health2Label.toLowerCase(), Align.center);
		lblHealth2.setWidth(674*mScale); // must set width for alignment purpose
		
		String health2ValLabel = "";
		int i = 0;
		// Joins each opponent's life fraction as a rounded percentage, e.g. 0.456 and 0 give "46%,
		// 0%".
		for (Player player : mOpponents){
			if (i > 0){
				health2ValLabel += ", ";
			}
			health2ValLabel += Math.round(player.getLifePercentage()*100)+"%";
			i++;
		}
		lblHealth2Val = new MyLabel(this, mBigFont, health2ValLabel, Align.center);
		lblHealth2Val.setWidth(674*mScale); // must set width for alignment purpose
		lblAgain = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("try_again"), Align.center);
		lblAgain.setWidth(674*mScale); // must set width for alignment purpose
		menuBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("menu"), mScale);
		restartBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("retry"), mScale);
		
		// button listeners
		menuBtn.addListener(new InputListener () {
			// Returning true claims the touch so scene2d delivers the matching touchUp, where the
			// action runs.
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button){
				screen.forceFinishGame();
			}
		  });
		
		restartBtn.addListener(new InputListener () {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button){
				screen.restartGame();
			}
		  });	
		
		// add elements
		addActor(lblTitle);
		addActor(lblHealth2);
		addActor(lblHealth2Val);
		addActor(lblAgain);
		// Testing mode leaves the menu button unattached, though setPosition still places it.
		if (!Settings.TESTING_MODE_1)
			addActor(menuBtn);
		addActor(restartBtn);
		
	}
	
	@Override
	public void setPosition (float x, float y) {
		super.setPosition(x, y);
			
		// Labels stack downward from the title, each set below the previous one's y minus its
		// height and a gap; the value label drops twice the heading's height.
		lblTitle.setPosition(100*mScale + mX*mScale, 680*mScale + mY*mScale);
		lblHealth2.setPosition(100*mScale + mX*mScale, (lblTitle.getY()-lblTitle.getHeight()-48*mScale));
		lblHealth2Val.setPosition(100*mScale + mX*mScale, (lblHealth2.getY()-lblHealth2.getHeight()*2-24*mScale));
		lblAgain.setPosition(100*mScale + mX*mScale, (lblHealth2Val.getY()-lblHealth2Val.getHeight()-48*mScale)); 
		// Buttons are placed from the group's vertical middle, not from mY; retry sits 179 scaled
		// units below menu.
		menuBtn.setPosition(874*mScale + mX*mScale, (getHeight()/2+24*mScale) );
		restartBtn.setPosition(874*mScale + mX*mScale, (getHeight()/2+(-155)*mScale));
	  }
	
}
