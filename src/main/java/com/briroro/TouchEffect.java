/*
 * Draws a green circle from the head texture at a world position converted to pixels. The circle
 * fades and shrinks a little on each draw call as the counter climbs.
 */
package com.briroro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class TouchEffect extends PunchEffect {
	private float mWorldToPix;

	public TouchEffect(ResourcesProvider resProvider, Vector2 position, float worldToPix, float referenceScale) {
		super(resProvider, position, worldToPix, referenceScale);
		// At 20 the alpha is max(0.6 - 1.0, 0) = 0, so a new effect stays invisible until reset
		// sets the counter to 0.
		mCounter = 20;
		this.mWorldToPix = worldToPix;
	}
	
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // circle shrinks and fades out as the counter grows
        float r = 80 * mScale;
        r -= ((mCounter * 2) * mScale);
    	// At counter 0 alpha is 0.6 with radius 80 × scale. At counter 6 the alpha is 0.3 with
    	// radius 68 × scale. From counter 12 on, alpha is 0.
    	batch.setColor(0.47f, 0.8f, 0.18f, Math.max(0.6f - mCounter * 5 / 100f, 0));
    	batch.draw(mResourcesProvider.getHead(), mPosition.x * this.mWorldToPix - r, mPosition.y * this.mWorldToPix - r , 2 * r, 2 * r);	
    	batch.setColor(Color.WHITE);
    	mCounter++;
    }
    
	public void reset(Vector2 position) {
		mCounter = 0;
		mPosition = position;
	}

}
