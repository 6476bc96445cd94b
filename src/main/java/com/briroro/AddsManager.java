/*
 * Base for the game's ad hooks. Platform subclasses supply banner and interstitial display, and
 * this class keeps the shared bookkeeping on the player profile. Reward ads stop the music when
 * shown; EarnReward then pays out, saves, refreshes the screen and restarts the music. setGame
 * must be called before any profile-touching method.
 */
package com.briroro;

import com.badlogic.gdx.audio.Music;
import com.briroro.screen.AbstractScreen;

public  abstract class AddsManager {
 
  public abstract void showAdd300x250(float x,float y);
    
    
    public abstract void hideAdd300x250() ;

    public abstract void prepareAdd300x250();
    public abstract void prepareInterstitialAd();
    
    protected float mScale;
    protected StreetFighting mGame;
    public abstract float getAddWidth300x250() ;
    public abstract float getAddHeight300x250() ;
    
    public AddsManager(float scale) {
      
        super();
          mScale = scale;
    }
    
    /**
     * Counts one game played and persists it. Subclasses call this first, so their interval check
     * sees the new count.
     */
    public void showInterstitialAd() {
       
        mGame.getProfile().setGamesPlayed(mGame.getProfile().getGamesPlayed()+1);
        mGame.persistProfile();
    }
    public float getScale() {
        return mScale;
    }
    public void setScale(float mScale) {
        this.mScale = mScale;
    }
    public StreetFighting getGame() {
        return mGame;
    }
    public void setGame(StreetFighting mGame) {
        this.mGame = mGame;
        
        
    }
    public void InitializeAds() {
        
    }
  
  
    public void showRewardAd(AbstractScreen sourceScreen) {
        Music music = mGame.getMusic();
        if (mGame.getProfile().getOptions().isMusicEnabled() && music != null && music.isPlaying()) {
            music.stop();
        }
    }
    /**
     * Pays credit while boost rounds remain and otherwise grants five boost rounds. For example, 2
     * finished scenarios gives 4*(2+1) = 12 credit.
     */
    public void EarnReward(AbstractScreen sourceScreen) {
        if (mGame.getProfile().getBoostRounds()>0) {
            int credit = 4*(mGame.getProfile().getFinishedScenarios()+1);
            mGame.getProfile().setCredit(mGame.getProfile().getCredit()+credit);
        } else {
            
            mGame.getProfile().setBoostRounds(5);
        }
        mGame.getProfile().setOfferAvailable(false);
        mGame.persistProfile();
        sourceScreen.refreshUI();

        Music music = mGame.getMusic();
        if (mGame.getProfile().getOptions().isMusicEnabled() && music != null && !music.isPlaying()) {
            music.setLooping(true);
            music.play();
        }
        
    }
    /**
     * The base class always answers true; the Android subclass asks the ad library instead.
     */
    public boolean IsRewardAdAvailable() {
        return true;
    }
   

   
}
