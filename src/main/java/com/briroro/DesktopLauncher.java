package com.briroro;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in a 960x720 window, with the managers a desktop has: the base store
 * and share manager, and an ads manager with no ad network.
 */
public class DesktopLauncher {

	public static StreetFighting createGame() {
		// Scale 1 and no ad network: every ad call does nothing, sizes are 0, and no reward ad is
		// ever available.
		AddsManager noAds = new AddsManager(1) {
			public void showAdd300x250(float x, float y) {
			}

			public void hideAdd300x250() {
			}

			public void prepareAdd300x250() {
			}

			public void prepareInterstitialAd() {
			}

			public float getAddWidth300x250() {
				return 0;
			}

			public float getAddHeight300x250() {
				return 0;
			}

			public boolean IsRewardAdAvailable() {
				return false;
			}
		};
		// Builds new managers on every call. Tests use this to get the game without opening a
		// window.
		return new StreetFighting(new InAppPurchaseStore() {}, new ShareManager() {}, noAds, false);
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Street Fighting");
		config.setWindowedMode(960, 720);
		// This call runs the game loop, so main returns only when the window closes.
		new Lwjgl3Application(createGame(), config);
	}
}
