package com.briroro.scenario;

import com.briroro.PlayerHuman;
import com.briroro.progress.LevelProgress;

public class LevelEvaluator {

    /**
     * Callers must use the returned object, because a new one is created when no progress exists
     * yet.
     */
    public static LevelProgress evaluateSuccessfulLevel(LevelProgress levelProgress, PlayerHuman player, Level level, long timeElapsed) {
        levelProgress = evaluateLevelProgress(levelProgress, player, level, timeElapsed);
        levelProgress.incrementSuccessfulTries();
        return levelProgress;
    }

    public static LevelProgress evaluateUnsuccessfulLevel(LevelProgress levelProgress, PlayerHuman player, Level level, long timeElapsed) {
        levelProgress = evaluateLevelProgress(levelProgress, player, level, timeElapsed);
        levelProgress.incrementUnsuccessfulTries();
        return levelProgress;
    }

    public static LevelProgress evaluateLevelProgress(LevelProgress progress, PlayerHuman player, Level level, long timeElapsed) {
        // The first try of a level has no progress, so one is created for this level's id.
        if (progress == null) {
            progress = new LevelProgress(level.getId());
        }

        //Evaluate and compare score
        int score = evaluatePoints(player, level, timeElapsed);
        if (score > progress.getScore()) {
            progress.setScore(score);
        }

        //Evaluate current stars and credit, keeping the best values reached so far.
        int stars = evaluateStars(player, level);
        // The last try's stars are kept even when worse than the best.
        progress.setStarsLast(stars);
        if (stars > progress.getStars()) {
            progress.setStars(stars);
        }

        int credit = evaluateCredit(player, level, stars);
        // Must run before credit is updated below, or the gain would always be 0. Example: best 8,
        // now 12 gives 4; now 4 gives 0 after clamping.
        progress.setCreditPlus(Math.max(credit - progress.getCredit(), 0));
        if (credit > progress.getCredit()) {
            progress.setCredit(credit);
        }

        return progress;
    }

    public static int evaluatePoints(PlayerHuman player, Level level, long timeElapsed) {
        //TODO come up with formula to calculate points
        return 0;
    }

    /*
     * Credit for a level grows with stars and scenario id. The progress keeps the best credit;
     * only the gain over the previous best is reported as credit plus.
     */
    public static int evaluateCredit(PlayerHuman player, Level level, int stars) {
        // Example: 3 stars in scenario 2 gives 3 * 4 * 2 = 24; 0 stars always gives 0.
        return stars * 4 * level.getScenarioId();
    }

    /*
     * Stars by remaining life: none when dead, 1 below 40%, 2 up to 80%, 3 above.
     */
    public static int evaluateStars(PlayerHuman player, Level level) {
        // Exactly 0.4 and 0.8 both give 2 stars; negative life gives 0.
        return player.getLifePercentage() <= 0 ? 0 : player.getLifePercentage() > 0 && player.getLifePercentage() < 0.4 ? 1 : player.getLifePercentage() >= 0.4 && player.getLifePercentage() <= 0.8 ? 2 : 3;
    }
}
