package com.briroro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.briroro.helpers.ColorHelper;
import com.briroro.scenario.Booster;
import com.briroro.scenario.PlayerDefinition;

/**
 * Base fighter: holds the stats, life, booster and ALIVE/DEAD state, and applies hit damage and
 * impulses to its ragdoll body; subclasses decide how death is announced.
 */
public abstract class Player
{

	public enum LifeLevel
	{
		LOW, MEDIUM, HIGH
	}

	public static float DEFAULT_LIFE = 100;
	public static float DEFAULT_HIT = 10;
	public static float DEFAULT_SPEED = 60;
	public static float DEFAULT_DEFENSE = 0;
	public static float DEFAULT_HEIGHT = 2;

	int mPlayerId;

	Body mCotrollableBody;

	private int mHealthLabelsCount = 0;

	private float mLifeFull;

	private float mLife;

	private float mLifeLast;

	private int mHit;

	private int mSpeed;

	private int mDefense;

	protected float mHeight;

	private Color mColorFill;

	private Color mColorOutline;

	PlayerBody mPlayerBody;

	protected ResourcesProvider mResourcesProvider;

	protected int mCombo = 0;

	protected IPlayersDeathListener mPlayersDeathListener;

	protected String mName;

	enum State
	{
		/**
		 * ALIVE may only move to DEAD; DEAD allows no further change, so a player cannot come back
		 * to life through changeState.
		 */
		ALIVE(0)
		{
			@Override
			protected State onTurnOn(Player player, State lastState)
			{
				return ALIVE;
			}

			@Override
			protected State onTurnOff(Player player, State newState)
			{
				return ALIVE;
			}

			@Override
			protected boolean allowedStates(Player player, State state)
			{
				boolean result;
				switch (state)
				{
					case DEAD:
						result = true;
						break;
					default:
						result = false;
				}
				return result;
			}
		},
		DEAD(1)
		{
			@Override
			protected State onTurnOn(Player player, State lastState)
			{
				// The death listener is told exactly once, because changeState refuses a change to
				// the state already held.
				player.notifyPlayersDeath();
				return DEAD;
			}

			@Override
			protected State onTurnOff(Player player, State newState)
			{
				return DEAD;
			}

			@Override
			protected boolean allowedStates(Player player, State state)
			{
				return false;
			}
		};

		private final int val;

		private State(int val)
		{
			this.val = val;
		}

		/**
		 * Synchronized on the enum constant whose method is called (the player's current state),
		 * not on the player, so two calls made through different constants are not locked against
		 * each other.
		 */
		public synchronized void changeState(State state, Player player, String reason)
		{
			// ensuring it will be done atomically
			// 1. no change if state is the same
			// 2. no change if precondition is invalid
			// 3. no change for not allowed state
			if (state.equals(player.mState) || !state.precondition(player) || !player.mState.allowedStates(player, state))
			{
				return;
			}

			// 4. first the current state is turned off
			player.mState.onTurnOff(player, state);
			// 5. the new state is turned on
			player.mState = state.onTurnOn(player, player.mState);
			// 6. finally the new state is stored
			player.mState = state;
			// debug
			Gdx.app.log("strategy", reason + state.toString());
		}

		protected boolean precondition(Player npc)
		{
			return true;
		}

		protected abstract boolean allowedStates(Player player, State state);

		protected abstract State onTurnOn(Player player, State lastState);

		protected abstract State onTurnOff(Player player, State newState);
	}

	double mHealth;

	State mState = State.ALIVE;
	State mLastState = State.ALIVE;

	int mAfterDeathCounter = 0;
	int mGroupId;
	private float mTimeLastRender = 0f;
	private float mTimeBooster = 0f;
	private Booster mBooster;

	public Player(int playerId)
	{
		mPlayerId = playerId;
		mLifeFull = DEFAULT_LIFE;
		mLife = DEFAULT_LIFE;
		mLifeLast = DEFAULT_LIFE;

		mHit = 0;
		mSpeed = 0;
		mDefense = 0;
		mHeight = DEFAULT_HEIGHT;
	}

