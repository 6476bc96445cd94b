/*
 * Drives a step-by-step tutorial on top of the fight screen. mTutorialStep selects both the window
 * that show opens and the objective that renderMiddleLayer checks each frame. Each show call
 * rebuilds the base screen and adds the step's extra object: a wall target at step 3, an opponent
 * with life 50 at step 4, or a speed booster at step 5. It then pauses behind that step's window.
 * nextStep increments the counter and calls show again, and per-step counters track progress
 * inside a step. A won fight advances a step, and a lost one replays the current step through
 * show.
 */
package com.briroro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.briroro.BodyPartTarget;
import com.briroro.PlayerComputer;
import com.briroro.StreetFighting;
import com.briroro.helpers.ColorHelper;
import com.briroro.scenario.Booster;
import com.briroro.scenario.PlayerDefinition;
import com.briroro.scenario.Scenario;
import com.briroro.screen.window.GamePlayWindow;
import com.briroro.screen.window.Tutorial0Window;
import com.briroro.screen.window.Tutorial1Window;
import com.briroro.screen.window.Tutorial2Window;
import com.briroro.screen.window.Tutorial3Window;
import com.briroro.screen.window.Tutorial4Window;
import com.briroro.screen.window.Tutorial5Window;
import com.briroro.screen.window.Tutorial6Window;

public class GamePlayScreenTutorial extends GamePlayScreen {

	/**
	 * Created at step 3, then moved by moveTarget.
	 */
	private BodyPartTarget mTarget;
	/**
	 * Set by a head punch at step 3 and cleared in renderMiddleLayer, so the target moves during
	 * rendering rather than inside the hit callback.
	 */
	private boolean mMoveTarget = false;
	private int mTutorialStep = 0;
	private int mObjective1Step = 0; // 3 kroky kvoli 3 cielom
	/**
	 * Counts head hits at step 3. The first moves the target and the second advances the step.
	 */
	private int mObjective3Step = 0;
	/**
	 * 0 waits for the player to hold a booster, 1 waits until the player no longer holds one, and
	 * 2 advances the step.
	 */
	private int mObjective5Step = 0;
	private float mObjective2Angle = 0f;
	
	/**
	 * 
	 * @param game
	 *            reference to main game class
	 * @param scenario
	 *            scenario of the tutorial
	 */
	public GamePlayScreenTutorial(StreetFighting game, Scenario scenario) {
		super(game, null, scenario, false);
	}

	@Override
	public void show() {
		super.show();

		// tu sa vytvori to ktore okno treba
		if (mTutorialStep == 0) {
			// Steps 0 to 5 all pause behind their own window. pauseGame needs mWnd assigned first.
			mWnd = createProperWindow();
			pauseGame();
		} else if (mTutorialStep == 1) {
			mWnd = createProperWindow();
			pauseGame();
		} else if (mTutorialStep == 2) {
			mWnd = createProperWindow();
			pauseGame();
		} else if (mTutorialStep == 3) {
			/** vytvor target na steny **/
			mTarget = new BodyPartTarget(9, 5, 0.5f, mResourcesProvider,
					mWorldToPix, mScale, mWorld);
			mStageEffects.addActor(mTarget);
			mWnd = createProperWindow();
			pauseGame();
		} else if (mTutorialStep == 4) {
			/** vytvor counter protihraca **/
			PlayerDefinition def = new PlayerDefinition(-5, -10, -5, 2f,
					ColorHelper.PlayerColor.BLUE, ColorHelper.PlayerColor.BLACK);
			PlayerComputer opponent = new PlayerComputer(2, def, 1);
			// Placed at world position (7, 3).
			opponent.createPlayerBody(mResourcesProvider, mWorld, 7, 3);
			opponent.setOpponent(mPlayerHuman);
			// Registered so its death reaches this screen, which ends the fight at this step.
			opponent.registerPlayersDeathListener(this);
			opponent.setLife(50f);
			mOpponents.add(opponent);
			// Added to both the opponent list and the id-keyed player map.
			mPlayers.put(opponent.getId(), opponent);
			
			mWnd = createProperWindow();
			pauseGame();
		} else if (mTutorialStep == 5) {
			/** ukaz use pre doping **/
			Booster booster = new Booster(Booster.BoosterType.SPEED, new Vector2(7f, 4f),
					1, 100);
			booster.setEffectDuration(5);
			mBoosterQueue.add(booster);
			
			mWnd = createProperWindow();
			pauseGame();
		} else if (mTutorialStep == 6) {
			/** gratuluj k presunu na druhu fazu hry **/
			GamePlayWindow wnd = new Tutorial6Window(mGame, this, 142, 142,
					1630, 872, mScale, mTutorialStep);
			mStage.addActor(wnd);

			mBtnPause.remove();
		}
	}

