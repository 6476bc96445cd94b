/*
 * Checks links between screens and stores that the menu tests do not: the coin shop from the map,
 * a one-time share reward, remove-ads and dangerous walls in options, a locked map pin, the
 * tutorial's booster step and leaving a campaign fight. Tests reach the map through openMap, which
 * skips the intros.
 */
package com.briroro.screen;

import static com.briroro.GameTestSupport.*;
import static com.briroro.screen.MenuJobsTest.pin;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.briroro.StreetFighting;
import com.briroro.progress.Profile;

import org.junit.Test;

public class WiringJobsTest {

	static StreetFighting openMap(Profile profile) {
		// Setting the flag first means the campaign tap lands on the map and not on the intros.
		profile.setCampaignOpened(true);
		StreetFighting game = launch(profile);
		tap(game, text("campaign"));
		return game;
	}

	@Test
	public void theCoinShopOpensFromTheMap() {
		StreetFighting game = openMap(tutorialDone());
		tap(game, "BUY");
		assertTrue(game.getScreen() instanceof CreditScreen);
		back(game);
		assertTrue(game.getScreen() instanceof MapScreen);
	}

	@Test
	public void sharingTheAppFromTheCoinShopPaysOnceAndOtherSharesPayNothing() {
		StreetFighting game = openMap(tutorialDone());
		tap(game, "BUY");
		// The share pays 10 coins once, and its button is then gone, with the first coin pack
		// listed.
		tap(game, "FB");
		assertEquals(10, savedProfile().getCredit());
		assertTrue(savedProfile().isSharedLink());
		assertNull(find("FB"));
		assertNotNull(find(text("pack") + " 1"));

		back(game);
		tap(game, text("level_up"));
		tap(game, "SHARE");
		// A share from the skills screen after that leaves the credit at 10.
		assertEquals(10, savedProfile().getCredit());
	}

	@Test
	public void optionsOfferRemoveAdsAndDangerousWalls() {
		StreetFighting game = launch(tutorialDone());
		tap(game, text("options"));
		// The label carries the uppercased text plus a fixed price, so the find matches it
		// exactly.
		Actor removeAds = find(text("remove_ads").toUpperCase() + " (0.99 EUR)");
		tap(removeAds);
		tap(game, text("dangerous_walls"));
		assertTrue(savedProfile().getOptions().isDangerousWalls());

		// Calls the store's purchase callback directly; the flag is saved and the button is taken
		// off the stage.
		game.getInAppPurchaseStore().itemPurchased("no_ads");
		assertTrue(savedProfile().isRemovedAds());
		assertNull(removeAds.getStage());
	}

	@Test
	public void aLockedPinDoesNotOpen() {
		StreetFighting game = openMap(tutorialDone());
		tap(pin(2));
		settle(game);
		assertTrue(game.getScreen() instanceof MapScreen);
	}

	@Test
	public void theBoosterStepShowsItsOwnTexts() {
		StreetFighting game = start();
		tap(game, text("continue"));
		// Each pass opens a step, pauses and skips it; after four passes the fifth step's
		// objective and hint are on the stage.
		for (int step = 1; step <= 4; step++) {
			tap(game, text("continue"));
			tap(game, "PAUSE");
			tap(game, text("skip"));
		}
		assertNotNull(find(text("objective_5")));
		assertNotNull(find(text("hint_5")));
	}

	@Test
	public void removedAdsHoldAfterACampaignFight() {
		Profile profile = tutorialDone();
		profile.setRemovedAds(true);
		StreetFighting game = openMap(profile);
		tap(pin(1));
		settle(game);
		tap(game, "LEVEL 1");
		assertTrue(game.getScreen() instanceof GamePlayScreenCampaign);
		tap(game, "PAUSE");
		tap(game, text("menu"));
		assertTrue(game.getScreen() instanceof LevelsScreen);
		// Leaving through pause and menu returns to the levels screen and does not count a game
		// played.
		assertEquals(0, savedProfile().getGamesPlayed());
	}
}
