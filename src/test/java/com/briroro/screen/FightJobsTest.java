/*
 * Plays whole fights through the game's own screens: each test launches the game on a saved
 * profile, taps the real buttons by their text, and reads results from the screens, the stage and
 * the profile file. A fight is ended by calling the same head-hit method the contact handler uses
 * until a fighter's health is gone, then rendering half a second so the death is handled. Private
 * state such as the world, the opponents and the pause flag is read by reflection through field.
 */
package com.briroro.screen;

import static com.briroro.GameTestSupport.*;
import static com.briroro.screen.MenuJobsTest.pin;
import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.briroro.Player;
import com.briroro.PunchHandler;
import com.briroro.StreetFighting;
import com.briroro.progress.LevelProgress;
import com.briroro.progress.Profile;
import com.briroro.scenario.ScenarioHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The fights, each from the game's start through its real buttons and death listener. */
public class FightJobsTest {

	/** A profile past the tutorial with the campaign open, the given scenarios unlocked and levels won. */
	static StreetFighting campaign(int scenarios, int... wonLevels) {
		// Scenario ids from 2 up to the given count are added as unlocked.
		Profile profile = tutorialDone();
		profile.setCampaignOpened(true);
		for (int id = 2; id <= scenarios; id++)
			profile.getScenarios().add(id);
		for (int id : wonLevels) {
			LevelProgress level = new LevelProgress(id);
			level.incrementSuccessfulTries();
			profile.addLevel(level);
		}
		// The profile is saved before the launch so the game starts from it; the campaign button
		// then leads to the map.
		StreetFighting game = launch(profile);
		tap(game, text("campaign"));
		return game;
	}

	static void openPin(StreetFighting game, int id) {
		// Opening a pin may bring up a loading screen, which settle waits out.
		tap(pin(id));
		settle(game);
	}

	static GamePlayScreen fight(StreetFighting game) {
		return (GamePlayScreen) game.getScreen();
	}

	/** Hits the fighter as the world's contact handler does, until its health runs out. */
	static void knockOut(StreetFighting game, int victimId, int attackerId) {
		// The world's contact listener is the fight's PunchHandler, taken by reflection so the hit
		// goes through it.
		PunchHandler punchHandler = (PunchHandler) field(field(fight(game), "mWorld"), "contactListener");
		Player victim = fight(game).getPlayer(victimId);
		// Repeats head hits from the given attacker until health is zero or below.
		while (victim.getLife() > 0)
			victim.incommingPuchToHead(punchHandler, victim.getPosition(), new Vector2(1, 0), victim.getControllableBody(),
					fight(game).getPlayer(attackerId), 4);
		// Half a second of frames lets the game notice the death and show its result.
		render(game, 0.5f);
	}

	@SuppressWarnings("unchecked")
	static void win(StreetFighting game) {
		// Loops over a copy, so the loop holds even if knock-outs change the screen's own list.
		for (Player opponent : new ArrayList<Player>((List<Player>) field(fight(game), "mOpponents")))
			knockOut(game, opponent.getId(), 1);
	}

	static boolean paused(StreetFighting game) {
		return (Boolean) field(game.getScreen(), "mPaused");
	}

	@Test
	public void theTutorialRunsItsStepsAndEndsOnTheMenu() {
		StreetFighting game = start();
		// A new user starts straight in the tutorial.
		GamePlayScreenTutorial tutorial = (GamePlayScreenTutorial) game.getScreen();
		tap(game, text("continue"));
		// Steps 1 to 5 each open paused, waiting for continue; step 4 is won by knocking out the
		// sparring partner, and every other step is left through pause and skip after a resume is
		// checked.
		for (int step = 1; step <= 5; step++) {
			assertEquals(step, field(tutorial, "mTutorialStep"));
			assertTrue(paused(game));
			tap(game, text("continue"));
			assertFalse(paused(game));
			if (step == 4) {
				knockOut(game, 2, 1);
				// the beaten sparring partner is gone from the next step
				assertNull(tutorial.getPlayer(2));
				continue;
			}
			render(game, 1);
			tap(game, "PAUSE");
			tap(game, text("resume"));
			assertFalse(paused(game));
			tap(game, "PAUSE");
			tap(game, text("skip"));
		}
		render(game, 1);
		// The tutorial counts as completed only after the final continue, not when its last step
		// ends.
		assertFalse(savedProfile().isTutorialCompleted());
		tap(game, text("continue"));
		assertTrue(savedProfile().isTutorialCompleted());
		assertTrue(game.getScreen() instanceof MenuScreen);
		render(game, 1);
	}

