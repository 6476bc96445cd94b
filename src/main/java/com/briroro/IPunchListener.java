/*
 * Callbacks for a player's health changes and for impacts, each with a location and force.
 */
package com.briroro;

import com.badlogic.gdx.math.Vector2;

public interface IPunchListener {

	public void onHealthChange(Player player);
	
	public void onBumpIntoObstacle(Vector2 location, float force);

	public void onPunchToHead(Vector2 location, float force);

	public void onPunchToLimb(Vector2 location, float force);
}
