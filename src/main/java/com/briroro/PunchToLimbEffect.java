/*
 * Turquoise ring for limb clashes: its radius starts at 40 * scale and grows 3 * scale per frame,
 * and its alpha falls 10% per frame.
 */
package com.briroro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.briroro.helpers.ColorHelper;

public class PunchToLimbEffect extends PunchEffect{

	public PunchToLimbEffect(ResourcesProvider resourcesProvider, Vector2 position, float worldToPix, float scale) {
		super(resourcesProvider, position, worldToPix, scale);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float r = 40*mScale + mCounter*3*mScale;
		Color color = ColorHelper.playerColorToColor(ColorHelper.PlayerColor.TURQOISE);
		batch.setColor(color.r,color.g,color.b, Math.max(1 - mCounter*10/100f, 0));
		batch.draw(mResourcesProvider.getHead(), mPosition.x * mWorldToPix - r, mPosition.y * mWorldToPix - r, r*2, r*2);
		// Removed once the counter passes 10, which is also when alpha has reached 0.
		if(mCounter++ > 10){
			this.remove();
		}
	}
}
