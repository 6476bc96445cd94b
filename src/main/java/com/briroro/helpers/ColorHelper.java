/*
 * Color utilities on libGDX Color: per-channel linear blending of two colors, and a fixed lookup
 * from the PlayerColor enum to a new RGBA Color.
 */
package com.briroro.helpers;

import com.badlogic.gdx.graphics.Color;

public class ColorHelper {

  /**
   * Blends red, green and blue by alpha but keeps bottom's own alpha. Example: bottom.r 0.2, top.r
   * 1.0, alpha 0.25 gives 0.2*0.75 + 1.0*0.25 = 0.4.
   */
  public static Color mixColors (Color bottom, Color top, float alpha) {
    float r = lerpChannel(bottom.r, top.r, alpha);
    float g = lerpChannel(bottom.g, top.g, alpha);
    float b = lerpChannel(bottom.b, top.b, alpha);

    return new Color(r, g, b, bottom.a);
  }

  /**
   * alpha 0 returns colorBottom and 1 returns colorTop; values outside 0..1 are not clamped here.
   */
  private static float lerpChannel (float colorBottom, float colorTop, float alpha) {
    return colorBottom * (1 - alpha) + colorTop * alpha;
  }

  /**
   * Each case builds a fresh Color, so a caller can change the result without touching other
   * results; INVISIBLE is black at 0.2 alpha.
   */
  public static Color playerColorToColor (PlayerColor c) {
    switch (c) {
      case BLUE:
        return new Color(0.56f, 0.75f, 0.97f, 1f);
      case GREEN:
        return new Color(0.75f, 0.97f, 0.56f, 1f);
      case YELLOW:
        return new Color(1f, 1f, 0f, 1f);
      case DARK_YELLOW:
        return new Color(0.97f, 0.82f, 0.25f, 1f);
      case BROWN:
        return new Color(0.47f, 0.27f, 0.23f, 1);
      case BROWN_CAMEL:
        return new Color(0.76f, 0.6f, 0.42f, 1);
      case BROWN_COPPER:
        return new Color(0.72f, 0.45f, 0.2f, 1);
      case BLACK:
        return new Color(0f, 0f, 0f, 1f);
      case PURPLE:
        return new Color(0.69f, 0.63f, 0.97f, 1f);
      case TURQOISE:
        return new Color(0.59f, 0.97f, 0.97f, 1f);
      case PINK:
        return new Color(0.97f, 0.59f, 0.78f, 1f);
      case WHITE:
        return new Color(1f, 1f, 1f, 1f);
      case RED:
        return new Color(1f, 0f, 0f, 1f);
      case INVISIBLE:
        return new Color(0f, 0f, 0f, .2f);
      case ORANGE:
        return new Color(1f, 0.66f, 0.07f, 1f);
      case GREEN_PINE:
        return new Color(0.01f, 0.47f, 0.43f, 1f);
      case GREY_DARK:
        return new Color(0.17f, 0.21f, 0.22f, 1f);
      case NEON_YELLOW:
        return new Color(0.8f, 1f, 0f, 1f);
      case NEON_GREEN:
        return new Color(0f, 1f, 0f, 1f);
    }

    // Every enum constant has a case, so this is only reached after a non-matching switch; a null
    // c throws NullPointerException at the switch instead.
    return Color.WHITE;
  }

  public enum PlayerColor {
    BLUE, GREEN, YELLOW, DARK_YELLOW, BROWN, BROWN_CAMEL, BROWN_COPPER, BLACK, PURPLE, TURQOISE,
    PINK, WHITE, RED, INVISIBLE, ORANGE, GREEN_PINE, GREY_DARK, NEON_YELLOW, NEON_GREEN,
  }
}
