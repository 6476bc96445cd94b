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
	private static final File DIR = new File(".street-fight");
	private final AbstractScreen screen = mock(AbstractScreen.class);

	@Before
	@After
	public void clean() {
		File[] files = DIR.listFiles();
		for (int i = 0; files != null && i < files.length; i++) files[i].delete();
		DIR.delete();
		AppBrain.getSettings().clear();
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startLaysOutGameAndHiddenBannerAndWiresManagers() {
		MainActivity a = start();
		ViewGroup layout = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertFalse(layout.getChildAt(0) instanceof AdView);
		assertSame(a.mAdds.mBanner, layout.getChildAt(1));
		assertEquals(View.GONE, a.mAdds.mBanner.getVisibility());
		assertSame(a.mStore, a.mGame.getInAppPurchaseStore());
		assertSame(a.mShare, a.mGame.getShareManager());
		assertSame(a.mAdds, a.mGame.getAddsManager());
		assertSame(a.mGame, a.mStore.getGame());
		assertSame(a.mGame, a.mShare.getGame());
		assertSame(a.mGame, a.mAdds.getGame());
	}

	@Test
	public void remoteSettingsLandInProfileAndFile() {
		AppBrain.getSettings().put("interstitial_app_interval", "3");
		AppBrain.getSettings().put("kicking_speed_multiplier_interval", "1.5");
		AppBrain.getSettings().put("general_speed_multiplier", "0.8");
		for (Profile p : new Profile[] { start().mGame.getProfile(), ProfileHelper.loadProgress() }) {
			assertEquals(3, p.getInterstitialAddInterval());
			assertEquals(1.5f, p.getKickingSpeedMultiplierInterval(), 0);
			assertEquals(0.8f, p.getGeneralSpeedMultiplier(), 0);
		}
	}

	@Test
	public void remoteMultipliersOfZeroOrLessKeepStoredValues() {
		Gdx.files = new Lwjgl3Files();
		Profile stored = new Profile();
		stored.setKickingSpeedMultiplierInterval(1.5f);
		stored.setGeneralSpeedMultiplier(0.8f);
		ProfileHelper.saveProfile(stored);
		AppBrain.getSettings().put("kicking_speed_multiplier_interval", "0");
		AppBrain.getSettings().put("general_speed_multiplier", "-1");
		Profile p = start().mGame.getProfile();
		assertEquals(1.5f, p.getKickingSpeedMultiplierInterval(), 0);
		assertEquals(0.8f, p.getGeneralSpeedMultiplier(), 0);
	}

	/** The sent caption; the receiving app is granted the picture and reads it as the asset holds it. */
	private static String sent(MainActivity a, String picture) throws Exception {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(a.getContentResolver().openFileDescriptor(stream, "r"))) {
			assertArrayEquals(Gdx.files.internal(picture).readBytes(), StreamUtils.copyStreamToByteArray(in));
		}
		return intent.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void sharesStartSendIntentsWithCaptionsAndPictures() throws Exception {
		MainActivity a = start();
		// The manifest declares the provider, but Robolectric here reads no providers from it.
		Robolectric.setupContentProvider(SharePictureProvider.class, SharePictureProvider.AUTHORITY);
		Profile profile = a.mGame.getProfile();
		profile.setHit(3);
		profile.setDefense(2);
		profile.setSpeed(4);
		LevelProgress progress = new LevelProgress(1);
		progress.setStars(2);
		profile.addLevel(progress);
		Scenario scenario = new Scenario();
		scenario.setTitle("Park");
		scenario.addLevelId(1);
		scenario.addLevelId(2);
		PlayerHuman human = mock(PlayerHuman.class);
		when(human.getLifePercentage()).thenReturn(0.734f);
		ArrayList<PlayerDefinition> opponents = new ArrayList<PlayerDefinition>();
		for (PlayerComputer.PlayerDifficulty d : new PlayerComputer.PlayerDifficulty[] {
				PlayerComputer.PlayerDifficulty.EASY, PlayerComputer.PlayerDifficulty.HARD }) {
			PlayerDefinition def = new PlayerDefinition();
			def.setDifficulty(d);
			opponents.add(def);
		}

		a.mShare.shareAppLink();
		assertTrue(sent(a, "data/logo_default.png").startsWith("Free ragdoll fighting game for Android"));
		a.mShare.shareSkills();
		assertTrue(sent(a, "data/logo_skills.png").startsWith("I have gained these fighting SKILLS so far: [Attack 3] [Defense 2] [Speed 4]"));
		a.mShare.shareScenarioCompleted(scenario);
		assertTrue(sent(a, "data/logo_won.png").startsWith("I have completed scenario PARK: [Level 1 \u2605\u2605] [Level 2 ] "));
		a.mShare.shareQuickFight(human, opponents);
		assertTrue(sent(a, "data/logo_won.png").startsWith("I have just won a quick fight with 73% of health after beating 2 opponents: EASY, HARD"));
	}

	@Test
	public void adsShowBannerOnUiThreadLoadCountGamesAndRewardBoostRounds() throws Exception {
		MainActivity a = start();
		Thread game = new Thread(() -> a.mAdds.showAdd300x250(0, 0));
		game.start();
		game.join();
		assertEquals(View.GONE, a.mAdds.mBanner.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, a.mAdds.mBanner.getVisibility());
		a.mAdds.hideAdd300x250();
		assertEquals(View.GONE, a.mAdds.mBanner.getVisibility());
		a.mAdds.prepareAdd300x250();
		assertTrue(a.mAdds.mBanner.isLoading());

		a.mAdds.showInterstitialAd();
		assertEquals(1, ProfileHelper.loadProgress().getGamesPlayed());

		a.mAdds.showRewardAd(screen);
		Profile saved = ProfileHelper.loadProgress();
		assertEquals(5, saved.getBoostRounds());
		assertFalse(saved.isOfferAvailable());
		verify(screen).refreshUI();
	}

	@Test
	public void interstitialVideoShowsOnEveryNthGame() {
		MainActivity a = start();
		a.mGame.getProfile().setInterstitialAddInterval(3);
		IUnityAdsListener unity = mock(IUnityAdsListener.class);
		UnityAds.initialize(a, "game", unity);
		for (int game = 1; game <= 6; game++) {
			a.mAdds.showInterstitialAd();
			verify(unity, times(game / 3)).onUnityAdsStart("defaultZone");
		}
	}

	@Test
	public void rewardPaysCoinsWhileBoostRoundsRemain() {
		MainActivity a = start();
		a.mGame.getProfile().setBoostRounds(2);
		a.mAdds.showRewardAd(screen);
		Profile saved = ProfileHelper.loadProgress();
		assertEquals(4, saved.getCredit());
		assertEquals(2, saved.getBoostRounds());
		verify(screen).refreshUI();
	}

	@Test
	public void rewardAdThatIsNotReadyOrSkippedPaysNothingAndPlaysTheMusicAgain() {
		MainActivity a = start();
		Music music = mock(Music.class);
		when(music.isPlaying()).thenReturn(true, false);
		a.mGame.setMusic(music);
		UnityAds.initialize(a, "game", null);
		a.mAdds.showRewardAd(screen);
		verify(music).stop();
		verify(music).play();
		a.mAdds.onUnityAdsFinish("rewardedVideoZone", UnityAds.FinishState.SKIPPED);
		verify(music, times(2)).play();
		assertEquals(0, a.mGame.getProfile().getBoostRounds());
		verifyNoInteractions(screen);
	}

	@Test
	public void purchasesAnswerUnpaidAndOnlyItemPurchasedGrants() {
		MainActivity a = start();
		Profile profile = a.mGame.getProfile();
		profile.setAvailableScenarios(2);
		profile.setPurchasedScenarios(false);
		String before = new Json().toJson(profile);
		String[] skus = { "credit1", "credit2", "credit3", "scenario_pack1", "no_ads" };
		for (String sku : skus) a.mStore.purchaseItem(sku, screen);
		assertEquals(before, new Json().toJson(profile));
		verifyNoInteractions(screen);

		for (String sku : skus) a.mStore.itemPurchased(sku);
		Profile saved = ProfileHelper.loadProgress();
		assertEquals(30 + 120 + 500, saved.getCredit());
		assertEquals(StreetFighting.PAID_SCENARIOS_COUNT, saved.getAvailableScenarios());
		assertTrue(saved.isPurchasedScenarios());
		assertTrue(saved.isRemovedAds());
		verify(screen, times(5)).refreshUI();
	}
}
