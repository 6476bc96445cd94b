/*
 * Shows the win summary for a quick fight. It lists the health left, how many opponents were
 * beaten and their difficulty levels, with menu, retry and share buttons. The constructor builds
 * the texts from the opponent definitions it is given and wires each button to the screen or the
 * share manager. setPosition stacks the labels downward from a fixed top and places the buttons in
 * a column to the right, reading label heights that exist only after construction.
 */
package com.briroro.screen.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.briroro.PlayerComputer;
import com.briroro.PlayerHuman;
import com.briroro.StreetFighting;
import com.briroro.scenario.PlayerDefinition;
import com.briroro.screen.GamePlayScreen;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;

public class WonWindowQuickFight extends GamePlayWindow {

	
	// === Elements
	
	MyLabel lblTitle;
	MyLabel lblHealth1;
	MyLabel lblHealth1Val;
	MyLabel lblBeat;
	MyLabel lblBeatValue;

	
	
	// === Buttons
	LongButton menuBtn;
	LongButton restartBtn;
	LongButton shareBtn;
	
	/**
	 * Used to count the beaten opponents and to list their difficulties.
	 */
	private ArrayList<PlayerDefinition> mOpponentDefinitions;

	public WonWindowQuickFight(StreetFighting game, final GamePlayScreen screen, 
			float x, float y, float width, float height, float scale, final PlayerHuman human, 
			ArrayList<PlayerComputer> opponents, 
			final ArrayList<PlayerDefinition> opponentDefinitions) {
		
		super(game, screen, x, y, width, height, scale, human, opponents);
		
		mOpponentDefinitions = opponentDefinitions;
		
		lblTitle = new MyLabel(this, mBigFont, mGame.getLanguagesManager().getString("you_won"), Align.center);
		lblTitle.setWidth(674 * mScale);

		lblHealth1 = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("you_finished_with_health"), Align.center);
		lblHealth1.setWidth(674 * mScale);
		lblHealth1Val = new MyLabel(this, mBigFont, "" + Math.round((mPlayerHuman.getLifePercentage() * 100)) + "%", Align.center);
		lblHealth1Val.setWidth(674 * mScale);
		

		String strBeat = "";
		// One opponent or none uses the single-opponent text. Three opponents build "you_beat" + "
		// 3 " + "opponents" from the translated words, and the whole line is then lowercased.
		if (mOpponentDefinitions.size() <= 1) {
			strBeat = mGame.getLanguagesManager().getString("you_beat_one");
		} else {
			strBeat = mGame.getLanguagesManager().getString("you_beat") + " " + mOpponentDefinitions.size() + " " + mGame.getLanguagesManager().getString("opponents");
		}
		
		lblBeat = new MyLabel(this, mMediumFont, strBeat.toLowerCase(), Align.center);
		lblBeat.setWidth(674 * mScale);
		String strBeatValue = "";
		int i = 0;
		// Joins each opponent's difficulty in upper case, separated by commas. Two definitions
		// give "A, B" and an empty list gives an empty label.
		for (PlayerDefinition def : mOpponentDefinitions) {
			if (i > 0) {
				strBeatValue += ", ";
			}
			strBeatValue += def.getDifficulty().toString().toUpperCase();
			i++;
		}
		
		lblBeatValue = new MyLabel(this, mMediumFont, strBeatValue, Align.center);
		lblBeatValue.setWidth(674 * mScale);
		
		
		// === Buttons
		menuBtn = new LongButton(mResourcesProvider, this, mBigFont, "MENU", mScale);
		restartBtn = new LongButton(mResourcesProvider, this, mBigFont, "RETRY", mScale);
		shareBtn = new LongButton(mResourcesProvider, this, mBigFont, "SHARE", mScale);

		menuBtn.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Claiming the touch on touchDown lets scene2d send the matching touchUp to this
				// listener.
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				screen.forceFinishGame();
			}
		});

		restartBtn.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				screen.restartGame();
			}
		});
		
		shareBtn.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Shares the same human and definition list that were passed to the constructor,
				// captured by this listener.
				mGame.getShareManager().shareQuickFight(human, opponentDefinitions);
			}
		});

		addActor(lblTitle);
		addActor(lblHealth1);
		addActor(lblHealth1Val);
		addActor(menuBtn);
		addActor(restartBtn);
		addActor(shareBtn);
		
		addActor(lblBeat);
		addActor(lblBeatValue);
		

	}

	
	@Override
	public void setPosition(float x, float y) {

		super.setPosition(x, y);

		// Y of the title in unscaled units from mY. It is lower than the level win window's top
		// because fewer rows follow.
		float top = 685;

		lblTitle.setPosition(mX * mScale + mScale * 100, mY * mScale + mScale * top);

		lblHealth1.setPosition(mX * mScale + mScale * 100, lblTitle.getY() - lblTitle.getHeight() - mScale * 48);
		lblHealth1Val.setPosition(mX * mScale + mScale * 100, lblHealth1.getY() - lblHealth1.getHeight() - mScale * 24);

		// Beaten opponents
		lblBeat.setPosition(mX * mScale + mScale * 100, lblHealth1Val.getY() - lblHealth1Val.getHeight() - mScale * 48);
		lblBeatValue.setPosition(mX * mScale + mScale * 100, lblBeat.getY() - lblBeat.getHeight() - mScale * 24);
		
		// The three buttons are spaced 182 and 179 units apart, centred around the window's half
		// height.
		menuBtn.setPosition(mX * mScale + mScale * 874, this.getHeight() / 2 + 116 * mScale);
		restartBtn.setPosition(mX * mScale + mScale * 874, this.getHeight() / 2 + -66 * mScale);
		shareBtn.setPosition(mX * mScale + mScale * 874, this.getHeight() / 2 + -245 * mScale);
	}

}
