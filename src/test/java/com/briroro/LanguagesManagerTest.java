/*
 * Sets headless files before the first getInstance, since that call loads the strings file once; a
 * known key gives the file's text and an unknown key comes back unchanged.
 */
package com.briroro;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;

import org.junit.Test;

public class LanguagesManagerTest {

	@Test
	public void givesTheFilesTextForAKeyAndTheKeyBackForAnUnknownOne() {
		Gdx.files = new HeadlessFiles();
		LanguagesManager strings = LanguagesManager.getInstance();

		assertEquals("Opponent's health", strings.getString("opponent_health"));
		assertEquals("Finish with at least 40% of health for 2 stars.", strings.getString("2_stars_over"));
		assertEquals("no_such_key", strings.getString("no_such_key"));
	}
}
