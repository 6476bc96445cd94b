/*
 * Root libGDX game object that links the purchase, share and ads helpers back to itself, keeps one
 * cached player profile, and switches between screens. Each menu-style setter first asks the
 * ResourcesProvider for menu resources. It then shows the target screen directly if the asset
 * manager has finished loading, or wraps it in a LoadingScreen if not. Gameplay setters can stop
 * the music and unload menu resources. They then request the scenario's resources and always go
 * through a loading screen. create() builds the ResourcesProvider before any screen switch, which
 * needs it. It then picks the first screen from the testing flag, tutorial status and launch
 * count.
 */
package com.briroro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.briroro.helpers.ResourceHelper;
import com.briroro.progress.LogRecord;
import com.briroro.progress.Profile;
import com.briroro.progress.ProfileHelper;
import com.briroro.scenario.Level;
import com.briroro.scenario.LevelHelper;
import com.briroro.scenario.PlayerDefinition;
import com.briroro.scenario.Scenario;
import com.briroro.scenario.ScenarioHelper;
import com.briroro.screen.AbstractScreen;
import com.briroro.screen.CampaignIntroScreen1;
import com.briroro.screen.CampaignIntroScreen2;
import com.briroro.screen.CreditScreen;
import com.briroro.screen.EulaScreen;
import com.briroro.screen.FinishedScenarioScreen;
import com.briroro.screen.GamePlayScreenCampaign;
import com.briroro.screen.GamePlayScreenQuickFight;
import com.briroro.screen.GamePlayScreenTutorial;
import com.briroro.screen.LevelsScreen;
import com.briroro.screen.LoadingScreen;
import com.briroro.screen.MapScreen;
import com.briroro.screen.MenuScreen;
import com.briroro.screen.OptionsScreen;
import com.briroro.screen.PurchaseScenariosScreen;
import com.briroro.screen.QuickFightScreen;
import com.briroro.screen.RateAppScreen;
import com.briroro.screen.SkillsScreen;

import java.util.ArrayList;

public class StreetFighting extends Game {
	/**
	 * Paths are relative to external storage, as opened by saveRecordCsv through
	 * Gdx.files.external.
	 */
	private static final String LOGS_CSV_FILE = ".street-fight/logs.csv";
	private static final String LOGS_JSON_FILE = ".street-fight/logs.txt";

	
	public static int PAID_SCENARIOS_COUNT = 6;
	public static int ALL_SCENARIOS_COUNT = 6;

	public static String PRO_VERSION_NAME = "http://pro-version.example";
	private ResourcesProvider mResourcesProvider;
	private Profile mProfile;
	private AbstractScreen mCurrentScreen;
	private InAppPurchaseStore mInAppPurchaseStore;
	private ShareManager mShareManager;
	/**
	 * Starts from the constructor argument; only setPurchased changes it afterwards.
	 */
	private boolean mPurchased;
	/**
	 * Track that gameplay setters stop; they clear this to null after stopping so it is not
	 * stopped twice.
	 */
	private Music mMusic;
	private AddsManager mAddsManager;
	private LanguagesManager mLanguagesManager;
	
	/**
	 * Each helper gets a back-reference to this game here, which ShareManager.linkShared and
	 * similar callbacks need. mResourcesProvider stays null until create() or
	 * setResourcesProvider, so no screen setter may run before then.
	 */
	public StreetFighting(InAppPurchaseStore inAppPurchaseStore, ShareManager shareManager, AddsManager adsManager, boolean purchased) {
		this.setInAppPurchaseStore(inAppPurchaseStore);
		this.getInAppPurchaseStore().setGame(this);
		
		this.setShareManager(shareManager);
		this.mPurchased = purchased;
		this.mShareManager.setGame(this);

		this.mAddsManager = adsManager;
		this.mAddsManager.setGame(this);
		
	}

	/**
	 * Loads from storage only on the first call. Later calls return the same object, so changes
	 * made by any caller build up in memory until persistProfile writes them.
	 */
	public Profile getProfile() {
		if (this.mProfile == null) {
			this.mProfile = ProfileHelper.loadProgress();
		}
		return this.mProfile;
	}

	public void persistProfile() {
		// Going through getProfile means a profile that was never loaded gets loaded first and
		// then saved back.
		ProfileHelper.saveProfile(this.getProfile());
	}

