/*
 * Drives the whole game from the menu through GameTestSupport helpers, tapping widgets by label or
 * by field and then checking which screen is current and what the saved profile holds. Each test
 * builds a profile, launches on it and follows one path: first launch and tutorial, the rate
 * prompt, campaign intros, map and levels, skills, options, quick fight setup, links, EULA, the
 * back key and a corrupt profile file. Launches without an argument reuse the saved profile, so
 * launch counts and flags carry over between launches within one test.
 */
package com.briroro.screen;

import static com.briroro.GameTestSupport.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.briroro.PlayerComputer.PlayerDifficulty;
import com.briroro.StreetFighting;
import com.briroro.progress.Profile;
import com.briroro.screen.component.MapPinButton;

import org.junit.Test;

public class MenuJobsTest {

	/**
	 * Scans the stage's top-level actors in order and returns the first map pin with this id, or
	 * null if none is there; WiringJobsTest uses it too.
	 */
	static Actor pin(int id) {
		for (Actor actor : stage().getActors())
			if (actor instanceof MapPinButton && ((MapPinButton) actor).getId() == id)
				return actor;
		return null;
	}

	@Test
	public void aFreshProfileOpensTheTutorialAndIsNotCountedAsALaunch() {
		StreetFighting game = start();
		// A profile with the tutorial not done goes straight into the tutorial, and that start
		// leaves the saved launch count at 0.
		assertTrue(game.getScreen() instanceof GamePlayScreenTutorial);
		assertFalse(savedProfile().isTutorialCompleted());
		assertEquals(0, savedProfile().getAppLaunches());
	}

	@Test
	public void aDoneTutorialOpensTheMenuAndCountsTheLaunch() {
		StreetFighting game = launch(tutorialDone());
		assertEquals(MenuScreen.class, game.getScreen().getClass());
		// The launch is counted on the saved profile, so a stored count of 0 becomes 1.
		assertEquals(1, savedProfile().getAppLaunches());
	}

	@Test
	public void theRateScreenComesAtTwoFiveEightUntilRated() {
		Profile profile = tutorialDone();
		// Each counted launch adds one, so from a stored 2 the launches here start from 2, 3, 4
		// and 5, and the rate screen shows only at 2 and 5.
		profile.setAppLaunches(2);
		StreetFighting game = launch(profile);
		assertTrue(game.getScreen() instanceof RateAppScreen);
		tap(game, text("later"));
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertFalse(savedProfile().isRated());

		assertTrue(launch().getScreen() instanceof MenuScreen);
		launch();
		game = launch();
		assertTrue(game.getScreen() instanceof RateAppScreen);
		tap(game, text("rate"));
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertTrue(savedProfile().isRated());
		// The first URI opened in this test is the one the rate tap opened, and it must carry the
		// app id.
		assertTrue(openedUris.get(0).contains("id=com.briroro"));

		profile = tutorialDone();
		profile.setAppLaunches(8);
		game = launch(profile);
		// Stored 8 is the next point in the series; refusing with no_thanks marks the profile
		// rated just as rating does.
		tap(game, text("no_thanks"));
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertTrue(savedProfile().isRated());
		profile = savedProfile();
		// With the rated flag set, the next point in the series at 11 opens the menu and the
		// prompt does not show again.
		profile.setAppLaunches(11);
		assertTrue(launch(profile).getScreen() instanceof MenuScreen);
	}

	@Test
	public void theCampaignOpensThroughBothIntrosOnceThenGoesStraightToTheMap() {
		StreetFighting game = launch(tutorialDone());
		tap(game, text("campaign"));
		assertTrue(game.getScreen() instanceof CampaignIntroScreen1);
		tap(game, "CONTINUE");
		assertTrue(game.getScreen() instanceof CampaignIntroScreen2);
		tap(game, "CONTINUE");
		assertTrue(game.getScreen() instanceof MapScreen);
		// The campaign-opened flag is saved only after both intros, and it makes the next campaign
		// tap skip them.
		assertTrue(savedProfile().isCampaignOpened());

		tap(game, "BACK");
		tap(game, text("campaign"));
		assertTrue(game.getScreen() instanceof MapScreen);
	}

	@Test
	public void aMapPinOpensItsLevelsWithTheBossRowLocked() {
		Profile profile = tutorialDone();
		profile.setCampaignOpened(true);
		StreetFighting game = launch(profile);
		tap(game, text("campaign"));
		tap(pin(1));
		settle(game);
		assertTrue(game.getScreen() instanceof LevelsScreen);
		assertNotNull(find("LEVEL 1"));

		// The boss row is locked, so tapping it keeps the levels screen current.
		tap(game, "BIG BOB");
		assertTrue(game.getScreen() instanceof LevelsScreen);
		tap(game, "BACK");
		assertTrue(game.getScreen() instanceof MapScreen);
	}

