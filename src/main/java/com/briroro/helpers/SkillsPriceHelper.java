/*
 * Upgrade price from level: level 3 costs round(4^1.5) * 5 = 40.
 */
package com.briroro.helpers;

public class SkillsPriceHelper {

  public static float priceOfUpgrade (int level) {
    level += 1;
    return Math.round(Math.pow(level, 1.5)) * 5f;
  }
}
