/*
 * Checks the game's core rules straight against their classes, with one headless game started for
 * the whole class so resources, screen and profile exist. Stars and rewards go through
 * LevelEvaluator, unlocks through Profile, and damage through a real Box2D world whose contact
 * listener is the game's PunchHandler. Prices and boosters go through SkillsPriceHelper and
 * PlayerHuman. Each test builds its own fighters and data, but the damage test turns on dangerous
 * walls in the shared game's profile and leaves them on.
 */
package com.briroro;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.briroro.helpers.SkillsPriceHelper;
import com.briroro.progress.LevelProgress;
import com.briroro.progress.Profile;
import com.briroro.scenario.Booster;
import com.briroro.scenario.Level;
import com.briroro.scenario.LevelEvaluator;
import com.briroro.screen.GamePlayScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the fights rest on: stars and reward, unlocks, hit and wall damage, skill prices, boosters. */
public class FightRulesTest {
	static StreetFighting game;

	@BeforeClass
	public static void startGame() {
		game = GameTestSupport.start();
	}

	/**
	 * A human fighter with skill values of 3 whose health is set directly, so a test can put it
	 * anywhere in the star bands.
	 */
	static PlayerHuman human(float life) {
		PlayerHuman human = new PlayerHuman(1, 3, 3, 3, Color.WHITE, Color.BLACK);
		human.setLife(life);
		return human;
	}

	@Test
	public void starsFollowTheHealthLeftAndOnlyABetterResultPaysMore() {
		Level level = new Level();
		level.setId(6);
		level.setScenarioId(2);
		// The cases sit on both sides of the thresholds: 81 gives 3 stars and 79 gives 2, 40 gives
		// 2 and 39 gives 1, any health down to 1 still gives 1, and 0 gives none.
		float[] life = { 100, 81, 79, 40, 39, 1, 0 };
		int[] stars = { 3, 3, 2, 2, 1, 1, 0 };
		for (int i = 0; i < life.length; i++)
			assertEquals("life " + life[i], stars[i], LevelEvaluator.evaluateStars(human(life[i]), level));

		// A first win at 50 health (2 stars) on level 6 pays 16; a later win at 90 (3 stars) pays
		// only 8, which fits 8 coins per newly earned star; a loss pays 0 and sets the last stars
		// to 0 but keeps the best 3, leaving 24 credit over 3 tries, 2 of them won.
		LevelProgress progress = LevelEvaluator.evaluateSuccessfulLevel(null, human(50), level, 0);
		assertEquals(6, progress.getLevelId());
		assertEquals(16, progress.getCreditPlus());
		progress = LevelEvaluator.evaluateSuccessfulLevel(progress, human(90), level, 0);
		assertEquals(8, progress.getCreditPlus());
		progress = LevelEvaluator.evaluateUnsuccessfulLevel(progress, human(0), level, 0);
		assertEquals(0, progress.getCreditPlus());
		assertEquals(0, progress.getStarsLast());
		assertEquals(3, progress.getStars());
		assertEquals(24, progress.getCredit());
		assertEquals(3, progress.getTotalTries());
		assertEquals(2, progress.getSuccessfulTries());
	}

	/**
	 * Reuses the level's stored progress when there is one, so won and lost tries on the same
	 * level add up.
	 */
	static void play(Profile profile, int levelId, boolean won) {
		LevelProgress level = profile.getLevelProgress(levelId) != null ? profile.getLevelProgress(levelId) : new LevelProgress(levelId);
		if (won)
			level.incrementSuccessfulTries();
		else
			level.incrementUnsuccessfulTries();
		profile.addLevel(level);
	}

	@Test
	public void theBossAndTheNextScenarioOpenOnlyOnceTheirLevelsAreWon() {
		Profile profile = new Profile();
		// Stands for one scenario's levels: the boss opens once levels 1 to 3 are won, and the
		// next scenario only once all four are.
		ArrayList<Integer> levels = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
		play(profile, 1, true);
		play(profile, 2, true);
		play(profile, 3, false);
		assertFalse(profile.isUnlockedBossFight(1, levels));
		play(profile, 3, true);
		assertTrue(profile.isUnlockedBossFight(1, levels));
		assertFalse(profile.canUnlockScenario(2, levels));
		play(profile, 4, true);
		assertTrue(profile.canUnlockScenario(2, levels));

		// Unlocking returns the new scenario the first time and null for one already held; the
		// call for scenario 3 with a second argument of 2 returns null yet still adds 3 to the
		// list.
		assertEquals(2, profile.unlockScenario(2, 6).getId());
		assertTrue(profile.getScenarios().contains(2));
		assertFalse(profile.canUnlockScenario(2, levels));
		assertNull(profile.unlockScenario(2, 6));
		assertNull(profile.unlockScenario(3, 2));
		assertTrue(profile.getScenarios().contains(3));
	}

