/*
 * Floating "-N%" label for health a player just lost, following that player's controllable body.
 * Each new label raises the player's label count and uses it to pick an angle in 45-degree steps,
 * spreading simultaneous labels around the head. Its counter drifts the label outward and fades
 * it, and after 51 frames the label removes itself and lowers the count again.
 */
package com.briroro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class PunchHealthEffect extends PunchEffect{
	Player mPlayer;
	BitmapFont mFont;
	float mAngle;
	int mHealthDiff;

	public PunchHealthEffect(ResourcesProvider resourcesProvider,Player player, float strength, float worldToPix, float scale) {
		super(resourcesProvider,player.getControllableBody().getPosition(), worldToPix, scale);
		this.mFont = resourcesProvider.getBigFont(scale);
		// Both values are rounded before subtracting. Example: life falling from 72.4 to 60.6
		// shows 72 - 61 = 11.
		this.mHealthDiff = Math.round(player.getLifeLast()) - Math.round(player.getLife());
		this.mPlayer = player;
		this.setWidth(250*scale);
		player.setHealthLabelsCount(player.getHealthLabelsCount()+1);
		mAngle = (mPlayer.getHealthLabelsCount()*((float)Math.PI/4));
		System.out.print("angle - "+mAngle);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float r = 0 * mScale + mCounter*2*mScale;
		mPosition = this.mPlayer.getControllableBody().getPosition();
		// Alpha drops 0.005 per frame, so the label is still at about 0.745 when it is removed at
		// counter 51.
		mFont.setColor(1, 1, 1,  Math.max(1 - (mCounter*0.5f/100),0));
		mFont.draw(batch, "-"+mHealthDiff+"%", (mPosition.x - (float)Math.sin(mAngle)*0.3f)*mWorldToPix - getWidth()/2 - r, (mPosition.y + (float)Math.cos(mAngle)*0.3f)*mWorldToPix + (getHeight()/2 + mFont.getLineHeight()/2 ) + r, getWidth(), 1, true);
		mFont.setColor(Color.BLACK);
		if(mCounter++ > 50){
			this.remove();
			this.mPlayer.setHealthLabelsCount(this.mPlayer.getHealthLabelsCount()-1);
		}
	}
}
