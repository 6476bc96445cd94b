/*
 * Holds everything saved about one player between sessions: points, credit, stats, colours,
 * per-level results, unlocked scenarios, options, and ad, offer and launch counters. ProfileHelper
 * serializes the whole object to JSON, so every field here is part of the saved file. Level
 * results live in a map keyed by the level id written as a decimal string, and the unlock checks
 * read successful tries from those entries. The collection getters hand back the live internal map
 * and list, so callers that change them change the profile itself.
 */
package com.briroro.progress;

import com.briroro.PlayerComputer;
import com.briroro.StreetFighting;
import com.briroro.helpers.ColorHelper;
import com.briroro.scenario.Scenario;
import com.briroro.scenario.ScenarioHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class Profile {

    private int mPoints;
    private int mCredit;
    private int mHit;
    private int mSpeed;
    private int mDefense;
    /**
     * Keyed by Integer.toString of the level id, e.g. level 7 under "7"; every lookup below
     * converts ids the same way so the keys match.
     */
    private HashMap<String, LevelProgress> mLevels = new HashMap<String, LevelProgress>();
    private ColorHelper.PlayerColor mColorFill;
    private ColorHelper.PlayerColor mColorOutline;
    private QuickFightDefinition mQuickFightDefinition;
    /**
     * Numbers of the scenarios unlocked so far, in unlock order; scenario 1 is present from the
     * start.
     */
    private ArrayList<Integer> mScenarios = new ArrayList<Integer>();
    private int mFinishedScenarios = 0;
    private int mPlayerId;
    private boolean mSharedLink;
    private Options mOptions;
    private boolean mGameFinished;
    private int mAvailableScenarios;
    private boolean mPurchasedScenarios;
    private boolean mCampaignOpened;
    private boolean mRated;

    private int mAppLaunches;
    private boolean mGiftizMissionCompleted;
    private boolean mTutorialCompleted;
    private int mGamesPlayed;

    private int mInterstitialAddInterval;
    private float mKickingSpeedMultiplierInterval;
    private float mGeneralSpeedMultiplier;
    private boolean mRemovedAds;
    private boolean mAdSFClicked;

    private int mBoostRounds;
    private int mLastBoostOffer;
    private int mLastCoinsOffer;
    private boolean mOfferAvailable;

    /**
     * Defaults for a new player: white fill with black outline, and an easy-versus-easy quick
     * fight in scenario 1 with boosters on. Sounds and music start on, with ten available
     * scenarios and an interstitial interval of 4. Fields not set here, such as stats, boost
     * rounds and offer counters, start at zero or false.
     */
    public Profile() {
        setPoints(0);
        setCredit(0);

        mColorFill = ColorHelper.PlayerColor.WHITE;
        mColorOutline = ColorHelper.PlayerColor.BLACK;
        mQuickFightDefinition = new QuickFightDefinition(PlayerComputer.PlayerDifficulty.EASY, PlayerComputer.PlayerDifficulty.EASY, PlayerComputer.PlayerDifficulty.NONE, PlayerComputer.PlayerDifficulty.NONE, 1, true);
        mScenarios.add(1);
        mPlayerId = 0;
        mSharedLink = false;
        setOptions(new Options(true, true, false, false));
        mAvailableScenarios = 10;
        mPurchasedScenarios = true;
        setCampaignOpened(false);
        mRated = false;
        mAppLaunches = 0;
        mGiftizMissionCompleted = false;
        mTutorialCompleted = false;
        mGamesPlayed = 0;
        mInterstitialAddInterval = 4;
        setGeneralSpeedMultiplier(0.85f);
        setKickingSpeedMultiplierInterval(0.13f);
        mRemovedAds = false;

        setAdSFClicked(false);
    }

    public int getFinishedScenarios() {
        return mFinishedScenarios;
    }

    public void setFinishedScenarios(int finishedScenarios) {
        mFinishedScenarios = finishedScenarios;
    }

    public int getPoints() {
        return mPoints;
    }

    public void setPoints(int points) {
        mPoints = points;
    }

    public int getCredit() {
        return mCredit;
    }

    public void setCredit(int credit) {
        mCredit = credit;
    }

    public HashMap<String, LevelProgress> getLevels() {
        return mLevels;
    }

    public void setLevels(HashMap<String, LevelProgress> levels) {
        mLevels = levels;
    }

    /**
     * Replaces any earlier entry for the same level id but still adds the new record's creditPlus
     * to credit, so adding a level twice adds its credit twice; e.g. credit 50 plus two adds with
     * creditPlus 10 ends at 70.
     */
    public void addLevel(LevelProgress level) {
        mLevels.put(Integer.toString(level.getLevelId()), level);
        mCredit += level.getCreditPlus();
    }

    /**
     * Returns null when the level has never been added.
     */
    public LevelProgress getLevelProgress(int levelId) {
        return mLevels.get(Integer.toString(levelId));
    }

    public int getHit() {
        return mHit;
    }

    public void setHit(int hit) {
        mHit = hit;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public int getDefense() {
        return mDefense;
    }

    public void setDefense(int defense) {
        mDefense = defense;
    }

    public ColorHelper.PlayerColor getColorFill() {
        return mColorFill;
    }

    public void setColorFill(ColorHelper.PlayerColor colorFill) {
        mColorFill = colorFill;
    }

    public ColorHelper.PlayerColor getColorOutline() {
        return mColorOutline;
    }

    public void setColorOutline(ColorHelper.PlayerColor colorOutline) {
        mColorOutline = colorOutline;
    }

    public QuickFightDefinition getQuickFightDefinition() {
        return mQuickFightDefinition;
    }

    public void setQuickFightDefinition(QuickFightDefinition quickFightDefinition) {
        mQuickFightDefinition = quickFightDefinition;
    }

    public ArrayList<Integer> getScenarios() {
        return mScenarios;
    }

    public void setScenarios(ArrayList<Integer> scenario) {
        mScenarios = scenario;
    }

    /**
     * Adds the scenario to the unlocked list if it is not there yet; an already unlocked scenario
     * returns null. Details come back only for a new scenario numbered at or below
     * availableScenarios. Numbers are 1-based, so scenario 3 reads index 2 of the list from
     * ScenarioHelper. A new scenario above the limit is still unlocked but returns null.
     */
    public Scenario unlockScenario(int scenario, int availableScenarios) {
        Scenario details = null;
        if (!mScenarios.contains(scenario)) {
            mScenarios.add(scenario);
            if (scenario <= availableScenarios) {
                ArrayList<Scenario> scenarios = ScenarioHelper.getScenarios(StreetFighting.PAID_SCENARIOS_COUNT);
                details = scenarios.get(scenario - 1);
            }
        }

        return details;
    }

    // True only when the scenario is not unlocked yet and all its levels have been won
    public boolean canUnlockScenario(int scenario, ArrayList<Integer> levelIds) {
        boolean unlocked = false;
        if (!mScenarios.contains(scenario)) {
            unlocked = true;
            // With an empty levelIds list the loop never runs, so a scenario that is not yet
            // unlocked reports true.
            for (Integer levelId : levelIds) {
                if (!mLevels.containsKey(levelId.toString()))
                    unlocked = false;
                else if (mLevels.get(levelId.toString()).getSuccessfulTries() == 0)
                    unlocked = false;
            }
        }
        return unlocked;
    }

    /**
     * Checks only levels whose id is not a multiple of 4; for ids 5, 6, 7, 8 it needs wins on 5, 6
     * and 7 and ignores 8. An empty list, or one holding only multiples of 4, yields true.
     */
    public boolean isUnlockedBossFight(int scenario, ArrayList<Integer> levelIds) {
        boolean unlocked = true;
        for (Integer levelId : levelIds) {
            if (levelId % 4 != 0) {
                if (!mLevels.containsKey(levelId.toString()))
                    unlocked = false;
                else if (mLevels.get(levelId.toString()).getSuccessfulTries() == 0)
                    unlocked = false;
            }
        }
        return unlocked;
    }

    /**
     * Returns the same list object as getScenarios.
     */
    public ArrayList<Integer> getUnlockedScenarios() {
        return mScenarios;
    }

    public int getPlayerId() {
        return mPlayerId;
    }

    public void setPlayerId(int playerId) {
        mPlayerId = playerId;
    }

    public boolean isSharedLink() {
        return mSharedLink;
    }

    public void setSharedLink(boolean sharedLink) {
        mSharedLink = sharedLink;
    }

    public Options getOptions() {
        return mOptions;
    }

    public void setOptions(Options options) {
        mOptions = options;
    }

    public boolean isGameFinished() {
        return mGameFinished;
    }

    public void setGameFinished(boolean mGameFinished) {
        this.mGameFinished = mGameFinished;
    }

    public int getAvailableScenarios() {
        // Caps the stored value at StreetFighting.PAID_SCENARIOS_COUNT, so the stored default of
        // 10 is reported as 10 only if that count is at least 10.
        return Math.min(mAvailableScenarios, StreetFighting.PAID_SCENARIOS_COUNT);
    }

    public void setAvailableScenarios(int availableScenarios) {
        mAvailableScenarios = availableScenarios;
    }

    public boolean isPurchasedScenarios() {
        return mPurchasedScenarios;
    }

    public void setPurchasedScenarios(boolean purchasedScenarios) {
        mPurchasedScenarios = purchasedScenarios;
    }

    public boolean isCampaignOpened() {
        return mCampaignOpened;
    }

    public void setCampaignOpened(boolean campaignOpened) {
        mCampaignOpened = campaignOpened;
    }

    public boolean isTutorialCompleted() {
        return mTutorialCompleted;
    }

    public void setTutorialCompleted(boolean tutorialCompleted) {
        mTutorialCompleted = tutorialCompleted;
    }

    public boolean isRated() {
        return mRated;
    }

    public void setRated(boolean mRated) {
        this.mRated = mRated;
    }

    public boolean isGiftizMissionCompleted() {
        return mGiftizMissionCompleted;
    }

    public void setGiftizMissionCompleted(boolean giftizMissionCompleted) {
        mGiftizMissionCompleted = giftizMissionCompleted;
    }

    public int getAppLaunches() {
        return mAppLaunches;
    }

    public void setAppLaunches(int mAppLaunches) {
        this.mAppLaunches = mAppLaunches;
    }

    public int getGamesPlayed() {
        System.out.println(mGamesPlayed);
        return mGamesPlayed;
    }

    public void setGamesPlayed(int mGamesPlayed) {
        // Any call marks an offer as available, whatever value is passed, so restoring the counter
        // also sets the flag.
        mOfferAvailable = true;
        this.mGamesPlayed = mGamesPlayed;
    }

    public int getInterstitialAddInterval() {
        return mInterstitialAddInterval;
    }

    public void setInterstitialAddInterval(int mInterstitialAddInterval) {
        this.mInterstitialAddInterval = mInterstitialAddInterval;
    }

    public float getKickingSpeedMultiplierInterval() {
        return mKickingSpeedMultiplierInterval;
    }

    public void setKickingSpeedMultiplierInterval(float kickingSpeedMultiplierInterval) {
        mKickingSpeedMultiplierInterval = kickingSpeedMultiplierInterval;
    }

    public float getGeneralSpeedMultiplier() {
        return mGeneralSpeedMultiplier;
    }

    public void setGeneralSpeedMultiplier(float generalSpeedMultiplier) {
        this.mGeneralSpeedMultiplier = generalSpeedMultiplier;
    }

    public boolean isRemovedAds() {
        return mRemovedAds;
    }

    public void setRemovedAds(boolean removedAds) {
        this.mRemovedAds = removedAds;
    }

    public boolean isAdSFClicked() {
        return mAdSFClicked;
    }

    public void setAdSFClicked(boolean adSFClicked) {
        mAdSFClicked = adSFClicked;
    }

    public int getBoostRounds() {
        return mBoostRounds;
    }

    public void setBoostRounds(int boostRounds) {
        this.mBoostRounds = boostRounds;
    }

    public int getLastBoostOffer() {
        return mLastBoostOffer;
    }

    public void setLastBoostOffer(int lastBoostOffer) {
        mLastBoostOffer = lastBoostOffer;
    }

    public int getLastCoinsOffer() {
        return mLastCoinsOffer;
    }

    public void setLastCoinsOffer(int lastCoinsOffer) {
        mLastCoinsOffer = lastCoinsOffer;
    }

    public boolean isOfferAvailable() {
        return mOfferAvailable;
    }

    public void setOfferAvailable(boolean offerAvailable) {
        mOfferAvailable = offerAvailable;
    }
}