	@Test
	public void theTutorialLeftBeforeItsEndGoesToTheMenu() {
		StreetFighting game = start();
		((GamePlayScreenTutorial) game.getScreen()).forceFinishGame();
		settle(game);
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertFalse(savedProfile().isTutorialCompleted());
	}

	@Test
	public void aCampaignLevelWonAndLostIsSavedAndItsButtonsLeadOn() {
		StreetFighting game = campaign(1);
		openPin(game, 1);
		tap(game, "LEVEL 1");
		assertTrue(game.getScreen() instanceof GamePlayScreenCampaign);
		// Counted before the win, so the won window can be shown to load no new textures.
		int textures = Texture.getNumManagedTextures();
		knockOut(game, 2, 1);
		// the won window's stars are the scenario's loaded textures
		assertEquals(textures, Texture.getNumManagedTextures());
		LevelProgress level = savedProfile().getLevelProgress(1);
		assertEquals(3, level.getStars());
		assertEquals(1, level.getSuccessfulTries());
		// A first win at full health gives 3 stars and 12 coins, shown as 100% and 12 coins.
		assertEquals(12, savedProfile().getCredit());
		assertNotNull(find("100%"));
		assertNotNull(find("12 " + text("coins")));
		tap(game, text("continue"));
		assertTrue(game.getScreen() instanceof LevelsScreen);

		tap(game, "LEVEL 2");
		// Player 2 knocks out the human, player 1: the try counts, no win is added, and credit
		// stays at 12.
		knockOut(game, 1, 2);
		assertNotNull(find(text("you_lost")));
		level = savedProfile().getLevelProgress(2);
		assertEquals(1, level.getTotalTries());
		assertEquals(0, level.getSuccessfulTries());
		assertEquals(12, savedProfile().getCredit());
		GamePlayScreen lost = fight(game);
		tap(game, text("retry"));
		// Retry builds a new campaign screen rather than reusing the lost one.
		assertNotSame(lost, game.getScreen());
		assertTrue(game.getScreen() instanceof GamePlayScreenCampaign);
		render(game, 1);
	}

	@Test
	public void theBossOpensAfterItsLevelsAndTheLastBossFinishesTheGame() {
		// Levels 1 and 2 are won but not 3, so the boss still leads only to the levels screen.
		StreetFighting game = campaign(1, 1, 2);
		openPin(game, 1);
		tap(game, "BIG BOB");
		assertTrue(game.getScreen() instanceof LevelsScreen);
		tap(game, "LEVEL 3");
		win(game);
		tap(game, text("continue"));
		tap(game, "BIG BOB");
		knockOut(game, 2, 1);
		// Beating the boss unlocks scenario 2 and saves it before continue is tapped.
		assertTrue(savedProfile().getScenarios().contains(2));
		tap(game, text("continue"));
		assertTrue(game.getScreen() instanceof FinishedScenarioScreen);
		tap(game, "SHARE");
		assertTrue(String.valueOf(field(game.getShareManager(), "mCaption")).startsWith("I have completed scenario PLAYGROUND"));
		tap(game, "CONTINUE");
		assertTrue(pin(2) != null && game.getScreen() instanceof MapScreen);
		openPin(game, 2);
		assertEquals(2, ((LevelsScreen) game.getScreen()).mScenario.getId());

		// A second game on six scenarios with levels 21 to 23 won; the boss is tapped by the
		// upper-cased boss name of the entry at index 5 in getScenarios(6).
		game = campaign(6, 21, 22, 23);
		openPin(game, 6);
		tap(game, ScenarioHelper.getScenarios(6).get(5).getBossName().toUpperCase());
		win(game);
		// Winning this last boss marks the game finished, and continue then shows the all-beaten
		// message.
		assertTrue(savedProfile().isGameFinished());
		tap(game, text("continue"));
		assertNotNull(find(text("you_have_beaten_all")));
		tap(game, "CONTINUE");
		assertTrue(game.getScreen() instanceof MapScreen);
	}