	public Player(int playerId, int hit, int speed, int defense, float height, Color colorFill,
			Color colorOutline)
	{
		mPlayerId = playerId;
		mLifeFull = DEFAULT_LIFE;
		mLife = DEFAULT_LIFE;
		mLifeLast = DEFAULT_LIFE;

		mHit = hit;
		mHeight = height;
		mSpeed = speed;
		mDefense = defense;

		mColorFill = colorFill;
		mColorOutline = colorOutline;
	}

	public Player(int playerId, PlayerDefinition playerDefinition)
	{
		this(playerId, playerDefinition.getHit(), playerDefinition.getSpeed(), playerDefinition
				.getDefense(), playerDefinition.getHeight(), ColorHelper
				.playerColorToColor(playerDefinition.getColorFill()), ColorHelper
				.playerColorToColor(playerDefinition.getColorOutline()));
		mName = playerDefinition.getName();
	}

	public void createPlayerBody(ResourcesProvider resourcesProvider, World world, int x, int y)
	{
		mPlayerBody = PlayerBody.createPlayerBody(resourcesProvider, world, this.mPlayerId, x, y, mHeight,
				mColorFill, mColorOutline);

		mCotrollableBody = mPlayerBody.getControllableBody();
		mResourcesProvider = resourcesProvider;
	}

	/**
	 * Get controllable part
	 * 
	 * @return Return head as controllable part
	 */
	public Body getControllableBody()
	{
		return mCotrollableBody;
	}

	/**
	 * Draw player
	 * 
	 * @param timeStart
	 *            - current time, used to measure the booster duration
	 */
	public void draw(SpriteBatch sprite, ShapeRenderer shapeRenderer, float scale, float timeStart,
			float fixedTimestepAccumulatorRatio)
	{
		float lifePercentage;
		LifeLevel lifeLevel;

		if (mState == State.DEAD)
		{
			// Counts frames since death; PlayerBody fades the body out with it, so it only grows
			// once the player is dead.
			mAfterDeathCounter++;
		}

		// A non-positive life gives a percentage of zero or less, which falls to LOW.
		lifePercentage = mLife / mLifeFull;

		if (lifePercentage >= 0.66)
		{
			lifeLevel = LifeLevel.HIGH;
		}
		else if (lifePercentage < 0.66 && lifePercentage > 0.33)
		{
			lifeLevel = LifeLevel.MEDIUM;
		}
		else
		{
			lifeLevel = LifeLevel.LOW;
		}

		// The body receives the lost share of life, e.g. 70 of 100 left gives 0.3.
		mPlayerBody.draw(sprite, shapeRenderer, lifeLevel, 1 - lifePercentage, scale, mAfterDeathCounter, mBooster,
				fixedTimestepAccumulatorRatio);

		// The booster time is counted from the previous draw, so the first draw adds the whole
		// timeStart to it.
		float timePassed = timeStart - mTimeLastRender;
		mTimeBooster += timePassed;

		mTimeLastRender = timeStart;

		if (mBooster != null)
		{
			// The booster is dropped only after a frame has already been drawn with it.
			if (mTimeBooster > mBooster.getEffectDuration())
				unsetBooster();
		}

	}

	/**
	 * Player has only one controllable part
	 * 
	 * @return position of the controllable part
	 */
	public Vector2 getPosition()
	{
		return mCotrollableBody.getPosition();
	}

	public Vector2 getCenterPosition()
	{
		return getPlayerBody().getTorso().getWorldCenter();
	}

	public Vector2 getBottomPosition()
	{
		return getPlayerBody().getBottomPosition();
	}

	public boolean punchOpponentToHead(PunchHandler punchHandler, Vector2 touchPoint, Vector2 normal,
			Body part, Player opponent, float strenth)
	{
		boolean result = true;
		// Each of the three checks below returns false with no impulse applied: the attacker is
		// dead, the target is dead, or both are in the same group.
		if (mState == State.DEAD)
		{
			// second player must not be hit if first is already dead
			result = false;
		}
		else if (opponent.mState == State.DEAD)
		{
			result = false;
		}
		else if (mGroupId == opponent.mGroupId)
		{
			result = false;
		}
		else
		{
			part.applyLinearImpulse(normal.x * -PlayerBodyHelper.LIGHT_HIT,
					normal.y * -PlayerBodyHelper.LIGHT_HIT, touchPoint.x, touchPoint.y, true);
		}
		return result;
	}

