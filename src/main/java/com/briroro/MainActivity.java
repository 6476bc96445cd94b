/*
 * Android entry point that hosts the libGDX game in a RelativeLayout with a banner ad placed at
 * its centre. onCreate wires the store, share and ad managers into StreetFighting before the game
 * view is created. It then initialises AppBrain and copies any settings AppBrain supplies into the
 * game's profile, persisting after each one.
 */
package com.briroro;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AndroidApplication {
	
	public static int LEVELS_AVAILABLE = 2;
	/**
	 * Passed to the StreetFighting constructor in onCreate.
	 */
	public static boolean PURCHASED = false;
	private InterstitialAd admobInterstitial;
	private AdView adView;
	
	private RelativeLayout layout;
	
	StreetFighting mGame;
	AndroidAddsManager mAdds;
	AndroidShareManager mShare;
	InAppPurchaseStore mStore;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg= new AndroidApplicationConfiguration();
		
    	layout= new RelativeLayout(this);
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(AdView.LayoutParams.WRAP_CONTENT, AdView.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		mStore = new AndroidInAppPurchaseStore(this);
		mShare = new AndroidShareManager(this);
		mAdds = new AndroidAddsManager(this, layout, adView);
		mGame = new StreetFighting(mStore, mShare, mAdds, PURCHASED);
		
		View gameView= initializeForView(mGame, cfg);
		layout.addView(gameView);
		// Added after the game view, so the banner is drawn on top of it.
		layout.addView(adView, adParams);
		setContentView(layout);
		mAdds.hideAdd300x250();
		
		AppBrain.init(this);
		
		String interstitialAppInterval = AppBrain.getSettings().get("interstitial_app_interval");
		if (interstitialAppInterval != null) {
			// Parsed as an integer with no range check, unlike the two float settings below, which
			// are applied only when positive.
			mGame.getProfile().setInterstitialAddInterval(Integer.parseInt(interstitialAppInterval));
			mGame.persistProfile();
		}
		
		String kickingSpeedMultiplierInterval = AppBrain.getSettings().get("kicking_speed_multiplier_interval");
		if (kickingSpeedMultiplierInterval != null) {
			float value = Float.parseFloat(kickingSpeedMultiplierInterval);
			// A zero or negative value leaves the stored profile setting unchanged.
			if (value > 0) {
				mGame.getProfile().setKickingSpeedMultiplierInterval(value);
				mGame.persistProfile();
			}
		}
		
		String generalSpeedMultiplier = AppBrain.getSettings().get("general_speed_multiplier");
		if (generalSpeedMultiplier != null) {
			float value = Float.parseFloat(generalSpeedMultiplier);
			if (value > 0) {
				mGame.getProfile().setGeneralSpeedMultiplier(value);
				mGame.persistProfile();
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reinstalls the same layout built in onCreate, keeping the game view and banner together.
		setContentView(layout);
	}
}