	@Test
	public void skillsRiseForCoinsAndAreRefusedWithoutEnough() {
		Profile profile = tutorialDone();
		profile.setCampaignOpened(true);
		// Fifteen coins cover three rises at five each; the fourth tap on attack finds 0 coins and
		// leaves hit at 1.
		profile.setCredit(15);
		StreetFighting game = launch(profile);
		tap(game, text("campaign"));
		tap(game, text("level_up"));
		SkillsScreen skills = (SkillsScreen) game.getScreen();
		tap((Actor) field(skills, "btnAttack"));
		tap((Actor) field(skills, "btnDefense"));
		tap((Actor) field(skills, "btnSpeed"));
		tap((Actor) field(skills, "btnAttack"));

		profile = savedProfile();
		assertEquals(1, profile.getHit());
		assertEquals(1, profile.getDefense());
		assertEquals(1, profile.getSpeed());
		assertEquals(0, profile.getCredit());
	}

	@Test
	public void optionsAreSavedAndTheTutorialRestarts() {
		StreetFighting game = launch(tutorialDone());
		tap(game, text("options"));
		tap(game, text("sounds"));
		tap(game, text("music"));
		tap(game, text("vibrations"));
		Profile profile = savedProfile();
		// Sound and music start on and each tap turns one off; vibrations ends up on, so it
		// started off.
		assertFalse(profile.getOptions().isSoundsEnabled());
		assertFalse(profile.getOptions().isMusicEnabled());
		assertTrue(profile.getOptions().isVibrationsEnabled());

		// The tutorial button shows its text in upper case, so the lookup uppercases it too.
		tap(game, text("tutorial").toUpperCase());
		assertTrue(game.getScreen() instanceof GamePlayScreenTutorial);
	}

	@Test
	public void theQuickFightSetupSavesSlotsScenarioAndBoosters() {
		Profile profile = tutorialDone();
		// Scenario 2 must be unlocked, or tapping the scenario name cannot move to it.
		profile.getUnlockedScenarios().add(2);
		StreetFighting game = launch(profile);
		tap(game, text("quick_fight"));
		assertTrue(game.getScreen() instanceof QuickFightScreen);
		// The minus tap sets the player in slot 2 to EASY.
		tap(game, "-");
		tap(game, "PLAYGROUND");
		tap(game, text("skill_boosters"));

		profile = savedProfile();
		assertEquals(PlayerDifficulty.EASY, profile.getQuickFightDefinition().getPlayers().get(2));
		assertEquals(2, profile.getQuickFightDefinition().getScenario());
		assertFalse(profile.getQuickFightDefinition().isBoostersEnabled());
		assertNotNull(find("RAVEN HOSTEL"));
	}

	@Test
	public void thePromoImageAndTheFacebookIconOpenTheirAddresses() {
		StreetFighting game = launch(tutorialDone());
		Actor promo = null;
		for (Actor actor : stage().getActors())
			if (actor instanceof Image && actor.getListeners().size > 0)
				promo = actor;
		tap(promo);
		assertTrue(openedUris.get(0).contains("streetfightingmultiplayer"));
		assertTrue(savedProfile().isAdSFClicked());
		// After the tap the promo is gone from the stage.
		assertNull(promo.getStage());

		tap(game, "FB");
		assertTrue(openedUris.get(1).contains("facebook.com"));
	}

	@Test
	public void theEulaGoesToTheMenu() {
		StreetFighting game = launch(tutorialDone());
		game.setEulaAppScreen();
		settle(game);
		assertTrue(game.getScreen() instanceof EulaScreen);
		tap(game, text("ok"));
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void theBackKeyGoesWhereEachScreenSays() {
		StreetFighting game = launch(tutorialDone());
		// Back on the menu keeps the menu.
		back(game);
		assertTrue(game.getScreen() instanceof MenuScreen);
		tap(game, text("campaign"));
		back(game);
		assertTrue(game.getScreen() instanceof MenuScreen);
		tap(game, text("options"));
		back(game);
		assertTrue(game.getScreen() instanceof MenuScreen);
		tap(game, text("quick_fight"));
		back(game);
		assertTrue(game.getScreen() instanceof MenuScreen);

		Profile profile = savedProfile();
		profile.setCampaignOpened(true);
		// A fresh launch with the campaign already opened skips the intros, so back can be checked
		// from the skills and levels screens.
		game = launch(profile);
		tap(game, text("campaign"));
		tap(game, text("level_up"));
		back(game);
		assertTrue(game.getScreen() instanceof MapScreen);
		tap(pin(1));
		settle(game);
		back(game);
		assertTrue(game.getScreen() instanceof MapScreen);
		back(game);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void anUnreadableProfileIsReplacedByAFreshOne() {
		start();
		// Overwrites the saved profile with text that is not valid JSON; the next launch must fall
		// back to a fresh profile with one unlocked scenario and the tutorial.
		Gdx.files.local(PROFILE_FILE).writeString("{ not json", false);
		StreetFighting game = launch();
		assertTrue(game.getScreen() instanceof GamePlayScreenTutorial);
		assertEquals(1, savedProfile().getUnlockedScenarios().size());
	}
}