	@Test
	public void aQuickFightAgainstTheChosenOpponentsIsWonAndLost() {
		StreetFighting game = launch(tutorialDone());
		tap(game, text("quick_fight"));
		// After tapping -, the fight has three opponents, ids 2 to 4, as the result text and the
		// retry check confirm.
		tap(game, "-");
		tap(game, text("fight"));
		assertTrue(game.getScreen() instanceof GamePlayScreenQuickFight);
		win(game);
		assertNotNull(find((text("you_beat") + " 3 " + text("opponents")).toLowerCase()));
		tap(game, "SHARE");
		assertTrue(String.valueOf(field(game.getShareManager(), "mCaption")).contains("after beating 3 opponents"));
		tap(game, "MENU");
		assertTrue(game.getScreen() instanceof QuickFightScreen);

		tap(game, text("fight"));
		// Opponent 3 knocks out the human, so the quick fight is lost.
		knockOut(game, 1, 3);
		assertNotNull(find(text("you_lost")));
		GamePlayScreen lost = fight(game);
		tap(game, text("retry"));
		assertNotSame(lost, game.getScreen());
		// The retried fight has its opponents back, up to id 4.
		assertNotNull(fight(game).getPlayer(4));
		render(game, 1);
	}

	@Test
	public void pauseResumesRestartsAndLeavesTheFight() {
		StreetFighting game = campaign(1);
		openPin(game, 1);
		tap(game, "LEVEL 1");
		tap(game, "PAUSE");
		assertTrue(paused(game));
		assertNotNull(find(text("game_paused")));
		assertNotNull(find("100%"));
		// mTimeStart stays fixed through a paused second and is later than before once play has
		// resumed.
		float time = (Float) field(game.getScreen(), "mTimeStart");
		render(game, 1);
		assertEquals(time, (Float) field(game.getScreen(), "mTimeStart"), 0);
		tap(game, text("resume"));
		render(game, 1);
		assertTrue((Float) field(game.getScreen(), "mTimeStart") > time);

		GamePlayScreen first = fight(game);
		int textures = Texture.getNumManagedTextures();
		tap(game, "PAUSE");
		tap(game, text("restart"));
		assertNotSame(first, game.getScreen());
		// the fight left behind was disposed: its stage is empty and no textures pile up
		assertEquals(0, ((Stage) field(first, "mStage")).getActors().size);
		assertEquals(textures, Texture.getNumManagedTextures());
		assertFalse(paused(game));
		render(game, 1);
		tap(game, "PAUSE");
		tap(game, text("menu"));
		// Menu from a campaign fight returns to the levels screen.
		assertTrue(game.getScreen() instanceof LevelsScreen);
		render(game, 1);
	}

	@Test
	public void deadFightersFadeOutWhileTheFightGoesOn() {
		StreetFighting game = launch(tutorialDone());
		tap(game, text("quick_fight"));
		tap(game, text("fight"));
		World world = (World) field(game.getScreen(), "mWorld");
		// After four seconds a beaten fighter's 10 bodies are gone from the world, and the fight
		// goes on with no won message while another opponent stands.
		int bodies = world.getBodyCount();
		knockOut(game, 2, 1);
		render(game, 4);
		assertEquals(bodies - 10, world.getBodyCount());
		assertNull(find(text("you_won")));
		knockOut(game, 1, 3);
		render(game, 4);
		assertEquals(bodies - 20, world.getBodyCount());
		// Losing the human ends the fight with the lost message even with an opponent still
		// standing.
		assertNotNull(find(text("you_lost")));
		tap(game, text("menu"));
		// Menu after a quick fight returns to the quick fight screen.
		assertTrue(game.getScreen() instanceof QuickFightScreen);
		render(game, 1);
	}
}
