/*
 * Computes a fight difficulty ratio from two sides' attack, defense and speed levels, each level
 * mapped to a stat as a base value plus a step.
 */
package com.briroro.helpers;

public class DifficultyHelper {

  public static float DEFAULT_HIT = 10;
  public static float DEFAULT_SPEED = 60;
  public static float DEFAULT_DEFENSE = 10;

  public static float difficulty (int attackMe, int defenseMe, int speedMe,
                                  int attackOpponent, int defenseOpponent, int speedOpponent) {
    // Each ratio is 1 for equal levels, so equal sides give 0.7; attackMe 4 against 0 makes hit 18
    // over 10, giving 0.7 * 1.8 = 1.26.
    return 0.7f * getHit(attackMe) / getHit(attackOpponent) *
      getDefense(defenseMe) / getDefense(defenseOpponent) *
      getSpeed(speedMe) / getSpeed(speedOpponent);
  }

  public static float getHit (int level) {
    return DEFAULT_HIT + hitStep(level);
  }

  public static float getSpeed (int level) {
    return DEFAULT_SPEED + speedStep(level);
  }

  public static float getDefense (int level) {
    return DEFAULT_DEFENSE + defenseStep(level);
  }

  /**
   * Signed power 1.5 keeps level's sign: 4 gives 8, -4 gives -8.
   */
  protected static float hitStep (int level) {
    return ((float) Math.pow(Math.abs(level), 1.5)) * Math.signum(level);
  }

  protected static float speedStep (int level) {
    return level * 5;
  }

  protected static float defenseStep (int level) {
    return ((float) Math.pow(Math.abs(level), 1.5)) * Math.signum(level);
  }
}
