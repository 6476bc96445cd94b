/*
 * Turns Box2D contacts into game events. beginContact reads each body's user data: two BodyParts
 * make a punch, a BodyPart against a static body makes a wall bump, and BoosterEffect or
 * BodyPartTarget data triggers a pickup. Punches and bumps are throttled by shared timestamps and
 * call the Player hooks for each side, with the contact point and a normal oriented for that side.
 * Hits that succeed are reported to the IPunchListener for effects and health updates. Strength is
 * the relative speed of the two bodies.
 */
package com.briroro;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.WorldManifold;
import com.badlogic.gdx.utils.TimeUtils;
import com.briroro.scenario.Booster;

import java.util.HashMap;

public class PunchHandler implements ContactListener {

    /**
     * Threshold on hit strength; PunchToHeadEffect compares against it to flag strong hits.
     */
    public static float STRONG_HIT_LIMIT = 6.0f;
    Player mPlayer1;
    Player mPlayer2;
    private StreetFighting mGame;
    /**
     * Reset to false on every punch call and set to true once a contact passes the cooldown.
     */
    boolean punched;
    private long mLastHitTime = TimeUtils.millis();
    private long mLastBumpTime = TimeUtils.millis();
    /**
     * Players keyed by the mPlayerId stored in each BodyPart.
     */
    HashMap<Integer, Player> mPlayers;
    private IPunchListener mPunchListener;

    public PunchHandler(HashMap<Integer, Player> players, IPunchListener punchListener, StreetFighting game) {
        this.mPlayers = players;
        this.mPunchListener = punchListener;
        this.setGame(game);
    }

