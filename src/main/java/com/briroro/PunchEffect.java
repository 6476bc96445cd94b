/*
 * Base scene2d actor for short-lived hit effects; it holds the world position, world-to-pixel
 * factor, UI scale and a frame counter that subclasses advance in draw to animate and then remove
 * themselves.
 */
package com.briroro;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PunchEffect extends Actor{	
	protected int mCounter;
	protected float mScale;
	protected Vector2 mPosition;
	protected float mWorldToPix;
	protected ResourcesProvider mResourcesProvider;
		
	public PunchEffect(ResourcesProvider resourcesProvider,Vector2 position, float worldToPix, float scale) {
		mPosition = position;
		mWorldToPix = worldToPix;
		mScale = scale;
		mCounter = 0;
		mResourcesProvider = resourcesProvider;
	}
}