	@Override
	public void renderMiddleLayer() {
		/** cielove krizy a splnenie krokov **/
		if (mTutorialStep == 0) { // uvod do hry

		} else if (mTutorialStep == 1) { // cielove krizy
			// Each zone is a translucent green circle of radius 1.5 world units, scaled to pixels.
			// The torso has to enter the 2 by 2 square around the centre, so for (9, 5), x must be
			// in (8, 10) and y in (4, 6), with the bounds exclusive.
			if (mObjective1Step == 0) {
				// Blending is turned on for the 0.4 alpha and off again right after, so later
				// drawing stays opaque.
				Gdx.gl.glEnable(GL20.GL_BLEND); // pre priesvitnost
				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				shapeRenderer.identity();
				shapeRenderer.scale(mWorldToPix, mWorldToPix, 0);
				shapeRenderer.setColor(0.47f, 0.8f, 0.18f, 0.4f);
				shapeRenderer.circle(9, 5, 1.5f, 24);
				shapeRenderer.end();
				Gdx.gl.glDisable(GL20.GL_BLEND);

				Vector2 position = mPlayerHuman.getPlayerBody().getTorso()
						.getPosition();
				if (position.x < 10 && position.x > 8 && position.y < 6
						&& position.y > 4) {
					mObjective1Step++;
				}
			} else if (mObjective1Step == 1) {
				Gdx.gl.glEnable(GL20.GL_BLEND); // pre priesvitnost
				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				shapeRenderer.identity();
				shapeRenderer.scale(mWorldToPix, mWorldToPix, 0);
				shapeRenderer.setColor(0.47f, 0.8f, 0.18f, 0.4f);
				shapeRenderer.circle(3, 3, 1.5f, 24);
				shapeRenderer.end();
				Gdx.gl.glDisable(GL20.GL_BLEND);

				Vector2 position = mPlayerHuman.getPlayerBody().getTorso()
						.getPosition();
				if (position.x < 4 && position.x > 2 && position.y < 4
						&& position.y > 2) {
					mObjective1Step++;
				}
			} else if (mObjective1Step == 2) {
				Gdx.gl.glEnable(GL20.GL_BLEND); // pre priesvitnost
				shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				shapeRenderer.identity();
				shapeRenderer.scale(mWorldToPix, mWorldToPix, 0);
				shapeRenderer.setColor(0.47f, 0.8f, 0.18f, 0.4f);
				shapeRenderer.circle(7, 7, 1.5f, 24);
				shapeRenderer.end();
				Gdx.gl.glDisable(GL20.GL_BLEND);

				Vector2 position = mPlayerHuman.getPlayerBody().getTorso()
						.getPosition();
				if (position.x < 8 && position.x > 6 && position.y < 8
						&& position.y > 6) {
					mObjective1Step++;
				}
			} else {
				// posun na dalsi krok
				nextStep();
			}
		} else if (mTutorialStep == 2) { // sprav otocku v cielovej oblasti
			Gdx.gl.glEnable(GL20.GL_BLEND); // pre priesvitnost
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.identity();
			shapeRenderer.scale(mWorldToPix, mWorldToPix, 0);
			shapeRenderer.setColor(0.47f, 0.8f, 0.18f, 0.4f);
			shapeRenderer.circle(6, 4, 3.5f, 36);
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);

			Body body = mPlayerHuman.getPlayerBody().getTorso();
			Vector2 position = mPlayerHuman.getPlayerBody().getTorso()
					.getPosition();
			// Box2D keeps adding up a body's angle without wrapping it, so a value above 2π means
			// more than one full turn. The position check is the square x in (3, 9) and y in (1,
			// 7), which lies a little inside the drawn circle.
			if (Math.abs(body.getAngle()) > 2 * Math.PI && position.x < 9
					&& position.x > 3 && position.y < 7 && position.y > 1) {
				// posun na dalsi krok
				nextStep();
			}
		} else if (mTutorialStep == 3) { // cielove steny
			if (mMoveTarget) {
				moveTarget();
				mMoveTarget = false;
			}
		} else if (mTutorialStep == 4) { // counter protihraca

		} else if (mTutorialStep == 5) { // ukaz use pre doping
			// Advancing needs both steps: first the booster is picked up, then it is used up.
			if (mObjective5Step == 0) {
				if (mPlayerHuman.getBooster() != null) {
					mObjective5Step++;
				}
			} else if (mObjective5Step == 1) {
				if (mPlayerHuman.getBooster() == null) {
					mObjective5Step++;
				}
			} else if (mObjective5Step == 2) {
				// posun na dalsi krok
				nextStep();
			}
		}
	}

	/**
	 * Pozastavi hru a zobrazi aktualne okno tutorialu.
	 */
	@Override
	public void pauseGame() {
		// Unlike a normal pause, this puts the current tutorial window on the stage instead of a
		// pause menu.
		mPaused = true;
		mStage.addActor(mWnd);
		mBtnPause.remove();
	}

	/**
	 * Vytvori okno pre aktualny krok tutorialu.
	 */
	public GamePlayWindow createProperWindow() {
		// Returns null for any step outside 0 to 6.
		GamePlayWindow wnd = null;
		if (mTutorialStep == 0) {
			wnd = new Tutorial0Window(mGame, this, 142, 142, 1630, 872, mScale,
					mTutorialStep);
		} else if (mTutorialStep == 1) {
			wnd = new Tutorial1Window(mGame, this, 142, 142, 1630, 872, mScale,
					mTutorialStep);
		} else if (mTutorialStep == 2) {
			wnd = new Tutorial2Window(mGame, this, 142, 142, 1630, 872, mScale,
					mTutorialStep);
		} else if (mTutorialStep == 3) {
			wnd = new Tutorial3Window(mGame, this, 142, 142, 1630, 872, mScale,
					mTutorialStep);
		} else if (mTutorialStep == 4) {
			wnd = new Tutorial4Window(mGame, this, 142, 142, 1630, 872, mScale,
					mTutorialStep);
		} else if (mTutorialStep == 5) {
			wnd = new Tutorial5Window(mGame, this, 142, 142, 1630, 872, mScale,
					mTutorialStep);
		} else if (mTutorialStep == 6) {
			wnd = new Tutorial6Window(mGame, this, 142, 142, 1630, 872, mScale,
					mTutorialStep);
		}
		return wnd;
	}
	
	@Override
	public void wonGame() {
		// The fight only counts at step 4, where the opponent exists, and winning it moves on to
		// the booster step.
		nextStep();
	}

	@Override
	public void lostGame() {
		// znovu to ukazem
		show();
	}

	@Override
	public void forceFinishGame() {
		this.dispose();
		mGame.setMenuScreen();
	}

	public void nextStep() {
		// There is no upper bound. Past step 6, show adds nothing beyond the base screen.
		mTutorialStep++;
		show(); // nech ukaze nove okno
	}

	@Override
	public void onPunchToHead(Vector2 position, float strength) {
		// The hit position and strength are ignored at step 3. Head punches at any step other than
		// 3 or 4 do nothing at all.
		if (mTutorialStep == 3) { // cielove do steny
			mMoveTarget = true;
		} else if (mTutorialStep == 4) { // boj s protihracom
			super.onPunchToHead(position, strength);
		}
	}

	private void moveTarget() {
		// The first hit moves the target to world (3, 3), and the second hit finishes step 3. The
		// counter is incremented in both cases.
		if (mObjective3Step == 0) {
			mTarget.setPosition(3, 3);
		} else if (mObjective3Step == 1) {
			nextStep();
		}
		mObjective3Step++;
	}

	
	@Override
	public void resumeGame() {
		mPaused = false;
		// Puts back the pause button that pauseGame removed.
		mStage.addActor(mBtnPause);
	}
	
}