	public Screen getLoadingScreen(Screen nextScreen) {
		Screen screen;
		// AssetManager.update() does one step of loading and returns true only when nothing queued
		// is left. So a screen whose assets are already present skips the loading screen.
		if (!this.mResourcesProvider.getAssetManager().update()) {
			screen = new LoadingScreen(this, nextScreen);
		} else {
			// do not show loading screen becuase all necessary
			// assets are already loaded
			screen = nextScreen;
		}
		return screen;
	}

	/**
	 * Unlike getLoadingScreen, this always wraps the screen; the update() call only advances
	 * loading by one step. Callers pass their goBack flag as gamePlay.
	 */
	public Screen getLoadingGamePlayScreen(Screen nextScreen, boolean gamePlay) {
		mResourcesProvider.getAssetManager().update();
		Screen screen = new LoadingScreen(this, nextScreen, gamePlay);
		return screen;
	}

	/**
	 * Every factory builds a new screen instance, so each switch starts that screen from fresh
	 * state.
	 */
	public MenuScreen getMenuScreen() {
		return new MenuScreen(this);
	}

	public MapScreen getMapScreen() {
		return new MapScreen(this);
	}
	
	public LevelsScreen getLevelsScreen(Scenario scenario) {
		return new LevelsScreen(this, scenario);
	}

	public GamePlayScreenCampaign getGamePlayScreenCampaign(Level level,
			Scenario scenario) {
		return new GamePlayScreenCampaign(this, level, scenario);
	}

	public GamePlayScreenQuickFight getGamePlayScreenQuickFight(
			ArrayList<PlayerDefinition> opponentsDefinition, Scenario scenario, boolean boostersEnabled) {
		return new GamePlayScreenQuickFight(this, opponentsDefinition, scenario, boostersEnabled);
	}

	public GamePlayScreenTutorial getGamePlayScreenTutorial(Scenario scenario) {
		return new GamePlayScreenTutorial(this, scenario);
	}
	
	public SkillsScreen getSkillsScreen() {
		return new SkillsScreen(this);
	}
	
	public QuickFightScreen getQuickFightScreen() {
		return new QuickFightScreen(this);
	}

	public CreditScreen getCreditScreen() {
		return new CreditScreen(this);
	}
	
	public OptionsScreen getOptionsScreen() {
		return new OptionsScreen(this);
	}
	
	public PurchaseScenariosScreen getPurchaseScenariosScreen() {
		return new PurchaseScenariosScreen(this);
	}
	
	public FinishedScenarioScreen getFinishedScenarioScreen(Scenario finishedScenario, Scenario nextScenario) {
		return new FinishedScenarioScreen(this, finishedScenario, nextScenario);
	}
	
	public CampaignIntroScreen1 getCampaignIntro1Screen() {
		return new CampaignIntroScreen1(this);
	}
	
	public CampaignIntroScreen2 getCampaignIntro2Screen() {
		return new CampaignIntroScreen2(this);
	}
	
	public RateAppScreen getRateAppScreen() {
		return new RateAppScreen(this);
	}

	public EulaScreen getEulaScreen() {
		return new EulaScreen(this);
	}