	/**
	 * Handles a hit landing on this player's head. A dead side or the same group means no effect
	 * and a false result.
	 */
	public boolean incommingPuchToHead(PunchHandler punchHandler, Vector2 touchPoint, Vector2 normal,
			Body part, Player incommingPlayer, float strenth)
	{
		boolean result = true;
		if (incommingPlayer.mState == State.DEAD)
		{
			// a dead player can not hit
			result = false;
		}
		else if (mState == State.DEAD)
		{
			result = false;
		}
		else if (mGroupId == incommingPlayer.mGroupId)
		{
			result = false;
		}
		else
		{
			// Life is kept before the hit so getLifeLast can show how much this hit took off.
			mLifeLast = mLife;
			// Every hit does at least 1 base damage, even when defense is as high as the attack or
			// higher.
			float damage = Math.max(incommingPlayer.getHit() - this.getDefense(),1);
			// Strength scales the damage, e.g. hit 10, defense 0, strength 2: 10 × 0.7 = 7.
			damage = damage * (0.4f + 0.15f * strenth);
			// Each combo step adds 20%, e.g. 7 with combo 2 becomes 7 + 2 × 7 × 0.2 = 9.8.
			damage += incommingPlayer.getCombo() * damage * 0.2f;

			// The knockback grows with the square root of the damage, e.g. damage 10 gives a
			// factor of 1 and damage 40 gives 2.
			float velocity = (float) Math.pow(damage / 10f, 0.5);

			part.applyLinearImpulse(normal.x * -PlayerBodyHelper.STRONG_HIT * velocity,
					normal.y * -PlayerBodyHelper.STRONG_HIT * velocity, touchPoint.x, touchPoint.y, true);

			mLife -= damage;

			if (mLife <= 0)
			{
				mState.changeState(State.DEAD, this, "dead");
			}
		}
		return result;
	}

	public boolean bumpedIntoObstacle(PunchHandler punchHandler, Vector2 touchPoint, Vector2 normal,
			Body part, float strenth)
	{
		boolean result = true;
		if (mState == State.DEAD)
		{
			result = false;
		}
		else
		{
			mLifeLast = mLife;
			// Bump damage is never below 1, and it only goes above 1 once strength is over 4.
			float damage = Math.max(0.4f + 0.15f * strenth, 1);

			part.applyLinearImpulse(normal.x * -PlayerBodyHelper.BUMP_HIT, normal.y * -PlayerBodyHelper.BUMP_HIT,
					touchPoint.x, touchPoint.y, true);

			mLife -= damage;

			if (mLife <= 0)
			{
				mState.changeState(State.DEAD, this, "dead");
			}
		}

		return result;
	}

	public boolean punchOpponentToLimb(PunchHandler punchHandler, Vector2 touchPoint,
			Vector2 normal, Body part, Player opponent)
	{
		boolean result = true;
		if (mState == State.DEAD)
		{
			// second player must not be hit if first is already dead
			result = false;
		}
		else if (opponent.mState == State.DEAD)
		{
			result = false;
		}
		else if (mGroupId == opponent.mGroupId)
		{
			result = false;
		}
		else
		{
			part.applyLinearImpulse(normal.x * -PlayerBodyHelper.MEDIUM_HIT,
					normal.y * -PlayerBodyHelper.MEDIUM_HIT, touchPoint.x, touchPoint.y,
					true);
		}
		return result;
	}

	public int getGroupId()
	{
		return mGroupId;
	}

	public void setGroupId(int groupId)
	{
		this.mGroupId = groupId;
	}

	public float getHit()
	{
		// Level 0 gives DEFAULT_HIT; level 4 adds 4^1.5 = 8, for 18.
		return DEFAULT_HIT + hitStep(mHit);
	}

	public float getSpeed()
	{
		return DEFAULT_SPEED + speedStep(mSpeed);
	}

	public float getDefense()
	{
		return DEFAULT_DEFENSE + defenseStep(mDefense);
	}

	public float getHitLevel()
	{
		return mHit;
	}

	public float getSpeedLevel()
	{
		return mSpeed;
	}

	public float getDefenseLevel()
	{
		return mDefense;
	}

	public float getLife()
	{
		return mLife;
	}

	public float getLifePercentage()
	{
		return mLife / mLifeFull;
	}

