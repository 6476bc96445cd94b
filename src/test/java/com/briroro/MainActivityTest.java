/*
 * Starts MainActivity under Robolectric and checks how it joins the game to Android: the layout,
 * the three managers linked both ways, remote settings copied into the saved profile, share
 * intents, banner and video ads, and store purchases. Each test builds a fresh activity, and clean
 * runs before and after each test so no profile file or remote setting carries over. Results are
 * read both from the live game profile and from the file through ProfileHelper.loadProgress, which
 * shows what was saved.
 */
package com.briroro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.appbrain.AppBrain;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.StreamUtils;
import com.briroro.progress.LevelProgress;
import com.briroro.progress.Profile;
import com.briroro.progress.ProfileHelper;
import com.briroro.scenario.PlayerDefinition;
import com.briroro.scenario.Scenario;
import com.briroro.screen.AbstractScreen;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Android jobs, run from MainActivity as the program joins them (libGDX's backend is a stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = "android/AndroidManifest.xml")
public class MainActivityTest {
	/**
	 * The folder the profile file is written to, relative to the working directory.
	 */
	private static final File DIR = new File(".street-fight");
	/**
	 * A mocked screen, used to check which calls refresh the UI and which leave the screen
	 * untouched.
	 */
	private final AbstractScreen screen = mock(AbstractScreen.class);

	@Before
	@After
	public void clean() {
		// Files go first and then the folder, since File.delete removes only an empty folder;
		// listFiles gives null when the folder is absent, which the loop allows for.
		File[] files = DIR.listFiles();
		for (int i = 0; files != null && i < files.length; i++) files[i].delete();
		DIR.delete();
		// Clears the remote settings too, so values put by one test cannot reach the next.
		AppBrain.getSettings().clear();
	}

	private static MainActivity start() {
		// setup drives the activity through create, start and resume, so the game and its managers
		// exist once this returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startLaysOutGameAndHiddenBannerAndWiresManagers() {
		MainActivity activity = start();
		// The content view's first child is the activity's own layout, holding the game view and
		// then the banner, which starts hidden.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertFalse(layout.getChildAt(0) instanceof AdView);
		assertSame(activity.mAdds.mBanner, layout.getChildAt(1));
		assertEquals(View.GONE, activity.mAdds.mBanner.getVisibility());
		assertSame(activity.mStore, activity.mGame.getInAppPurchaseStore());
		assertSame(activity.mShare, activity.mGame.getShareManager());
		assertSame(activity.mAdds, activity.mGame.getAddsManager());
		// Each manager also holds the game, so the links run both ways.
		assertSame(activity.mGame, activity.mStore.getGame());
		assertSame(activity.mGame, activity.mShare.getGame());
		assertSame(activity.mGame, activity.mAdds.getGame());
	}

	@Test
	public void remoteSettingsLandInProfileAndFile() {
		// Remote values arrive as strings and have to be parsed into the profile's int and float
		// fields.
		AppBrain.getSettings().put("interstitial_app_interval", "3");
		AppBrain.getSettings().put("kicking_speed_multiplier_interval", "1.5");
		AppBrain.getSettings().put("general_speed_multiplier", "0.8");
		// The same values are checked in the running game and in the profile read back from the
		// file, so they were also saved.
		for (Profile p : new Profile[] { start().mGame.getProfile(), ProfileHelper.loadProgress() }) {
			assertEquals(3, p.getInterstitialAddInterval());
			assertEquals(1.5f, p.getKickingSpeedMultiplierInterval(), 0);
			assertEquals(0.8f, p.getGeneralSpeedMultiplier(), 0);
		}
	}

	@Test
	public void remoteMultipliersOfZeroOrLessKeepStoredValues() {
		// Gives saveProfile a file backend before any activity has started here.
		Gdx.files = new Lwjgl3Files();
		Profile stored = new Profile();
		stored.setKickingSpeedMultiplierInterval(1.5f);
		stored.setGeneralSpeedMultiplier(0.8f);
		ProfileHelper.saveProfile(stored);
		// Zero and a negative value count as no setting, so the stored 1.5 and 0.8 survive the
		// start.
		AppBrain.getSettings().put("kicking_speed_multiplier_interval", "0");
		AppBrain.getSettings().put("general_speed_multiplier", "-1");
		Profile p = start().mGame.getProfile();
		assertEquals(1.5f, p.getKickingSpeedMultiplierInterval(), 0);
		assertEquals(0.8f, p.getGeneralSpeedMultiplier(), 0);
	}

	/** The sent caption; the receiving app is granted the picture and reads it as the asset holds it. */
	private static String sent(MainActivity activity, String picture) throws Exception {
		// Each call takes the next started intent, so every share has to be checked before the
		// next one is made.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The picture is opened through the content resolver, as the receiving app would, and its
		// bytes compared with the asset's.
		Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(activity.getContentResolver().openFileDescriptor(stream, "r"))) {
			assertArrayEquals(Gdx.files.internal(picture).readBytes(), StreamUtils.copyStreamToByteArray(in));
		}
		return intent.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void sharesStartSendIntentsWithCaptionsAndPictures() throws Exception {
		MainActivity activity = start();
		// The manifest declares the provider, but Robolectric here reads no providers from it.
		Robolectric.setupContentProvider(SharePictureProvider.class, SharePictureProvider.AUTHORITY);
		Profile profile = activity.mGame.getProfile();
		profile.setHit(3);
		profile.setDefense(2);
		profile.setSpeed(4);
		LevelProgress progress = new LevelProgress(1);
		// Level 1 has 2 stars and level 2 none, which the caption shows as two star marks and an
		// empty bracket.
		progress.setStars(2);
		profile.addLevel(progress);
		Scenario scenario = new Scenario();
		scenario.setTitle("Park");
		scenario.addLevelId(1);
		scenario.addLevelId(2);
		PlayerHuman human = mock(PlayerHuman.class);
		// A health share of 0.734 appears in the caption as 73%.
		when(human.getLifePercentage()).thenReturn(0.734f);
		ArrayList<PlayerDefinition> opponents = new ArrayList<PlayerDefinition>();
		for (PlayerComputer.PlayerDifficulty d : new PlayerComputer.PlayerDifficulty[] {
				PlayerComputer.PlayerDifficulty.EASY, PlayerComputer.PlayerDifficulty.HARD }) {
			PlayerDefinition def = new PlayerDefinition();
			def.setDifficulty(d);
			opponents.add(def);
		}

		activity.mShare.shareAppLink();
		assertTrue(sent(activity, "data/logo_default.png").startsWith("Free ragdoll fighting game for Android"));
		activity.mShare.shareSkills();
		assertTrue(sent(activity, "data/logo_skills.png").startsWith("I have gained these fighting SKILLS so far: [Attack 3] [Defense 2] [Speed 4]"));
		activity.mShare.shareScenarioCompleted(scenario);
		// The scenario title Park appears upper-cased in the caption.
		assertTrue(sent(activity, "data/logo_won.png").startsWith("I have completed scenario PARK: [Level 1 \u2605\u2605] [Level 2 ] "));
		activity.mShare.shareQuickFight(human, opponents);
		assertTrue(sent(activity, "data/logo_won.png").startsWith("I have just won a quick fight with 73% of health after beating 2 opponents: EASY, HARD"));
	}

	@Test
	public void adsShowBannerOnUiThreadLoadCountGamesAndRewardBoostRounds() throws Exception {
		MainActivity activity = start();
		// Called from another thread, as the game's render thread would call it: the banner stays
		// hidden until the main looper runs the posted work.
		Thread game = new Thread(() -> activity.mAdds.showAdd300x250(0, 0));
		game.start();
		game.join();
		assertEquals(View.GONE, activity.mAdds.mBanner.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.mAdds.mBanner.getVisibility());
		activity.mAdds.hideAdd300x250();
		assertEquals(View.GONE, activity.mAdds.mBanner.getVisibility());
		activity.mAdds.prepareAdd300x250();
		// Preparing the banner starts a load on it.
		assertTrue(activity.mAdds.mBanner.isLoading());

		// Each interstitial call counts a played game and saves the count.
		activity.mAdds.showInterstitialAd();
		assertEquals(1, ProfileHelper.loadProgress().getGamesPlayed());

		// On a fresh profile the reward grants 5 boost rounds, closes the offer, saves the profile
		// and refreshes the screen.
		activity.mAdds.showRewardAd(screen);
		Profile saved = ProfileHelper.loadProgress();
		assertEquals(5, saved.getBoostRounds());
		assertFalse(saved.isOfferAvailable());
		verify(screen).refreshUI();
	}

	@Test
	public void interstitialVideoShowsOnEveryNthGame() {
		MainActivity activity = start();
		activity.mGame.getProfile().setInterstitialAddInterval(3);
		IUnityAdsListener unity = mock(IUnityAdsListener.class);
		UnityAds.initialize(activity, "game", unity);
		// With an interval of 3, the integer division game / 3 gives the expected starts 0, 0, 1,
		// 1, 1, 2, so the video plays after games 3 and 6.
		for (int game = 1; game <= 6; game++) {
			activity.mAdds.showInterstitialAd();
			verify(unity, times(game / 3)).onUnityAdsStart("defaultZone");
		}
	}

	@Test
	public void rewardPaysCoinsWhileBoostRoundsRemain() {
		MainActivity activity = start();
		// While boost rounds remain, a reward pays 4 coins instead and leaves the 2 rounds as they
		// were.
		activity.mGame.getProfile().setBoostRounds(2);
		activity.mAdds.showRewardAd(screen);
		Profile saved = ProfileHelper.loadProgress();
		assertEquals(4, saved.getCredit());
		assertEquals(2, saved.getBoostRounds());
		verify(screen).refreshUI();
	}

	@Test
	public void rewardAdThatIsNotReadyOrSkippedPaysNothingAndPlaysTheMusicAgain() {
		MainActivity activity = start();
		Music music = mock(Music.class);
		// isPlaying answers true, then false: the music is stopped for the ad and, as the ad is
		// not ready, played again at once; the skipped finish plays it a second time and grants
		// nothing.
		when(music.isPlaying()).thenReturn(true, false);
		activity.mGame.setMusic(music);
		UnityAds.initialize(activity, "game", null);
		activity.mAdds.showRewardAd(screen);
		verify(music).stop();
		verify(music).play();
		activity.mAdds.onUnityAdsFinish("rewardedVideoZone", UnityAds.FinishState.SKIPPED);
		verify(music, times(2)).play();
		assertEquals(0, activity.mGame.getProfile().getBoostRounds());
		verifyNoInteractions(screen);
	}

	@Test
	public void purchasesAnswerUnpaidAndOnlyItemPurchasedGrants() {
		MainActivity activity = start();
		Profile profile = activity.mGame.getProfile();
		// Sets a state that purchases would change, so the JSON comparison shows purchaseItem
		// alone changes nothing; only itemPurchased grants.
		profile.setAvailableScenarios(2);
		profile.setPurchasedScenarios(false);
		String before = new Json().toJson(profile);
		String[] skus = { "credit1", "credit2", "credit3", "scenario_pack1", "no_ads" };
		for (String sku : skus) activity.mStore.purchaseItem(sku, screen);
		assertEquals(before, new Json().toJson(profile));
		verifyNoInteractions(screen);

		for (String sku : skus) activity.mStore.itemPurchased(sku);
		Profile saved = ProfileHelper.loadProgress();
		// The three credit packs add 30, 120 and 500; the scenario pack opens all paid scenarios,
		// no_ads removes ads, and each of the five grants refreshes the screen once.
		assertEquals(30 + 120 + 500, saved.getCredit());
		assertEquals(StreetFighting.PAID_SCENARIOS_COUNT, saved.getAvailableScenarios());
		assertTrue(saved.isPurchasedScenarios());
		assertTrue(saved.isRemovedAds());
		verify(screen, times(5)).refreshUI();
	}
}
