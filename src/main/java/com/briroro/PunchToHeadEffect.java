/*
 * Expanding red disc drawn with the head texture at a fixed world point, sized by hit strength; it
 * grows and fades every frame and removes itself once the counter passes 50.
 */
package com.briroro;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;

public class PunchToHeadEffect extends PunchEffect{
	BitmapFont mFont;
	float mStrength;
    boolean mStrongHit;

	public PunchToHeadEffect(ResourcesProvider resourcesProvider, Vector2 position, float strength, float worldToPix, float scale) {
		super(resourcesProvider, position, worldToPix, scale);
		this.mFont = resourcesProvider.getBigFont(scale);
		this.mStrength = strength;
		this.mStrongHit = strength > PunchHandler.STRONG_HIT_LIMIT;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Example: strength 5 at scale 1 starts at radius 80 * 1.3 = 104 px and grows 3 px per
		// frame.
		float r = (80 * (0.3f + mStrength*0.2f)) * mScale + mCounter*3*mScale;
		// Alpha reaches 0 at counter 20, so the actor stays invisible until removal.
		batch.setColor(1,0,0, Math.max(1 - mCounter*5/100f, 0));
		batch.draw(mResourcesProvider.getHead(), mPosition.x * mWorldToPix - r, mPosition.y * mWorldToPix - r, r*2, r*2);
		if(mCounter++ > 50){
			this.remove();
		}
	}
}
