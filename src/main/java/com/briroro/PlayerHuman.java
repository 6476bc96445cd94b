/*
 * Drives the human-controlled fighter from touch input and tracks its hits and combo. controlBody
 * converts a screen touch to a world point and records the direction and distance from the
 * controllable body to it. On every sixth world step it also pushes both that body and the torso
 * toward the point. draw then renders a dotted guide line along that direction while mControlling
 * is set, and clears the flag afterwards, so controlBody must run every frame to keep the line and
 * the linear damping on. The punch overrides count hits, vibrate when the game allows it and drive
 * the combo counter, whose time window shrinks as the combo grows; setTimeDelta advances the combo
 * clock.
 */
package com.briroro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.TimeUtils;

public class PlayerHuman extends Player {
	private float mTimeDelta;
	private int mIncommingHits;
	private int mOutgoingHits;
	private float mTouchX;
	private float mTouchY;
	/**
	 * Seconds since the combo last grew; setTimeDelta adds to it and a successful combo step
	 * resets it to 0.
	 */
	private float mLastComboTime;
	private long mLastTouchTime;
	private float mControllingAngle;
	/**
	 * Set by controlBody and cleared at the end of every draw, so it is true only in frames where
	 * steering input arrived.
	 */
	public boolean mControlling;
	private float mControllingDistance;
	private Vector2 mDirection;

	/**
	 * The combo window is max(DEFAULT_COMBO_SECONDS - DEFAULT_COMBO_STEP_SECONDS * combo, 1). For
	 * example, combo 3 gives 7 s and combo 12 gives the 1 s floor.
	 */
	public static float DEFAULT_COMBO_SECONDS = 10;
    public static float DEFAULT_COMBO_STEP_SECONDS = 1;

    public PlayerHuman(int playerId) {
		super(playerId);
		mGroupId = 1;
		mLastTouchTime = TimeUtils.millis();
	}
	
	public PlayerHuman(int playerId, int hit, int speed,
			int defense, Color color, Color outlineColor) {
		super(playerId, hit, speed, defense, Player.DEFAULT_HEIGHT , color, outlineColor);
		mGroupId = 1;
		mName = LanguagesManager.getInstance().getString("you");
		mLastTouchTime = TimeUtils.millis();

	}

	public void controlBody(float worldToPix, int touchScreenPositionX, int touchScreenPositionY,
							float touchOffsetX, float touchOffsetY, int worldSteps) {
		if (mState!=State.DEAD) {
			long currentTime = TimeUtils.millis();
			Body controlBody = this.mCotrollableBody;
            Body body = this.getPlayerBody().getTorso();
            Vector2 bodyPositionTop = new Vector2(body.getWorldCenter().x, body.getWorldCenter().y - (this.getHeight() * 0.25f) * (float) Math.cos(body.getAngle()));

            // Screen y is negated before the offset is added, flipping it onto the world's upward
            // axis. For example, touch (300, 200) with offsets (0, 600) and worldToPix 100 gives
            // world point (3.0, 4.0).
            float touchX = (touchScreenPositionX + touchOffsetX) / worldToPix;
            float touchY = (-touchScreenPositionY + touchOffsetY) / worldToPix;
            this.mTouchX = touchX;
            this.mTouchY = touchY;
            // Unit vector from the controllable body to the touch point; headDistance is its
            // length and is also kept for the guide line in draw.
            float headDistance = (float) Math.sqrt((controlBody.getPosition().x - touchX) * (controlBody.getPosition().x - touchX) + (controlBody.getPosition().y - touchY) * (controlBody.getPosition().y - touchY));
            float controlXHead = -(controlBody.getPosition().x - touchX) / headDistance;
            float controlYHead = -(controlBody.getPosition().y - touchY) / headDistance;
            // Same unit-vector computation, but from the torso, so each body is pulled straight
            // toward the touch.
            float topDistance = (float) Math.sqrt((body.getPosition().x - touchX) * (body.getPosition().x - touchX) + (body.getPosition().y - touchY) * (body.getPosition().y - touchY));
            float controlXBody = -(body.getPosition().x - touchX) / topDistance;
            float controlYBody = -(body.getPosition().y - touchY) / topDistance;
            this.mDirection = new Vector2(controlXHead, controlYHead);
			// The angle of the head direction, which draw uses to lay the dots along the same
			// line.
			this.mControllingAngle = (float) Math.atan2(controlYHead, controlXHead);
            this.mControllingDistance = headDistance;
            // Forces are applied only on every sixth world step. Each axis gets 0.5 * speed times
            // the direction component, with an extra 0.8 on x, so the horizontal pull is weaker
            // than the vertical one.
            if (worldSteps % 6 == 0) {
                controlBody.applyForce(0.5f * controlXHead * this.getSpeed() * 0.8f, 0.5f * controlYHead * this.getSpeed(), controlBody.getPosition().x, controlBody.getPosition().y, true);
                body.applyForce(0.5f * controlXBody * this.getSpeed() * 0.8f, 0.5f * controlYBody * this.getSpeed(), body.getPosition().x, body.getPosition().y, true);
				Gdx.app.log("fps", Integer.toString(Gdx.graphics.getFramesPerSecond()));
				mLastTouchTime = currentTime;
            }
            this.mControlling = true;
        }
	}

	@Override
	public void notifyPlayersDeath() {
		mPlayersDeathListener.onHumanDead(this);
	}

