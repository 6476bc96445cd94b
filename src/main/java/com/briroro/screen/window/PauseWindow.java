/*
 * Builds the pause popup: the player's health, the opponents' health, and resume, menu and restart
 * buttons. The constructor creates every label and button, lays them out with setPosition(0, 0)
 * only once all exist, and then attaches them. Resume and restart call the screen and then detach
 * this window from its parent, while menu only asks the screen to finish the game. In testing mode
 * the menu and restart buttons are not attached.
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

public class PauseWindow extends GamePlayWindow {
		
	MyLabel lblTitle = new MyLabel(this, mBigFont, mGame.getLanguagesManager().getString("game_paused"), Align.center);
	MyLabel lblHealth1, lblHealth1Val, lblHealth2, lblHealth2Val;
	LongButton resumeBtn, menuBtn, restartBtn;
	
	public PauseWindow(StreetFighting game, final GamePlayScreen screen, float x, float y, float width, float height, float scale, PlayerHuman human, ArrayList<PlayerComputer> opponents) {
		super(game, screen, x, y, width, height, scale, human, opponents);
		

		lblTitle.setWidth(674*mScale); // must set width for alignment purpose
		lblHealth1 = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("your_health"), Align.center);
		
		lblHealth1.setWidth(674*mScale); // must set width for alignment purpose
		// Life fraction shown as a rounded percentage, e.g. 0.734 becomes "73%".
		lblHealth1Val = new MyLabel(this, mBigFont, Math.round(mPlayerHuman.getLifePercentage()*100)+"%", Align.center);
		lblHealth1Val.setWidth(674*mScale); // must set width for alignment purpose
		
		String opponentHealthLabel;
		// Zero or one opponent selects the singular heading, which is then lowercased.
		if (mOpponents.size() <= 1)
			opponentHealthLabel = mGame.getLanguagesManager().getString("opponent_health");
		else
			opponentHealthLabel = mGame.getLanguagesManager().getString("opponents_health");
		
		lblHealth2 = new MyLabel(this, mMediumFont, opponentHealthLabel.toLowerCase(), Align.center);
		lblHealth2.setWidth(674*mScale); // must set width for alignment purpose
		
		String health2ValLabel = "";
		int i = 0;
		// Comma-separated percentages in opponent order; an empty list leaves the value label
		// empty.
		for (Player player : mOpponents){
			if (i > 0){
				health2ValLabel += ", ";
			}
			health2ValLabel += Math.round(player.getLifePercentage()*100)+"%";
			i++;
		}
		lblHealth2Val = new MyLabel(this, mBigFont, health2ValLabel, Align.center);
		lblHealth2Val.setWidth(674*mScale); // must set width for alignment purpose
		resumeBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("resume"), mScale); 
		menuBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("menu"), mScale); 
		restartBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("restart"), mScale);
		
		// button listeners
		resumeBtn.addListener(new InputListener () {
			// touchDown must return true for scene2d to send touchUp to this listener.
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button){
				// Resumes play first, then detaches the window from its parent so it is no longer
				// drawn or hit.
				mScreen.resumeGame();
				remove();
			}
		  });	

		menuBtn.addListener(new InputListener () {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button){
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button){
				// Unlike resume and restart, this listener leaves the window attached.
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
				remove();
			}
		  });	
		
		// place elements
		setPosition(0, 0);
		
		// add elements
		addActor(lblTitle);
		addActor(lblHealth1);
		addActor(lblHealth1Val);
		addActor(lblHealth2);
		addActor(lblHealth2Val);
		addActor(resumeBtn);
		if (!Settings.TESTING_MODE_1)
			addActor(menuBtn);
		if (!Settings.TESTING_MODE_1)
			addActor(restartBtn);
		
	}
	
	@Override
	public void setPosition (float x, float y) {
		super.setPosition(x, y);
			
		// Left column starts at x 100 units plus mX; five labels stack from y 685 plus mY, each at
		// the previous one's y minus its height and a 48 or 24 unit gap.
		lblTitle.setPosition(100*mScale + mX*mScale, 685*mScale + mY*mScale);
		lblHealth1.setPosition(100*mScale + mX*mScale, (lblTitle.getY()-lblTitle.getHeight()-48*mScale));
		lblHealth1Val.setPosition(100*mScale + mX*mScale, (lblHealth1.getY()-lblHealth1.getHeight()-24*mScale));
		lblHealth2.setPosition(100*mScale + mX*mScale, (lblHealth1Val.getY()-lblHealth1Val.getHeight()-48*mScale)); 
		lblHealth2Val.setPosition(100*mScale + mX*mScale, (lblHealth2.getY()-lblHealth2.getHeight()-24*mScale));
		// Buttons are placed around the group's vertical middle, half the camera height, so they
		// ignore mY; 182 and 179 scaled units separate them.
		resumeBtn.setPosition(874*mScale + mX*mScale, (getHeight()/2+116*mScale) );
		
		menuBtn.setPosition(874*mScale + mX*mScale, (getHeight()/2+(-66)*mScale) );
		restartBtn.setPosition(874*mScale + mX*mScale, (getHeight()/2+(-245)*mScale) );
	  }
	
}
