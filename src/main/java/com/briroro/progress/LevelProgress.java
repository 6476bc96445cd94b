/*
 * Per-level record of one player's results for one level id: score, credit, stars and try counts.
 * Tries are kept as a total plus a successful count, and the unsuccessful count is derived from
 * them, so both increment methods move the total. Profile stores one record per level and reads
 * getSuccessfulTries to decide unlocks. When a record is added, Profile also adds its
 * getCreditPlus to its own credit.
 */
package com.briroro.progress;

public class LevelProgress {

    private int mLevelId;
    private int mScore;
    private int mCredit;
    private int mStars;
    private int mTotalTries;
    private int mSuccessfulTries;
    private int mStarsLast;
    private int mCreditPlus;

    public LevelProgress() {

    }

    public LevelProgress(int levelId) {
        setLevelId(levelId);
    }

    public int getLevelId() {
        return mLevelId;
    }

    public void setLevelId(int levelId) {
        mLevelId = levelId;
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public int getCredit() {
        return mCredit;
    }

    public void setCredit(int credit) {
        mCredit = credit;
    }

    public int getStars() {
        return mStars;
    }

    public void setStars(int stars) {
        mStars = stars;
    }

    public int getTotalTries() {
        return mTotalTries;
    }

    public void setTotalTries(int totalTries) {
        mTotalTries = totalTries;
    }

    public int getSuccessfulTries() {
        return mSuccessfulTries;
    }

    public void setSuccessfulTries(int successfulTries) {
        mSuccessfulTries = successfulTries;
    }

    /**
     * Derived as total minus successful; e.g. 5 total tries with 2 wins gives 3.
     */
    public int getUnsuccessfulTries() {
        return mTotalTries - mSuccessfulTries;
    }

    /**
     * Bumps both counters, so the unsuccessful count stays the same.
     */
    public void incrementSuccessfulTries() {
        mTotalTries++;
        mSuccessfulTries++;
    }

    public void incrementUnsuccessfulTries() {
        mTotalTries++;
    }

    public int getStarsLast() {
        return mStarsLast;
    }

    public void setStarsLast(int starsLast) {
        mStarsLast = starsLast;
    }

    public int getCreditPlus() {
        return mCreditPlus;
    }

    public void setCreditPlus(int creditPlus) {
        mCreditPlus = creditPlus;
    }
}
