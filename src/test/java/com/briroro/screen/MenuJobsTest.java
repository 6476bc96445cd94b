package com.briroro.screen;

import static com.briroro.GameTestSupport.*;
import static org.junit.Assert.*;

import com.briroro.StreetFighting;

import org.junit.Test;

public class MenuJobsTest {

	@Test
	public void aFreshProfileOpensTheTutorial() {
		StreetFighting game = start();
		assertTrue(game.getScreen() instanceof GamePlayScreenTutorial);
		assertFalse(savedProfile().isTutorialCompleted());
	}
}
