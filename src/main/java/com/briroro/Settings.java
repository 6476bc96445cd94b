/*
 * Global values: world size and gravity, a test switch, the rating dialog interval, and Box2D
 * stepping and unit-scale settings.
 */
package com.briroro;

public class Settings {

    public static float WORLD_WIDTH = 12;
    public static float WORLD_HEIGHT = 9;
    public static float WORLD_GRAVITY = 3/*m/s2*/;
	
	public static boolean TESTING_MODE_1 = false;
	public static int RATING_DIALOG_INTERVAL = 3;
	
	// PHYSICS BOX2D STUFF
	public static final float BOX_STEP = 1/60f;
	public static final int BOX_VELOCITY_ITERATIONS = 6;
	public static final int BOX_POSITION_ITERATIONS = 2;
	public static final float BOX_WORLD_TO = 400f;
    public static final float WORLD_TO_BOX = 0.0025f; // 1 / BOX_WORLD_TO
}
