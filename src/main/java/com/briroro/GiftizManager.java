/*
 * Tracks a one-time mission on the game's profile: isMissionCompleted checks that levels "1" and
 * "2" each have a successful try, and CompletedMission records completion once.
 */
package com.briroro;

import com.briroro.progress.Profile;

public class GiftizManager {
	private StreetFighting mGame;
	
	public int getStatus() {
		return 0;
	}
	
	public void CompletedMission() {
		// The flag stops repeats: the profile is persisted and the hook runs only on the first
		// call.
		if (!getGame().getProfile().isGiftizMissionCompleted()) {
			getGame().getProfile().setGiftizMissionCompleted(true);
			getGame().persistProfile();
			
			CompletedMissionHook();
		}
	}

	public void CompletedMissionHook() {
	}

	public boolean isMissionCompleted(Profile profile) {
		// all levels must be completed with at least one successful try
		boolean missionCompleted = true;
		for (int i = 1; i <= 2; i++) {
			if (!profile.getLevels().containsKey(Integer.toString(i))) {
				missionCompleted = false;
			} else {
				if (profile.getLevels().get(Integer.toString(i)).getSuccessfulTries() == 0)
					missionCompleted = false;
			}
		}
		return missionCompleted;
	}
	
	public void buttonClick() {
	}

	
	protected StreetFighting getGame() {
		return mGame;
	}

	protected void setGame(StreetFighting mGame) {
		this.mGame = mGame;
	}
}