    /**
     * The checks below are not exclusive, so one contact can trigger several handlers.
     */
    @Override
    public void beginContact(Contact contact) {
        Body b1 = contact.getFixtureA().getBody();
        Body b2 = contact.getFixtureB().getBody();
        Object o1 = contact.getFixtureA().getBody().getUserData();
        Object o2 = contact.getFixtureB().getBody().getUserData();
        if (BodyPart.class.isInstance(o1) && BodyPart.class.isInstance(o2)) {
            this.punch((BodyPart) o1, (BodyPart) o2, contact.getWorldManifold());
        }
        if (BodyPart.class.isInstance(o1) && b2.getType() == BodyDef.BodyType.StaticBody) {
            Vector2 normal = contact.getWorldManifold().getNormal();
            this.bump((BodyPart) o1, b2, contact.getWorldManifold().getPoints()[0], normal);
        }
        if (BodyPart.class.isInstance(o2) && b1.getType() == BodyDef.BodyType.StaticBody) {
            // The manifold normal points from fixture A to fixture B, so it is negated when the
            // body part is fixture B. That gives bump the same orientation relative to the body
            // part in both cases.
            Vector2 normal = new Vector2(-contact.getWorldManifold().getNormal().x, -contact.getWorldManifold().getNormal().y);
            this.bump((BodyPart) o2, b1, contact.getWorldManifold().getPoints()[0], normal);
        }
        // The other fixture's user data is cast to BodyPart, so boosters and targets must only
        // touch body parts.
        if (BoosterEffect.class.isInstance(o1)) {
            this.pickUpBooster((BodyPart) o2, (BoosterEffect) o1);
        }
        if (BoosterEffect.class.isInstance(o2)) {
            this.pickUpBooster((BodyPart) o1, (BoosterEffect) o2);
        }
        if (BodyPartTarget.class.isInstance(o1)) {
            this.pickUpTarget((BodyPart) o2);
        }
        if (BodyPartTarget.class.isInstance(o2)) {
            this.pickUpTarget((BodyPart) o1);
        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }


    /**
     * One 100 ms cooldown is shared by all players. The four part pairings are each tested
     * independently on a contact that passes it.
     */
    private void punch(BodyPart o1, BodyPart o2, WorldManifold worldManifold) {
        this.punched = false;
        if (o1 != null && o2 != null) {
            long currentTime = TimeUtils.millis();
            if (currentTime - mLastHitTime >= 100L) {
                Vector2 point = worldManifold.getPoints()[0];
                Vector2 normal = worldManifold.getNormal();
                // n2 is the reversed normal, handed to the side for which the contact points the
                // other way.
                Vector2 n2 = new Vector2(-worldManifold.getNormal().x, -worldManifold.getNormal().y);
                if (o1.isVulnerablePart() && o2.isAttackingPart()) {
                    float strength = this.hitStrength(o1, o2);
                    boolean r1 = mPlayers.get(o1.mPlayerId).incommingPuchToHead(this, point, normal, o1.getBody(), this.mPlayers.get(o2.mPlayerId), strength);
                    boolean r2 = mPlayers.get(o2.mPlayerId).punchOpponentToHead(this, point, n2, o2.getBody(), this.mPlayers.get(o1.mPlayerId), strength);
                    // The cooldown advances and the listener hears about the hit only when at
                    // least one player hook reports success.
                    if (r1 || r2) {
						mLastHitTime = currentTime;
						o1.punched();
                        this.mPunchListener.onPunchToHead(point, strength);
                        this.mPunchListener.onHealthChange(this.mPlayers.get(o1.mPlayerId));
                    }
                }
                if (o1.isAttackingPart() && o2.isVulnerablePart()) {
                    float strength = this.hitStrength(o1, o2);
                    boolean r1 = mPlayers.get(o2.mPlayerId).incommingPuchToHead(this, point, n2, o2.getBody(), this.mPlayers.get(o1.mPlayerId), strength);
                    boolean r2 = mPlayers.get(o1.mPlayerId).punchOpponentToHead(this, point, normal, o1.getBody(), this.mPlayers.get(o2.mPlayerId), strength);
                    if(r1 || r2) {
                    	mLastHitTime = currentTime;
						o2.punched();
                        this.mPunchListener.onPunchToHead(point, strength);
                        this.mPunchListener.onHealthChange(this.mPlayers.get(o2.mPlayerId));
                    }
                }
                // Two attacking parts meeting count as a limb clash: both players get
                // punchOpponentToLimb and no health change is reported.
                if (o1.isAttackingPart() && o2.isAttackingPart()) {
                	float strength = this.hitStrength(o1, o2);
                    boolean r1 = mPlayers.get(o1.mPlayerId).punchOpponentToLimb(this, point, normal, o1.getBody(), this.mPlayers.get(o2.mPlayerId));
                    boolean r2 = mPlayers.get(o2.mPlayerId).punchOpponentToLimb(this, point, n2, o2.getBody(), this.mPlayers.get(o1.mPlayerId));
                    if (r1 || r2) {
                    	mLastHitTime = currentTime;
                        this.mPunchListener.onPunchToLimb(point, strength);
                    }
                }
                // When two vulnerable parts collide, each player both takes and deals a head hit,
                // and health changes are reported for both.
                if (o1.isVulnerablePart() && o2.isVulnerablePart()) {
                	float strength = this.hitStrength(o1, o2);
                    boolean r1 = mPlayers.get(o2.mPlayerId).incommingPuchToHead(this, point, n2, o2.getBody(), this.mPlayers.get(o1.mPlayerId), strength);
                    boolean r2 = mPlayers.get(o1.mPlayerId).punchOpponentToHead(this, point, normal, o1.getBody(), this.mPlayers.get(o2.mPlayerId), strength);
                    boolean r3 = mPlayers.get(o1.mPlayerId).incommingPuchToHead(this, point, normal, o1.getBody(), this.mPlayers.get(o2.mPlayerId), strength);
                    boolean r4 = mPlayers.get(o2.mPlayerId).punchOpponentToHead(this, point, n2, o2.getBody(), this.mPlayers.get(o1.mPlayerId), strength);
					if (r1 || r2 || r3 || r4) {
						mLastHitTime = currentTime;
						this.mPunchListener.onPunchToHead(point, strength);
						this.mPunchListener.onHealthChange(this.mPlayers.get(o1.mPlayerId));
						this.mPunchListener.onHealthChange(this.mPlayers.get(o2.mPlayerId));
					}
                }
                // Set whenever the cooldown passed, even if no pairing matched or no hook
                // succeeded.
                this.punched = true;
                mPlayer1 = this.mPlayers.get(o1.mPlayerId);
                mPlayer2 = this.mPlayers.get(o2.mPlayerId);
            }
        }
    }


	/**
	 * Bumps have their own 500 ms cooldown. They apply only to vulnerable parts and only when the
	 * game enables dangerous walls, and the timestamp advances only on success.
	 */
	private void bump(BodyPart o1, Body o2, Vector2 point, Vector2 normal) {
		long currentTime = TimeUtils.millis();
		if (currentTime - mLastBumpTime >= 500L) {

			if (o1.isVulnerablePart()) {
				float strength = this.bumpStrength(o1, o2);
				boolean dangerousWalls = this.mGame.isDangerousWalls();
				if(dangerousWalls) {
					boolean r1 = mPlayers.get(o1.mPlayerId).bumpedIntoObstacle(this, point, normal, o1.getBody(), strength);
					if (r1) {
						mLastBumpTime = currentTime;
						this.mPunchListener.onBumpIntoObstacle(point, strength);
						this.mPunchListener.onHealthChange(this.mPlayers.get(o1.mPlayerId));
					}
				}
			}

		}
	}
    
    /**
     * Only the player with id 1 receives boosters; contacts from other players are ignored.
     */
    private void pickUpBooster(BodyPart o, BoosterEffect be) {
    	Player player = this.mPlayers.get(o.mPlayerId);
    	Booster booster = be.getBooster();
        if (player.mPlayerId == 1) {
        	player.setBooster(booster);
        }
    }
    
    /**
     * A non-vulnerable part touching a target fires a head-punch event at the part's position with
     * strength 0.
     */
    private void pickUpTarget(BodyPart o) {
    	if(!o.isVulnerablePart()){
    		this.mPunchListener.onPunchToHead(o.getPosition(),0);
    	}
    }

    private boolean isStrongHit(Player p1, Player p2) {
        Vector2 bumpSpeed = p1.getPlayerBody().getLinearSpeedVector().sub(p2.getPlayerBody().getLinearSpeedVector());
        return bumpSpeed.len() > 5;
    }

	/**
	 * Length of the velocity difference. Example: (3, 0) against (-1, 0) gives 4.
	 */
	private float hitStrength(BodyPart o1, BodyPart o2) {
		Vector2 bumpSpeed = o1.getBody().getLinearVelocity().sub(o2.getBody().getLinearVelocity());
		return bumpSpeed.len();
	}

	/**
	 * The same measure against a static body, whose velocity is normally zero, so it reduces to
	 * the part's own speed.
	 */
	private float bumpStrength(BodyPart o1, Body o2) {
		Vector2 bumpSpeed = o1.getBody().getLinearVelocity().sub(o2.getLinearVelocity());
		return bumpSpeed.len();
	}

    StreetFighting getGame() {
        return mGame;
    }

    void setGame(StreetFighting mGame) {
        this.mGame = mGame;
    }

}
