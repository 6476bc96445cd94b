/*
 * Loads libGDX textures for the menu and for fight scenarios into public static fields that other
 * code reads directly for drawing. Each loader overwrites only the fields it sets and records in
 * mLoadedCollection which set was loaded last, so fields a loader skips keep their earlier values.
 * Textures are created here, so the loaders must run where the libGDX graphics context is
 * available, and before any code draws with these fields, which stay null until assigned.
 */
package com.briroro.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ResourceHelper {

  /**
   * Every member is static, so an instance carries no state.
   */
  public ResourceHelper () {
  }

  /**
   * Loads the menu background texture.
   *
   * @param screenWidth width of the screen
   */
  public static void loadMenuScreensResources(float screenWidth) {
    Texture texture = new Texture(Gdx.files.internal("data/bg_poster.png"));
    texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    // The region starts at the texture's top-left corner and spans 1630 by 872 pixels, so only
    // that part of the image is drawn.
    mWindowBackground = new TextureRegion(texture, 1630, 872);

    mLoadedCollection = ResourcesCollection.Menu;
  }

  /**
   * Loads the background textures of the given scenario and the textures shared by all fights.
   *
   * @param screenWidth width of the screen; wider than 960 selects the large backgrounds
   */
  public static void loadScenarioResources(int scenarioId, float screenWidth) {
    // Each scenario branch picks the large file set only when the width is above 960, so a width
    // of exactly 960 gets the medium set. An id other than 1, 2 or 3 loads no background and
    // leaves mLoadedCollection as it was, but the shared fight textures further down are still
    // loaded.
    if (scenarioId == 1) {
      if (screenWidth > 960) {
        Texture texture = new Texture(Gdx.files.internal("data/bg_scenario_1_l.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mScenarioBackground = new TextureRegion(texture, 1920, 1440);

        // Only scenario 1 loads an overlay; after scenario 2 or 3 this field still holds whatever
        // an earlier call stored, or null.
        texture = new Texture(Gdx.files.internal("data/bg_scenario_1_overlay_l.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mScenarioBackgroundOverlay = new TextureRegion(texture, 1920, 1440);
      } else {
        Texture texture = new Texture(Gdx.files.internal("data/bg_scenario_1_m.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mScenarioBackground = new TextureRegion(texture, 960, 720);

        texture = new Texture(Gdx.files.internal("data/bg_scenario_1_overlay_m.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mScenarioBackgroundOverlay = new TextureRegion(texture, 960, 720);
      }

      mLoadedCollection = ResourcesCollection.Scenario1;
    }

    if (scenarioId == 2) {
      if (screenWidth > 960) {
        Texture texture = new Texture(Gdx.files.internal("data/bg_scenario_2_l.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The large and medium regions keep the same 4:3 shape, 2400 by 1800 and 1200 by 900, so
        // only resolution changes with screen width.
        mScenarioBackground = new TextureRegion(texture, 2400, 1800);
      } else {
        Texture texture = new Texture(Gdx.files.internal("data/bg_scenario_2_m.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mScenarioBackground = new TextureRegion(texture, 1200, 900);
      }

      mLoadedCollection = ResourcesCollection.Scenario2;
    }

    if (scenarioId == 3) {
      if (screenWidth > 960) {
        Texture texture = new Texture(Gdx.files.internal("data/bg_scenario_3_l.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mScenarioBackground = new TextureRegion(texture, 2400, 1800);
      } else {
        Texture texture = new Texture(Gdx.files.internal("data/bg_scenario_3_m.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mScenarioBackground = new TextureRegion(texture, 1200, 900);
      }

      mLoadedCollection = ResourcesCollection.Scenario3;
    }

    // Indicator fill
    mLifeIndicatorFillLeft = new Texture(Gdx.files.internal("data/indicator_fill_left.png"));
    // These shared textures are loaded on every call, whatever scenarioId is.
    mLifeIndicatorFillRight = new Texture(Gdx.files.internal("data/indicator_fill_right.png"));
    mLifeIndicatorFillCenter = new Texture(Gdx.files.internal("data/indicator_fill_center.png"));
    // Indicator outline
    Texture indicatorTexture = new Texture(Gdx.files.internal("data/indicator.png"));
    // The outline region is the top-left 590 by 89 pixels of indicator.png.
    mLifeIndicatorOutline = new TextureRegion(indicatorTexture, 590, 89);

    // Head
    Pixmap pixmapHead = new Pixmap(256, 256, Pixmap.Format.RGBA4444);
    pixmapHead.setColor(1, 1, 1, 1);
    pixmapHead.fillCircle(128, 128, 128);
    mHead = new Texture(Gdx.files.internal("data/head.png"));
    mHead.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    pixmapHead.dispose();

    // Body
    Pixmap pixmapBody = new Pixmap(512, 512, Pixmap.Format.RGBA4444);
    pixmapBody.setColor(1, 1, 1, 1);
    pixmapBody.fillRectangle(0, 0, 512, 512);
    mBody = new Texture(Gdx.files.internal("data/body.png"));
    mBody.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    pixmapBody.dispose();

    mArrow = new Texture(Gdx.files.internal("data/arrow.png"));

    // Line
    Pixmap pixmapLine = new Pixmap(16, 16, Pixmap.Format.RGBA8888);
    pixmapLine.setColor(1, 1, 1, 1);
    pixmapLine.fillCircle(8, 8, 4);
    // Unlike head and body, this texture is built from the pixmap: a 16 by 16 image with a white
    // dot of radius 4 centred at (8, 8).
    mLine = new Texture(pixmapLine);
    mLine.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    // Repeat wrapping makes texture coordinates beyond 0..1 tile the dot, so a region larger than
    // 16 pixels shows the dot repeated.
    mLine.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    // The pixmap can be freed once the Texture has been created from its pixels.
    pixmapLine.dispose();
  }

  /**
   * The loaders here set only Menu and Scenario1 to Scenario3.
   */
  public enum ResourcesCollection {Menu, Scenario1, Scenario2, Scenario3, Scenario4, Scenario5, Scenario6}

  /**
   * Set of resources loaded last by {@link #loadMenuScreensResources(float)} or {@link #loadScenarioResources(int, float)}
   */
  public static ResourcesCollection mLoadedCollection = null;

  // Resources

  public static TextureRegion mWindowBackground;

  // Scenario resources
  public static TextureRegion mScenarioBackground;
  /**
   * Assigned only when scenario 1 is loaded.
   */
  public static TextureRegion mScenarioBackgroundOverlay;

  // Indicator
  public static Texture mLifeIndicatorFillCenter;
  public static Texture mLifeIndicatorFillLeft;
  public static Texture mLifeIndicatorFillRight;
  public static TextureRegion mLifeIndicatorOutline;

  // Body
  public static Texture mHead;
  public static Texture mBody;
  public static Texture mLeg;
  public static Texture mArm;

  // Arrow
  public static Texture mArrow;

  // Line
  public static Texture mLine;

}
