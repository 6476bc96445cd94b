/*
 * Android ad binding. An AdView banner is loaded, shown and hidden on the UI thread, and Unity Ads
 * plays interstitial and rewarded videos with this object as its listener. The show calls set the
 * reward flag and the saved screen, and onUnityAdsFinish reads them later to decide whether to pay
 * or only restart music. The display density becomes the scale, so the banner size getters return
 * pixels.
 */
package com.briroro;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.audio.Music;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.briroro.screen.AbstractScreen;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AndroidAddsManager extends AddsManager implements IUnityAdsListener {
    private Activity mActivity;
    private AndroidAddsManager mManager;
    AdView mBanner;
    View mMainView;

    public AndroidAddsManager(Activity activity, View mainView, AdView banner)  {
        super(activity.getResources().getDisplayMetrics().density);

        mActivity = activity;
        mBanner = banner;
        mMainView = mainView;
        mManager = this;
        UnityAds.initialize(mActivity, "YOUR_UNITY_GAME_ID", mManager);

    }

    @Override
    public void showAdd300x250(final float x, final float y) {
        // Android views may only be touched on the UI thread, hence runOnUiThread.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mBanner.setVisibility(View.VISIBLE);
                mBanner.setClickable(true);
                mMainView.invalidate();
            }
        });
    }

    @Override
    public void hideAdd300x250() {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mBanner.setVisibility(View.GONE);
                mBanner.setClickable(false);
                mMainView.invalidate();
            }
        });
    }

    @Override
    public void prepareAdd300x250() {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                // Start loading the ad in the background.
                mBanner.loadAd(adRequest);
                // Loading starts here, but the banner stays hidden and unclickable until
                // showAdd300x250.
                mBanner.setVisibility(View.GONE);
                mBanner.setClickable(false);

                mMainView.invalidate();
            }
        });
    }

    
    public float getAddWidth300x250() {
        // For example, density 2 gives 300*2+0.5 = 600.5.
        return 300*mScale+0.5f;
    }

    public float getAddHeight300x250() {
        return 250*mScale+0.5f;
    }

   

   
   
    public void prepareInterstitialAd() {
      
        
    }

    @Override
    public void showInterstitialAd()  {

        
      
        // Skipped while no game is set, since the profile is needed.
        if(mGame!=null) {
            super.showInterstitialAd();
            
            // The interval must be nonzero. With an interval of 3, an ad plays on games 3, 6 and
            // 9.
            if (mGame.getProfile().getGamesPlayed() % mGame.getProfile().getInterstitialAddInterval() == 0) {

                // Marks this show as unpaid, so onUnityAdsFinish neither rewards nor restarts
                // music.
                reward = false;
                if (UnityAds.isReady()) {
                    UnityAds.show(mActivity, "defaultZone");
                }
                
            }
        }

    }

    /**
     * Shared between the show calls and the finish callback; true means the current video is a
     * reward ad.
     */
    private boolean reward = true;

    private AbstractScreen sourceScreen;

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
        // Only a completed view pays; skipped or errored views give nothing but the music that
        // showRewardAd stopped.
        if (state.equals(UnityAds.FinishState.COMPLETED)) {
            if (reward) {
                EarnReward(sourceScreen);
            }

        } else if (reward) {
            resumeMusic();
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }
    @Override
    public void showRewardAd( AbstractScreen sourceScreen) {

        super.showRewardAd(sourceScreen);
        // Kept for EarnReward, which refreshes this screen once the video completes.
        this.sourceScreen = sourceScreen;

        reward = true;
        if (UnityAds.isReady()) {
            UnityAds.show(mActivity, "rewardedVideoZone");
        } else {
            // No video will finish, so the music stopped by the base call is restarted here.
            resumeMusic();
        }

    }

    /**
     * Plays the music again, as EarnReward does, when a reward ad that stopped it pays nothing.
     */
    private void resumeMusic() {
        Music music = mGame.getMusic();
        if (mGame.getProfile().getOptions().isMusicEnabled() && music != null && !music.isPlaying()) {
            music.setLooping(true);
            music.play();
        }
    }
    public boolean IsRewardAdAvailable() {
        // Reports reward ads available only when Unity Ads has a video ready.
        return UnityAds.isReady();
    }

    
}