	@Override
	public boolean incommingPuchToHead(PunchHandler punchHandler, Vector2 point, Vector2 normal,Body part, Player puncher, float strength) {
		boolean result = super.incommingPuchToHead(punchHandler, point, normal, part, puncher, strength);
		if(result) {
			boolean vibrate = punchHandler.getGame().isVibrationsEnabled();
			if(vibrate) {
				Gdx.input.vibrate(500);
			}
			setCombo(0);
		}
		mIncommingHits++;
		return result;
	}

	@Override
	public boolean punchOpponentToHead(PunchHandler punchHandler, Vector2 point, Vector2 normal, Body myFoot, Player opp, float strength) {
		boolean result = super.punchOpponentToHead(punchHandler, point, normal, myFoot, opp, strength);
		mOutgoingHits++;
		if(result){
			if (isCombo(mLastComboTime, getCombo())) {
				mLastComboTime = 0;
				setCombo(getCombo() + 1);
			} else {
				setCombo(1);
			}
		}
		return result;
	}

	@Override
	public boolean punchOpponentToLimb(PunchHandler punchHandler, Vector2 point, Vector2 normal, Body myHand, Player opp) {
		boolean result = super.punchOpponentToLimb(punchHandler, point, normal, myHand, opp);
		if(result) {
			boolean vibrate = punchHandler.getGame().isVibrationsEnabled();
			if(vibrate) {
				Gdx.input.vibrate(50);
			}
		}
		return result;
	}

	@Override
	public void draw(SpriteBatch sb, ShapeRenderer sr, float scale, float timeStart, float fixedTimestepAccumulatorRatio){
		super.draw(sb, sr, scale, timeStart, fixedTimestepAccumulatorRatio);
		if(this.mControlling){
			Body b = this.getControllableBody();
			float headRadius = 0.11f * getHeight();
			float offsetX = b.getWorldCenter().x - headRadius;
			float offsetY = b.getWorldCenter().y - headRadius;
			float circleRadius = 0.1f;
			// The scale cancels out, so count is the distance divided by the dot size. Example:
			// distance 2.0 gives count 20, and the loop draws dots 4 through 14 (11 dots), leaving
			// gaps near the head and near the touch point.
			int count = (int)(mControllingDistance * scale/(circleRadius*scale));
			Sprite s = new Sprite(mResourcesProvider.getLine());
			s.setSize(circleRadius*scale, circleRadius*scale);
			s.setColor(0.47f, 0.8f, 0.18f,0.8f);

			for (int i = 4; i <= count-6; i++) {
				// offsetX + headRadius is the body's world center; subtracting 0.05 (half the 0.1
				// dot size) centers each dot on the line.
				float x = (offsetX + headRadius - 0.05f) * scale + i * (circleRadius * scale) * (float) Math.cos(this.mControllingAngle);
				float y = (offsetY + headRadius - 0.05f)  * scale + i * (circleRadius * scale) * (float) Math.sin(this.mControllingAngle);
				s.setPosition(x, y);
				s.draw(sb);
			}
			// Linear damping stays on only while steering, and is removed in the first frame
			// without input.
			this.getPlayerBody().setLinearDumping();
		} else {
			this.getPlayerBody().unsetLinearDumping();
		}
		this.mControlling = false;
	}
	
	public int getIncommingHits() {
		return mIncommingHits;
	}

	public void setIncommingHits(int incommingHits) {
		this.mIncommingHits = incommingHits;
	}

	public int getOutgoingHits() {
		return mOutgoingHits;
	}

	public void setOutgoingHits(int outgoingHits) {
		this.mOutgoingHits = outgoingHits;
	}	
	
	public float getTouchX() {
		return mTouchX;
	}

	public void setTouchX(float touchX) {
		this.mTouchX = touchX;
	}

	public float getTouchY() {
		return mTouchY;
	}

	public void setTouchY(float touchY) {
		this.mTouchY = touchY;
	}
	
	/**
	 * Combos of 0 or 1 always continue; larger combos continue only while the elapsed time is
	 * below their shrinking window.
	 */
	private boolean isCombo(float lastComboTimeSeconds, int combo) {
        boolean r = false;
        if (combo == 0 || combo == 1){
            r = true;
        } else {
            float maxTimeSecondsCurrent = Math.max(DEFAULT_COMBO_SECONDS - DEFAULT_COMBO_STEP_SECONDS*combo,1);
            if (lastComboTimeSeconds < maxTimeSecondsCurrent) {
                r = true;
            }
        }
        return r;
	}
	
	/**
	 * The fraction of the current window still left, floored at 0. Example: combo 2 has an 8 s
	 * window, so after 2 s this returns 0.75.
	 */
	public float getComboTimePercentage() {
        float maxTimeSecondsCurrent = Math.max(DEFAULT_COMBO_SECONDS - DEFAULT_COMBO_STEP_SECONDS*this.mCombo,1);
        return Math.max((maxTimeSecondsCurrent - mLastComboTime)/maxTimeSecondsCurrent,0);
	}
	
	public float getTimeDelta() {
		return mTimeDelta;
	}

	/**
	 * This is also the only place the combo clock advances, so without a call every frame combo
	 * windows never expire.
	 */
	public void setTimeDelta(float timeDelta) {
		this.mTimeDelta = timeDelta;
		this.mLastComboTime += timeDelta;
	}
}
