/*
 * Runs one campaign level as a fight screen. The constructor takes the level's opponents and
 * boosters, spends one of the profile's boost rounds and saves the profile. A win scores the level
 * into the profile and, when the scenario's levels allow it, unlocks the next scenario before the
 * win window appears; a loss only stores the score. wonGame sets mUnlockedScenario and
 * mGameFinished, and forceFinishGame reads them to pick the next screen. When the level id is a
 * multiple of four, an extra life panel for the first opponent is shown.
 */
package com.briroro.screen;

import com.badlogic.gdx.utils.TimeUtils;
import com.briroro.StreetFighting;
import com.briroro.progress.LevelProgress;
import com.briroro.progress.LogRecord;
import com.briroro.scenario.Level;
import com.briroro.scenario.LevelEvaluator;
import com.briroro.scenario.Scenario;
import com.briroro.screen.component.LifeIndicator;
import com.briroro.screen.window.GamePlayWindow;
import com.briroro.screen.window.LostWindow;
import com.briroro.screen.window.WonWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GamePlayScreenCampaign extends GamePlayScreen {

	LifeIndicator mLifeIndicatorOpponent;
	private Scenario mUnlockedScenario;
	
	private boolean mFinishedScenario = false;
	private boolean mGameFinished = false;
	private Level mLevel;

	/**
	 * 
	 * @param game
	 *            reference to main game class
	 * @param level
	 *            to be played
	 */
	public GamePlayScreenCampaign(StreetFighting game, Level level,
			Scenario scenario) {
		super(game, level.getOpponents(), scenario, true);
		mBoosters = level.getBoosters();
		mLevel = level;
		// mScenario is read after super(...) has run, so the id comes from the scenario passed to
		// the base screen.
		mKickingLevel = mScenario.getId();
		
		// boosti opotrebujem
		int boostRounds = mGame.getProfile().getBoostRounds();
		// A round is taken only when at least one is left, so the count never drops below zero.
		// The profile is saved either way.
		if (  boostRounds > 0){
			mGame.getProfile().setBoostRounds(boostRounds - 1);
		} 
		mGame.persistProfile();
	}
	
	@Override
	public void show() {
		super.show();
		
		/*** panel informujuci o zivotoch protihraca ***/
		if(mLevel.getId() % 4 == 0){
			// The panel tracks only the first opponent. Level ids 0, 4, 8 and so on get it, and
			// all other levels leave the field null.
			mLifeIndicatorOpponent = new LifeIndicator(mResourcesProvider, mOpponents.get(0), mScale, mGame.getResourcesProvider().getMediumFont(mScale));
			mLifeIndicatorOpponent.setSize(590 * mScale, 89 * mScale ); 
			// Places the panel near the top-right corner, with 24 + 157 scaled units of margin on
			// the right and 20 on top, offset by the size of mLifeIndicator.
			mLifeIndicatorOpponent.setPosition( mScreenWidth-mLifeIndicator.getWidth() - 24 *mScale - 157*mScale , mScreenHeight-mLifeIndicator.getHeight()- 20 * mScale);
			mStage.addActor(mLifeIndicatorOpponent);
		}
	}
	
	@Override
	public void updateComponentPositions(){
		super.updateComponentPositions();
		
		// The null check skips levels where show created no opponent panel.
		if(mLifeIndicatorOpponent != null){
			// Recomputed against the camera so the panel stays in the same corner of the visible
			// area. For example, X is the camera's right edge (mCameraPositionX + mCameraWidth/2)
			// minus 181 scaled units minus the panel's width.
			mLifeIndicatorOpponent.setY(mScreenHeight - mCameraHeight/2 + mCameraPositionY - mLifeIndicatorOpponent.getHeight()- 20 * mScale);
			mLifeIndicatorOpponent.setX(mCameraPositionX + mCameraWidth/2 - 24 *mScale - mLifeIndicatorOpponent.getWidth()- 157*mScale);
		}
	}

	  @Override 
	  public void render (float delta) {
		  super.render(delta);
	  }
	
	  /**
	   * Skoncil som hru, vytvor win window
	   * ak sa ma oboznamit o novom scenari, upozorni ho.
	   */
	  @Override
	  public void wonGame(){
		  
		  // vyhodnot uroven z hladiska achievementov
		  
		  LevelProgress progress = LevelEvaluator.evaluateSuccessfulLevel(mGame.getProfile()
				  .getLevelProgress(mLevel.getId()), mPlayerHuman, mLevel, 0L);
		  
		  mGame.getProfile().addLevel(progress);
		  
		  // Unlocking is checked against the next scenario id and the ids of this scenario's
		  // levels.
		  if(mGame.getProfile().canUnlockScenario(mScenario.getId() + 1,
				  mScenario.getLevelsIds())){
			  System.out.println("ma sa odomknut nove scenario");
			  // This branch runs when scenarios are purchased and the next id is past
			  // ALL_SCENARIOS_COUNT. For example, with a count of 5, finishing scenario 5 asks for
			  // id 6.
			  if(mGame.getProfile().isPurchasedScenarios()
					  && mScenario.getId()+1 > StreetFighting.ALL_SCENARIOS_COUNT){
				  System.out.println("hra je na konci a bola zakupena");
				  // to znamena, ze game bud je prave dohrany alebo dohrany bol predtym
				  // potrebujem len zistit, ca je prvykrat unlocknuty
				  if(!mGame.getProfile().isGameFinished()){
					  System.out.println("hra je prvy krat dokoncena");
					  // to znamena, novy scenar musim manualne unlocknut teraz
					  mGame.getProfile().unlockScenario(mScenario.getId() + 1,
							  mGame.getProfile().getAvailableScenarios());
					  mGameFinished = true;
					  mGame.getProfile().setGameFinished(true);  
				  }
			  } else {
				  System.out.println("odomkne sa scenario");
				  mGameFinished = true;
				  mUnlockedScenario = mGame.getProfile().unlockScenario(mScenario.getId() + 1,
					mGame.getProfile().getAvailableScenarios());
			  }
		  } else {
			  System.out.println("nema sa odomknut scenario");  
		  }
		  // Saved once, after every profile change above and before the window is built.
		  mGame.persistProfile();
		  GamePlayWindow wnd = new WonWindow(mGame,this, 142, 142, 1630, 872, mScale, mPlayerHuman, mOpponents, mLevel, progress);
		  mStage.addActor(wnd);
		  mWnd = wnd;
		  
		  // The pause button is taken off so the fight can't be paused behind the result window.
		  mBtnPause.remove();
	  }
	  
	  /**
	   * Skoncil som hru, vytvor lost window
	   */
	  @Override
	  public void lostGame(){
		  // vyhodnot uroven z hladiska achievementov
		  if(mLevel != null){
			  // The score is stored only when a level is set.
			  LevelProgress progress = LevelEvaluator.evaluateUnsuccessfulLevel(mGame.getProfile()
					  .getLevelProgress(mLevel.getId()), mPlayerHuman, mLevel, 0L);
			  mGame.getProfile().addLevel(progress);
			  mGame.persistProfile();
		  }
		  // vytvor okno prehry
		  GamePlayWindow wnd = new LostWindow(mGame,this, 142, 142, 1630, 872, mScale, mPlayerHuman, mOpponents);
		  mStage.addActor(wnd);
		  mWnd = wnd;
		  mBtnPause.remove();
	  }
	  
	  /**
	   * vytvor log record
	   */
	  private LogRecord createLogRecord(){
		  LogRecord r = new LogRecord();
		  r.setPlayerId(mGame.getProfile().getPlayerId());
		  r.setLevelId(mLevel.getId());
		  DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		  r.setTimeStamp(formatter.format(new Date(TimeUtils.millis())));
		  // mTimeStart is treated as seconds and converted to milliseconds. For example, 12.5
		  // becomes 12500.
		  r.setDuration((long)(mTimeStart * 1000));
		  r.setDurationNice(formatter.format(new Date((long)(mTimeStart * 1000))));
		  // The life fraction is scaled and truncated to a whole percentage. For example, 0.456
		  // gives 45.
		  r.setRemainingHealth((int)(mPlayerHuman.getLifePercentage()*100));
		  r.setIncommingHits(mPlayerHuman.getIncommingHits());
		  r.setOutgoingHits(mPlayerHuman.getOutgoingHits());
		  return r;
	  }

	@Override
	public void forceFinishGame() {
		// The screen is disposed before the game switches to the next one.
		this.dispose();
		// Goes back to the level list only when this win neither unlocked a scenario nor finished
		// the game.
		if(mUnlockedScenario == null && !mGameFinished){
			mGame.setLevelsScreen(mScenario);
		} else {
			mGame.setFinishedScenarioScreen(mScenario, mUnlockedScenario);
		}
		// The ad is prepared before the interstitial is shown, and only for profiles that have not
		// removed ads.
		if(!mGame.getProfile().isRemovedAds()){
			mGame.getAddsManager().prepareAdd300x250();
			mGame.getAddsManager().showInterstitialAd();
		}
	}
	
	/**
	 * Vykona restart hracieho levela
	 */
	@Override
	public void restartGame(){
		this.dispose();
		// Builds a fresh screen for the same level, so the constructor runs again and spends
		// another boost round.
		mGame.setGamePlayScreenCampaign(mLevel, mScenario, false, false, false);
	}
}