	public void setMenuScreen() {
		// Resources are requested before getLoadingScreen runs, because that method decides from
		// the asset manager's state whether a loading screen is needed.
		mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getMenuScreen()));
	}

	public void setMapScreen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getMapScreen()));		
	}
	
	public void setQuickFightScreen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getQuickFightScreen()));
	}

	public void setSkillsScreen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getSkillsScreen()));
	}

	
	public void setCreditScreen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getCreditScreen()));
	}

	public void setOptionsScreen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getOptionsScreen()));
	}

	public void setPurchaseScenariosScreen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getPurchaseScenariosScreen()));
	}
	
	public void setLevelsScreen(Scenario scenario) {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getLevelsScreen(scenario)));
	}
	
	public void setFinishedScenarioScreen(Scenario finishedScenario, Scenario nextScenario) {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getFinishedScenarioScreen(finishedScenario, nextScenario)));
	}

	public void setCampaignIntro1Screen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getCampaignIntro1Screen()));
	}

	public void setCampaignIntro2Screen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getCampaignIntro2Screen()));
	}
	
	public void setRateAppScreen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getRateAppScreen()));
	}

	public void setEulaAppScreen() {
		this.mResourcesProvider.loadMenuResources();
		this.setScreen(this.getLoadingScreen(this.getEulaScreen()));
	}

	/**
	 * Music is stopped only if it is actually playing. unloadMenuResources lets a caller coming
	 * from another gameplay screen keep whatever the menu loaded.
	 */
	public void setGamePlayScreenCampaign(Level level, Scenario scenario, boolean goBack, boolean stopMusic, boolean unloadMenuResources) {
		if (stopMusic) {
			Music music = this.getMusic();
			if (music != null && music.isPlaying()) {
				music.stop();
				this.setMusic(null);				
			}
		}
		
		if (unloadMenuResources) 
			mResourcesProvider.unloadMenuResources();
		// finishLoading blocks until everything already queued is loaded, so scenario resources
		// are requested only after that. The quick-fight setter skips this wait.
		mResourcesProvider.getAssetManager().finishLoading();
		
		mResourcesProvider.loadScenarioResources(scenario.getId());
		setScreen(getLoadingGamePlayScreen(getGamePlayScreenCampaign(level, scenario), goBack));
	}

	public void setGamePlayScreenQuickFight(ArrayList<PlayerDefinition> opponentsDefinition, Scenario scenario, boolean boostersEnabled, boolean goBack, boolean stopMusic, boolean unloadMenuResources) {
		if (stopMusic) {
			Music music = this.getMusic();
			if (music != null && music.isPlaying()) {
				music.stop();
				this.setMusic(null);				
			}
		}
		
		if (unloadMenuResources) 
			mResourcesProvider.unloadMenuResources();
		mResourcesProvider.loadScenarioResources(scenario.getId());
		setScreen(getLoadingGamePlayScreen(this.getGamePlayScreenQuickFight(
				opponentsDefinition, scenario, boostersEnabled), goBack));
	}

	/**
	 * Unlike the other gameplay setters, the tutorial always stops music and unloads menu
	 * resources. It uses getLoadingScreen, so it can show the screen with no loading step.
	 */
	public void setGamePlayScreenTutorial(Scenario scenario) {
		Music music = this.getMusic();
		if (music != null && music.isPlaying()) {
			music.stop();
			this.setMusic(null);				
		}

		mResourcesProvider.unloadMenuResources();
		mResourcesProvider.loadScenarioResources(scenario.getId());
		setScreen(getLoadingScreen(this.getGamePlayScreenTutorial(scenario)));
	}
	
	@Override
	public void create() {
		// The provider is sized from the screen width, and finishLoading blocks until its initial
		// assets are in. Only then do profile and screen selection run.
		mResourcesProvider = new ResourcesProvider(Gdx.graphics.getWidth());
		mLanguagesManager = LanguagesManager.getInstance();
		mResourcesProvider.getAssetManager().finishLoading();

		Profile profile = this.getProfile();
		// Testing mode jumps straight to level 2 of the first scenario, keeps music, and unloads
		// menu resources, bypassing tutorial and launch counting.
		if (Settings.TESTING_MODE_1) {
			Level level = LevelHelper.loadLevel(2);
			Scenario scenario = ScenarioHelper.getScenarios(1).get(0);
			ResourceHelper.loadScenarioResources(1, Gdx.graphics.getWidth());
			setGamePlayScreenCampaign(level, scenario, false, false, true);
		} else {	
			ResourceHelper.loadMenuScreensResources(Gdx.graphics.getWidth());
			// Launches are counted and saved only after the tutorial is done; until then every
			// start goes back to the tutorial.
			if (profile.isTutorialCompleted()) {
				// appStarts is the count read before the increment. With an interval of 3 it reads
				// 2, 5, 8… on the 3rd, 6th and 9th counted launch, and those launches show the
				// rating screen.
				int appStarts = this.getProfile().getAppLaunches();
				this.getProfile().setAppLaunches(appStarts + 1);
				this.persistProfile();					
					// ask for a rating on every third launch until the app is rated
					if (this.getProfile().isRated() || appStarts % Settings.RATING_DIALOG_INTERVAL != 2) {
						setMenuScreen();					
					} else {
						setRateAppScreen();
					}
			} else {
				Scenario scenario = ScenarioHelper.getTutorial();
				setGamePlayScreenTutorial(scenario);
			}				
		}
	}

	public ResourcesProvider getResourcesProvider() {
		return mResourcesProvider;
	}

	public void setResourcesProvider(ResourcesProvider resourcesProvider) {
		this.mResourcesProvider = resourcesProvider;
	}

	/**
	 * Writes one line per record with fields separated by "; ", including a trailing separator,
	 * and appends it to the CSV file. The line begins with ids, timing, health, hit counts and the
	 * player's three levels, then adds the opponents' levels.
	 */
	public static void saveRecordCsv(LogRecord record) {
		FileHandle logsFile = Gdx.files.external(LOGS_CSV_FILE);
		
		String logEntry = "";
		logEntry += record.getPlayerId() + "; "; 
		logEntry += record.getLevelId() + "; "; 
		logEntry += record.getTimeStamp() + "; "; // timestamp
		logEntry += record.getDuration() + "; "; // duration
		logEntry += record.getDurationNice() + "; "; // duration
		logEntry += record.getRemainingHealth() + "; ";
		logEntry += record.getOutgoingHits() + "; ";
		logEntry += record.getIncommingHits() + "; ";
		logEntry += record.getPlayer().getHitLevel() + "; ";
		logEntry += record.getPlayer().getDefenseLevel() + "; ";
		logEntry += record.getPlayer().getSpeedLevel() + "; ";
		// Each opponent adds three columns, so two opponents make the line six columns longer than
		// a fight with none.
		for (PlayerComputer pd : record.getPlayerDefinitions()) {
			logEntry += pd.getHitLevel() + "; ";
			logEntry += pd.getDefenseLevel() + "; ";
			logEntry += pd.getSpeedLevel() + "; ";
		}
		logEntry += "\n";
		
		logsFile.writeString(logEntry, true); // append
	}

	public InAppPurchaseStore getInAppPurchaseStore() {
		return mInAppPurchaseStore;
	}

	public void setInAppPurchaseStore(InAppPurchaseStore inAppPurchaseStore) {
		this.mInAppPurchaseStore = inAppPurchaseStore;
	}

	public Music getMusic() {
		return mMusic;
	}

	public void setMusic(Music music) {
		this.mMusic = music;
	}

	public ShareManager getShareManager() {
		return mShareManager;
	}

	public void setShareManager(ShareManager shareManager) {
		this.mShareManager = shareManager;
	}

	public boolean isPurchased() {
		return mPurchased;
	}

	public void setPurchased(boolean purchased) {
		this.mPurchased = purchased;
	}

	/**
	 * These option getters go through getProfile, so the first one called can trigger the profile
	 * load.
	 */
	public boolean isSoundsEnabled() {
		return this.getProfile().getOptions().isSoundsEnabled();
	}

	public boolean isMusicEnabled() {
		return this.getProfile().getOptions().isMusicEnabled();
	}

	public boolean isVibrationsEnabled() {
		return this.getProfile().getOptions().isVibrationsEnabled();
	}

	public boolean isDangerousWalls() {
		return this.getProfile().getOptions().isDangerousWalls();
	}

	/**
	 * setScreen never updates this field; only setCurrentScreen does, so it can be null or differ
	 * from the Game's active screen.
	 */
	public AbstractScreen getCurrentScreen() {
		return mCurrentScreen;
	}

	public void setCurrentScreen(AbstractScreen currentScreen) {
		this.mCurrentScreen = currentScreen;
	}

	public AddsManager getAddsManager() {
		return mAddsManager;
	}

	public void setAddsManager(AddsManager addsManager) {
		this.mAddsManager = addsManager;
	}

	public LanguagesManager getLanguagesManager() {
		return mLanguagesManager;
	}

	public void setLanguagesManager(LanguagesManager languagesManager) {
		this.mLanguagesManager = languagesManager;
	}

	/**
	 * Unlike setAddsManager, this also gives the new manager its back-reference to the game.
	 */
	public void setAdsManager(AddsManager adsManager) {
		this.mAddsManager = adsManager;
		this.mAddsManager.setGame(this);
		
	}
	
}
