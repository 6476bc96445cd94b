/*
 * Runs a free fight against a supplied list of opponent definitions, with nothing written to the
 * profile. A win or a loss only shows its window and takes away the pause button. With boosters
 * enabled, render refills the booster queue from a generator seeded with the scenario whenever the
 * queue head is empty. Ending the fight stops the music and returns to the quick-fight setup.
 * Restarting builds a new screen with the same opponents, scenario and booster flag.
 */
package com.briroro.screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.TimeUtils;
import com.briroro.BoosterGenerator;
import com.briroro.StreetFighting;
import com.briroro.progress.LogRecord;
import com.briroro.scenario.Booster;
import com.briroro.scenario.PlayerDefinition;
import com.briroro.scenario.Scenario;
import com.briroro.screen.window.GamePlayWindow;
import com.briroro.screen.window.LostWindow;
import com.briroro.screen.window.WonWindowQuickFight;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GamePlayScreenQuickFight extends GamePlayScreen {
	
	private BoosterGenerator mBoosterGenerator;
	private boolean mBoostersEnabled;

	public GamePlayScreenQuickFight(StreetFighting game, ArrayList<PlayerDefinition> opponentDefinitions, Scenario scenario, boolean boostersEnabled) {
		super(game, opponentDefinitions, scenario, false);
		mBoosterGenerator = new BoosterGenerator(scenario);
		mBoostersEnabled = boostersEnabled; 
	}

	/**
	 * Skoncil som hru, vytvor win window
	 */
	@Override
	public void wonGame(){
		// vytvor okno vyhry
		GamePlayWindow wnd = new WonWindowQuickFight(mGame,this, 142, 142, 1630, 872, mScale, mPlayerHuman, mOpponents, mOpponentDefinitions);
		mStage.addActor(wnd);
		mWnd = wnd;

		mBtnPause.remove();
	}

	/**
	 * Skoncil som hru, vytvor lost window
	 */
	@Override
	public void lostGame(){
		// vytvor okno prehry
		GamePlayWindow wnd = new LostWindow(mGame,this, 142, 142, 1630, 872, mScale, mPlayerHuman, mOpponents);
		mStage.addActor(wnd);
		mWnd = wnd;

		mBtnPause.remove();
	}
	
	@Override
	public void render (float delta) {
		super.render(delta);
		// Runs after the base render each frame. A new booster is generated only when peek returns
		// null, so the queue is refilled one booster at a time, timed by the elapsed mTimeStart.
		if(mBoostersEnabled){
			Booster nextBooster  = mBoosterQueue.peek();
			if(nextBooster == null){
				mBoosterQueue.add(mBoosterGenerator.generateBooster(mTimeStart));
			}
		}
	}

	@Override
	public void forceFinishGame() {
		Music music = mGame.getMusic();
		// The music is stopped before disposal, so it doesn't carry on into the setup screen.
		music.stop();
		this.dispose();
		mGame.setQuickFightScreen();
		// The ad is prepared, then shown, only when the profile has not removed ads.
		if(!mGame.getProfile().isRemovedAds()){
			mGame.getAddsManager().prepareAdd300x250();
			mGame.getAddsManager().showInterstitialAd();
		}
	}
	
	/**
	 * Unlike the campaign record, this one has no level id. It stores the player, the opponents
	 * and their count, taken from the definitions list.
	 */
	private LogRecord createLogRecord(){
		LogRecord r = new LogRecord();
		r.setPlayerId(mGame.getProfile().getPlayerId());
		r.setPlayer(mPlayerHuman);
		r.setPlayers(mOpponentDefinitions.size());
		r.setPlayerDefinitions(mOpponents);
		
		DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		r.setTimeStamp(formatter.format(new Date(TimeUtils.millis())));
		r.setDuration((long)(mTimeStart * 1000));
		r.setDurationNice(formatter.format(new Date((long)(mTimeStart * 1000))));
		// The life fraction is scaled and truncated. For example, 0.73 becomes 73.
		r.setRemainingHealth((int)(mPlayerHuman.getLifePercentage()*100));
		r.setIncommingHits(mPlayerHuman.getIncommingHits());
		r.setOutgoingHits(mPlayerHuman.getOutgoingHits());
		return r;
	}
	
	/**
	 * Vykona restart hracieho levela
	 */
	@Override
	public void restartGame(){
		this.dispose();
		// The booster flag is passed on, so the restarted fight keeps the same booster mode.
		mGame.setGamePlayScreenQuickFight(mOpponentDefinitions, mScenario, mBoostersEnabled, false, false, false);
	}
	
}