	/**
	 * Places the body, gives it a velocity and steps the world half a second at 60 steps per
	 * second so contacts fire, then stops it so the next run starts at rest.
	 */
	static void runInto(World world, Body body, float x, float y, float vx, float vy) {
		body.setTransform(x, y, 0);
		body.setLinearVelocity(vx, vy);
		for (int i = 0; i < 30; i++)
			world.step(1 / 60f, 6, 2);
		body.setLinearVelocity(0, 0);
	}

	@Test
	public void hitsTakeHealthByAttackAndSpeedAndWallsOnlyWhenDangerous() throws InterruptedException {
		ResourcesProvider resources = game.getResourcesProvider();
		// Zero gravity, so bodies stay where the test places them until pushed.
		World world = new World(new Vector2(), true);
		HashMap<Integer, Player> players = new HashMap<Integer, Player>();
		PlayerHuman human = new PlayerHuman(1, 4, 0, 0, Color.WHITE, Color.BLACK);
		PlayerComputer opponent = new PlayerComputer(2, 0, 0, 0, Color.BLUE, Color.BLACK, 1);
		opponent.createPlayerBody(resources, world, 5, 6);
		human.createPlayerBody(resources, world, 9, 6);
		players.put(1, human);
		players.put(2, opponent);
		// The damage rules under test live in this handler; the wall rule follows the game's
		// options, which is why flipping dangerous walls below changes the result.
		world.setContactListener(new PunchHandler(players, (GamePlayScreen) game.getScreen(), game));
		Body fist = new BodyPartStick(0, 0, 0, 0, 0.1f, 0.3f, 90, 1, BodyPart.BodyPartType.ARM_LOWER, resources, world).getBody();
		Body head = new BodyPartHead(0, 0, 0.2f, 1, resources, world).getBody();
		BoxBodyBuilder.CreateEdgeBody(world, BodyDef.BodyType.StaticBody, 1, 0, 1, 2, 0);
		// The sleep only makes sense after the handler exists, since the cooldowns count from its
		// creation.
		Thread.sleep(600); // past both cooldowns, which start with the handler

		// hit 10 + 4^1.5 = 18 against defense 0, at a closing speed of 10: 18 * (0.4 + 0.15 * 10)
		runInto(world, fist, 5, 7, 0, -10);
		// 18 * (0.4 + 1.5) = 34.2 taken from 100, while the human, player 1, keeps full health.
		assertEquals(100 - 34.2f, opponent.getLife(), 0.01f);
		assertEquals(100, human.getLife(), 0);

		// Walls start harmless, so striking the edge costs nothing; once dangerous walls are on,
		// the same run costs 1.9.
		runInto(world, head, 2, 1, -10, 0);
		assertEquals(100, human.getLife(), 0);
		game.getProfile().getOptions().setDangerousWalls(true);
		runInto(world, head, 2, 1, -10, 0);
		assertEquals(100 - 1.9f, human.getLife(), 0.01f);
		world.dispose();
	}

	@Test
	public void skillsCostMoreAtEachLevelAndABoosterRaisesOnlyItsStat() {
		float[] prices = { 5, 15, 25, 40, 55, 75 };
		for (int level = 0; level < prices.length; level++)
			assertEquals(prices[level], SkillsPriceHelper.priceOfUpgrade(level), 0);

		PlayerHuman human = human(100);
		float hit = human.getHit(), speed = human.getSpeed(), defense = human.getDefense();
		assertEquals(75, speed, 0);
		human.setBooster(new Booster(Booster.BoosterType.SPEED, new Vector2(), 0, 7));
		assertEquals(100, human.getSpeed(), 0);
		assertEquals(hit, human.getHit(), 0);
		human.setBooster(new Booster(Booster.BoosterType.ATTACK, new Vector2(), 0, 7));
		assertEquals(10 + (float) Math.pow(8, 1.5), human.getHit(), 0.001f);
		assertEquals(speed, human.getSpeed(), 0);
		human.setBooster(new Booster(Booster.BoosterType.DEFENSE, new Vector2(), 0, 7));
		assertEquals((float) Math.pow(8, 1.5), human.getDefense(), 0.001f);
		human.unsetBooster();
		assertEquals(defense, human.getDefense(), 0);
	}
}