	/**
	 * The booster may change the level first. The result grows as level^1.5 and keeps the level's
	 * sign, so negative levels lower the stat.
	 */
	protected float hitStep(int hit)
	{
		if (mBooster != null)
		{
			hit = mBooster.boostAttack(hit);
		}
		return (float) Math.pow(Math.abs(hit), 1.5) * Math.signum(hit);
	}

	protected float speedStep(int speed)
	{
		if (mBooster != null)
		{
			speed = mBooster.boostSpeed(speed);
		}
		// Speed is linear: each level adds 5, e.g. level 3 gives 60 + 15 = 75.
		return 5 * speed;
	}

	protected float defenseStep(int defense)
	{
		if (mBooster != null)
		{
			defense = mBooster.boostDefense(defense);
		}
		return (float) Math.pow(Math.abs(defense), 1.5) * Math.signum(defense);
	}

	/**
	 * Get player ID
	 * 
	 * @return player ID
	 */
	public int getId()
	{
		return mPlayerId;
	}

	/**
	 * Get height of player
	 * 
	 * @return player's height
	 */
	public float getHeight()
	{
		return mHeight;
	}

	/**
	 * Set player's height
	 * 
	 * @param mHeight
	 *            player's height
	 */
	public void setHeight(float mHeight)
	{
		this.mHeight = mHeight;
	}

	/**
	 * Get player's body
	 * 
	 * @return player's body
	 */
	public PlayerBody getPlayerBody()
	{
		return mPlayerBody;
	}

	/**
	 * Set player's body
	 * 
	 * @param mPlayerBody
	 *            player's body
	 */
	public void setPlayerBody(PlayerBody mPlayerBody)
	{
		this.mPlayerBody = mPlayerBody;
	}

	/**
	 * Notify player's observer has died
	 */
	public abstract void notifyPlayersDeath();

	/**
	 * Set player's observer for death
	 * 
	 * @param listener
	 *            observer for player's death
	 */
	public void registerPlayersDeathListener(IPlayersDeathListener listener)
	{
		mPlayersDeathListener = listener;
	}

	/**
	 * Drop observer listener
	 */
	public void unregisterPlayersDeathListener()
	{
		mPlayersDeathListener = null;
	}

	/**
	 * Get player's booster
	 * 
	 * @return booster's object
	 */
	public Booster getBooster()
	{
		return mBooster;
	}

	/**
	 * Set player's booster
	 * 
	 * @param mBooster
	 *            booster picked up by the player
	 */
	public void setBooster(Booster mBooster)
	{
		// The booster argument must be non-null. It is marked as picked up and its timer starts
		// from zero.
		mBooster.setPickedUp(true);
		this.mTimeBooster = 0f;
		this.mBooster = mBooster;
	}

	/**
	 * "Remove" player's booster
	 */
	public void unsetBooster()
	{
		mBooster = null;
	}

	/**
	 * Get player name
	 * 
	 * @return player name
	 */
	public String getName()
	{
		return mName;
	}

	/**
	 * Set player name
	 * 
	 * @param mName
	 *            player name
	 */
	public void setName(String mName)
	{
		this.mName = mName;
	}

	/**
	 * Set player's life
	 * 
	 * @param life
	 *            new player's life
	 */
	public void setLife(float life)
	{
		mLife = life;
	}

	/**
	 * Get player's last state of life
	 * 
	 * @return player's last life state
	 */
	public float getLifeLast()
	{
		return mLifeLast;
	}

	/**
	 * Set player's last state of life
	 * 
	 * @param playersLastLife
	 *            player's last life state
	 */
	public void setLifeLast(float playersLastLife)
	{
		this.mLifeLast = playersLastLife;
	}

	/**
	 * Get health label count
	 * 
	 * @return health label count
	 */
	public int getHealthLabelsCount()
	{
		return mHealthLabelsCount;
	}

	/**
	 * Set health label count
	 * 
	 * @param mHealthLabels
	 *            new health label count
	 */
	public void setHealthLabelsCount(int mHealthLabels)
	{
		this.mHealthLabelsCount = mHealthLabels;
	}

	/**
	 * Get player's combo
	 * 
	 * @return player's combo count
	 */
	public int getCombo()
	{
		return mCombo;
	}

	/**
	 * Set player's combo
	 * 
	 * @param mCombo
	 *            new combo count
	 */
	public void setCombo(int mCombo)
	{
		this.mCombo = mCombo;
	}
}
