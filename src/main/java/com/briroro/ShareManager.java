/*
 * Builds the content of a social share and rewards the player once a share is reported back. Each
 * share method fills the name, caption, description and picture path from the game's profile or
 * the given match data, then calls shareLink, whose body here is empty. A subclass that overrides
 * shareLink therefore reads the fields just set. linkShared adds credit to the profile and saves
 * it. The game reference must be set through setGame, which the StreetFighting constructor does,
 * before any method that reads the profile runs.
 */
package com.briroro;

import com.badlogic.gdx.Gdx;
import com.briroro.progress.LevelProgress;
import com.briroro.progress.Profile;
import com.briroro.scenario.PlayerDefinition;
import com.briroro.scenario.Scenario;

import java.util.ArrayList;

public abstract class ShareManager {
	protected String mLink = "https://play.google.com/store/apps/details?id=com.briroro";
	protected String mPicture;
	protected String mName;
	protected String mDescription;
	protected String mCaption;

	/**
	 * Back-reference to the running game and null until setGame is called; linkShared and
	 * refreshUi depend on it to reach the profile and the current screen.
	 */
	private StreetFighting mGame;

	public enum SharingLink  { APP, SCENARIO_COMPLETED, QUICK_FIGHT, SKILLS };

	public void shareLink() {
		// should be overriden
	}

	/**
	 * Every call adds another 10 credit, so credit 50 becomes 60, then 70 on a second call, and
	 * saves at once so the reward survives a restart. With no game set, the call does nothing.
	 */
	public void linkShared() {
		if (mGame != null) {
			Profile profile = mGame.getProfile();
			profile.setCredit(profile.getCredit() + 10);
			profile.setSharedLink(true);
			mGame.persistProfile();
			mGame.getCurrentScreen().refreshUI();
		}
	}

	// application link
	public void shareAppLink() {
			this.mName = "Street Fighting";
			this.mCaption = "Free ragdoll fighting game for Android";
			this.mDescription = "\"When he was young he was bullied by older guys from school. Now, he is stronger and ready to meet them again. To meet them in a street fight...\"";
			this.mPicture = "data/logo_default.png";
			this.shareLink();
	}

	// skills link
	public void shareSkills() {
			Profile profile = mGame.getProfile();
			this.mName = "Street Fighting";
			this.mDescription = "";
			// With hit 3, defense 2 and speed 5 the caption ends "[Attack 3] [Defense 2] [Speed
			// 5]".
			this.mCaption = "I have gained these fighting SKILLS so far: "
					+ "[Attack " + profile.getHit() 
					+ "] [Defense " + profile.getDefense()
					+ "] [Speed " + profile.getSpeed() + "]";
			this.mPicture = "data/logo_skills.png";
			this.shareLink();
	}

	// finished scenario
	public void shareScenarioCompleted(Scenario scenario) {
			Profile profile = mGame.getProfile();
			this.mName = "Street Fighting";
			this.mCaption = "I have completed scenario "
					+ scenario.getTitle().toUpperCase() + ": ";
			// The description is reset, so the app description of an earlier share does not leak
			// into this one.
			this.mDescription = "";
			// Levels are listed in the order the scenario returns their ids. Level 4 with 2 stars
			// adds "[Level 4 ★★] ", and a level with no saved progress adds "[Level 4 ] ".
			for (int lvl : scenario.getLevelsIds()) {
				LevelProgress progress = profile.getLevelProgress(lvl);
				this.mCaption += "[";
				this.mCaption += "Level " + lvl + " ";
				// The loop stops at 3, so a stored star count above 3 still shows at most three
				// stars.
				for (int j = 1; j <= 3; j++) {
					if (progress != null && progress.getStars() >= j)
						this.mCaption += "\u2605";
				}
				this.mCaption += "] ";
			}
			this.mPicture = "data/logo_won.png";
			this.shareLink();
	}

	public void shareQuickFight(PlayerHuman playerHuman,
			ArrayList<PlayerDefinition> opponentsDefinition) {
			this.mName = "Street Fighting";
			this.mDescription = "";
			// A life percentage of 0.734 becomes "73%". One opponent, and an empty list too, get
			// the singular form.
			this.mCaption = "I have just won a quick fight with "
					+ Math.round(playerHuman.getLifePercentage() * 100)
					+ "% of health after beating "
					+ (opponentsDefinition.size() > 1 ? opponentsDefinition.size() + " opponents: "
							: "1 opponent: ");

			// The counter only keeps a comma away from the first name, e.g. "EASY, HARD, MEDIUM".
			int i = 0;
			for (PlayerDefinition def : opponentsDefinition) {
				if (i > 0)
					this.mCaption += ", ";
				this.mCaption += def.getDifficulty().toString().toUpperCase();
				i++;
			}
			
			this.mPicture = "data/logo_won.png";
			this.shareLink();
	}

	protected StreetFighting getGame() {
		return mGame;
	}

	protected void setGame(StreetFighting game) {
		this.mGame = game;
	}

	/**
	 * Unlike downloadSF2, opening the rating page leaves the profile unchanged.
	 */
	public void rateApp() {
		String appUrl = "https://play.google.com/store/apps/details?id=com.briroro";
		Gdx.net.openURI(appUrl);
	}

	public void downloadSF2() {
		String appUrl = "https://play.google.com/store/apps/details?id=com.undergroundstd.streetfightingmultiplayer";
		Gdx.net.openURI(appUrl);
		// The click flag is saved right away, so it holds even if the app is closed while the
		// store page is open.
		mGame.getProfile().setAdSFClicked(true);
		mGame.persistProfile();
	}

	public void refreshUi() {
		// The current screen can be null because it is tracked apart from the Game's own screen.
		if (mGame.getCurrentScreen() != null) 
			mGame.getCurrentScreen().refreshUI();				
	}
}
