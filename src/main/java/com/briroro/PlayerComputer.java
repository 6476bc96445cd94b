/*
 * Drives a computer-controlled fighter: the game calls doAction with the world step count, and
 * every sixth step it consults a strategy state machine, tops up a FIFO queue of actions and turns
 * one queued action into a force on the controllable body. While attacking it chases a distant
 * opponent, kicks sideways when within reach, and is pushed back from the arena edges. Landing or
 * taking a head punch replaces the queue with ten waiting actions, which pauses it. setOpponent
 * has to be called before the attacking strategy runs, because doAction dereferences mOpponent
 * there.
 */
package com.briroro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.TimeUtils;
import com.briroro.scenario.PlayerDefinition;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class PlayerComputer extends Player  {

	/**
	 * Feeds the kick force factor 0.8 + level × interval; the default level 1 with interval 0.15
	 * gives 0.95.
	 */
	private int mKickingLevel = 1;
	private float mGeneralSpeedMultiplier = 0.9f;
	private float mKickingSpeedMultiplierInterval = 0.15f;
	/**
	 * Arena bounds for the edge checks in doAction, in the same units as body positions.
	 */
	private float mScenarioWidth = 15f;
	private float mScenarioHeight = 11.25f;
	Strategy mStrategy = Strategy.OFF;
	Strategy mLastStrategy = Strategy.OFF;
	Player mOpponent;
	/**
	 * Consumed one entry per acting step; it is refilled only when empty, except when the boundary
	 * push or a head punch clears and replaces it.
	 */
	Queue<Action> mActions = new LinkedList<Action>();
	private long mLastActionTime = TimeUtils.millis();
	/**
	 * Kick direction stored when kicks are queued and cleared once a chasing action runs; draw
	 * reads it.
	 */
	private Vector2 mNormal;
	
	public enum PlayerDifficulty {
	    NONE, EASY, MEDIUM, HARD, BRUTAL
	}
	
	public PlayerComputer(int playerId) {
		super(playerId);
		mGroupId = 2;
	}
	
	public PlayerComputer(int playerId, int hit, int speed, int defense, Color primaryColor, Color secondaryColor, int kickingLevel) {
		super(playerId, hit, speed, defense, Player.DEFAULT_HEIGHT, primaryColor, secondaryColor);
		mGroupId = 2;
		mKickingLevel = kickingLevel;
	}
	
	public PlayerComputer(int playerId, PlayerDefinition definition, int kickingLevel) {
		super(playerId, definition);
		mGroupId = 2;
		mKickingLevel = kickingLevel;
	}
	
	public void setOpponent(Player opponent) {
		mOpponent = opponent;
	}
	
	/**
	 * Toggles between attacking and defending; OFF is left unchanged.
	 */
	public void changeStrategy() {
		if (mStrategy == Strategy.ATTACKING) {
			mStrategy.changeState(Strategy.DEFENDING, this, "changed");
		} else if (mStrategy == Strategy.DEFENDING) {
			mStrategy.changeState(Strategy.ATTACKING, this, "changed");
		}
	}
	
	public void doAction(int worldSteps) {
	
		long now = TimeUtils.millis();
		
		// Acts only on steps divisible by 6, such as 0, 6 and 12; other steps return at once.
		if(worldSteps % 6 != 0) {
			return;
		}
		
		mLastActionTime = now;
		
		if(mState == State.DEAD) {
			return;
		}
		
		// The first acting call while OFF only switches to ATTACKING, so movement starts on a
		// later acting step.
		if(mStrategy == Strategy.OFF) {
			mStrategy.changeState(Strategy.ATTACKING, this, "started");
			return;
		} else if (mStrategy == Strategy.ATTACKING) {
			
			// Counts as far when the gap to the opponent's centre exceeds 1.25 × the opponent's
			// height.
			if(mOpponent.getCenterPosition().dst(this.getPosition()) > mOpponent.getHeight() * 1.25f) {	
				
				float currentX = getControllableBody().getPosition().x;
				float currentY = getControllableBody().getPosition().y;
				
				// With height 2 the margin is 1.5, so with default bounds X must lie strictly
				// between 1.5 and 13.5 and Y between 1.5 and 9.75.
				float edgeMargin = getHeight() * 0.750f;
				
				if(currentY > edgeMargin && currentY < mScenarioHeight - edgeMargin 
				   && currentX > edgeMargin && currentX < mScenarioWidth - edgeMargin) {

					// A chase is queued only when the queue is empty, so pending waits or kicks
					// run first.
					if(mActions.size() == 0) {
						Vector2 p = mOpponent.getPosition().sub(this.getPosition());
						mActions.add(new Action(Action.ActionType.CHASING, p));
					}

				} else {
					// Pending actions are dropped so the push takes over; this rebuild repeats on
					// every acting step while outside the margin.
					mActions.clear();
					
					// Push away from the nearest scenario boundary
					Vector2 diffToPointOfMovement = null;
					// Y edges are tested before X edges, so near a corner the push is vertical.
					if(currentY < edgeMargin) {
						diffToPointOfMovement = new Vector2(0f, 2f);
					} else if(currentY > mScenarioHeight - edgeMargin) {
						diffToPointOfMovement = new Vector2(0f, -2f);
					} else if(currentX < edgeMargin) {
						diffToPointOfMovement = new Vector2(2f, 0f);
					} else if(currentX > mScenarioWidth - edgeMargin) {
						diffToPointOfMovement = new Vector2(-2f, 0f);
					}
					
					int maxActions = 5;
					for(int i = 0; i < maxActions; i++) {
						mActions.add(new Action(Action.ActionType.CHASING, diffToPointOfMovement));	
					}
				}
				
			} else {
				
				// The right and left vectors are bodyVector turned a quarter turn clockwise and
				// anticlockwise: (0, 1) gives right (1, 0) and left (-1, 0).
				Vector2 bodyVector = getCenterPosition().sub(getPosition());
				Vector2 positiveRightVector = new Vector2(bodyVector.y, -bodyVector.x);
				Vector2 positiveLeftVector = new Vector2(-bodyVector.y, bodyVector.x);
				
				// Decide on which side of the line towards the opponent the bottom of the body lies
				Vector2 vectorToOpponent = mOpponent.getCenterPosition().sub(getPosition());
				Vector2 vectorToOpponentNormal = new Vector2(vectorToOpponent.y, -vectorToOpponent.x);
				// The line runs through the own position along the direction to the opponent, so d
				// equals the normal dotted with (bottom − position) and its sign gives the side.
				// Example: position (0, 0), opponent centre (1, 0) gives normal (0, -1); bottom
				// (0, -1) gives d = 1, so the right vector is used.
				float vectorToOpponentDistanceFromOrigin = -vectorToOpponentNormal.x*getPosition().x-vectorToOpponentNormal.y*getPosition().y;
				float d = vectorToOpponentNormal.x * getBottomPosition().x + vectorToOpponentNormal.y * getBottomPosition().y + vectorToOpponentDistanceFromOrigin;
				
				Vector2 vectorToKick;
				if(d < 0) {
					vectorToKick = positiveLeftVector;
				} else {
					vectorToKick = positiveRightVector;
				}
				
				if(mActions.size() == 0) {
					// Seven kicks are queued only when the queue is empty, so one decision lasts
					// up to seven acting steps (42 world steps).
					int maxActions = 7;
					for(int i = 0; i < maxActions; i++) {
						mActions.add(new Action(Action.ActionType.KICKING, vectorToKick));	
					}
					
					mNormal = vectorToKick;
				} 
			} 
		}
		
		// An empty queue gives null, so the step applies no force.
		Action nextAction = mActions.poll();
		if(nextAction != null) {
			// Waiting actions only release the damping; their position is never used.
			if(nextAction.mType == Action.ActionType.WAITING) {
				getPlayerBody().unsetLinearDumping();
			} else {
				getPlayerBody().setLinearDumping();

				float diffX = nextAction.mPosition.x;
				float diffY = nextAction.mPosition.y;
				
				if(nextAction.mType == Action.ActionType.CHASING) {
					mNormal = null;
				}
				
				float kickingSpeedMultiplierX = 1f;
				float kickingSpeedMultiplierY = 1f;
					
				if(nextAction.mType == Action.ActionType.KICKING) {
					// Kicks scale by 0.8 + level × interval: level 3 with interval 0.15 gives
					// 1.25, while chasing keeps 1.
					kickingSpeedMultiplierX = 0.8f + (mKickingLevel * mKickingSpeedMultiplierInterval);
					kickingSpeedMultiplierY = 0.8f + (mKickingLevel * mKickingSpeedMultiplierInterval);
				} 
	
				// Normalize vector
	 			float length=(float) Math.sqrt(diffX*diffX+diffY*diffY);
			    float normX=diffX/length;
			    float normY=diffY/length;
				
				// Only X gets the extra 0.8 factor: with speed multiplier 0.9 a chase pushes X at
				// 0.72 × speed and Y at 0.9 × speed. The true flag wakes the body.
				getControllableBody().applyForce(getSpeed()*normX*kickingSpeedMultiplierX*mGeneralSpeedMultiplier*0.8f, getSpeed()*normY*kickingSpeedMultiplierY*mGeneralSpeedMultiplier, getPosition().x, getPosition().y, true);
			}
		}
	}

	/**
	 * Offsets each coordinate by a random amount in [-0.05, 0.05).
	 */
	public Vector2 getRandomizedPosition() {
		
		Random randomGenerator = new Random();
		
		return new Vector2(
				getPosition().x + (randomGenerator.nextFloat() - 0.5f)/10, 
				getPosition().y + (randomGenerator.nextFloat() - 0.5f)/10);
	}
	
	@Override
	public boolean punchOpponentToHead(PunchHandler punchHandler,
			Vector2 point, Vector2 normal, Body part, Player opponent, float force) {
		
		boolean result = super.punchOpponentToHead(punchHandler, point,
				normal, part, opponent, force);
		
		// Ten waits take ten acting steps (60 world steps), unless the boundary push clears them
		// sooner.
		if(result) {
			mActions.clear();
			for(int i = 0; i < 10; i++) {
				mActions.add(new Action(Action.ActionType.WAITING, this.getRandomizedPosition()));
			}
		}
		
		return result;
	}
	
	@Override
	public boolean incommingPuchToHead(PunchHandler punchHandler,
			Vector2 point, Vector2 normal, Body part, Player opponent, float force) {
		
		boolean result = super.incommingPuchToHead(punchHandler, point,
				normal, part, opponent, force);
		
		if(result) {

			// Vibrates for 200 milliseconds, only when the game enables vibration.
			if(punchHandler.getGame().isVibrationsEnabled()) {
				Gdx.input.vibrate(200);
			}

			mActions.clear();
			for(int i = 0; i < 10; i++) {
				mActions.add(new Action(Action.ActionType.WAITING, this.getRandomizedPosition()));
			}
		}
		
		return result;
	}
	
	@Override
	public void notifyPlayersDeath() {
		mPlayersDeathListener.onOpponentDead(this);
	}
	
	/**
	 * Each constant decides which transitions leave it: OFF allows only ATTACKING, ATTACKING
	 * allows OFF or DEFENDING, DEFENDING allows OFF or ATTACKING.
	 */
	enum Strategy {
		OFF(0) {
			@Override
			protected Strategy onTurnOn(PlayerComputer player, Strategy lastState) {
				return Strategy.OFF;
			}
			
			@Override
			protected Strategy onTurnOff(PlayerComputer player, Strategy futureState) {
		        // Leaving OFF queues ten waits if the queue is empty, so the first attack begins
		        // with a pause of 60 world steps.
		        if(player.mActions.size() == 0) {
					for(int i = 0; i < 10; i++) {
						player.mActions.add(new Action(Action.ActionType.WAITING, player.getRandomizedPosition()));
					}
		        }
				return Strategy.OFF;
			}
			
			@Override
			protected boolean allowedStates(PlayerComputer player, Strategy nextState) {
				
				boolean result;
				
				switch (nextState) {
					case ATTACKING :
						result = true;
						break;
					default :
						result = false;
						break;
				}
				
				return result;
			}
		},
		ATTACKING(1) {
			@Override
			protected Strategy onTurnOn(PlayerComputer player, Strategy lastState) {
				return Strategy.ATTACKING;
			}
			
			@Override
			protected Strategy onTurnOff(PlayerComputer player, Strategy futureState) {
				return Strategy.ATTACKING;
			}
			
			@Override
			protected boolean allowedStates(PlayerComputer player, Strategy nextState) {
				
				boolean result;
				
				switch (nextState) {
					case OFF :
					case DEFENDING :
						result = true;
						break;
					default :
						result = false;
						break;
				}
				
				return result;
			}
		},
		DEFENDING(2) {
			@Override
			protected Strategy onTurnOn(PlayerComputer player, Strategy lastState) {
				
				return Strategy.DEFENDING;
			}
			
			@Override
			protected Strategy onTurnOff(PlayerComputer player, Strategy futureState) {
				return Strategy.DEFENDING;
			}
			
			@Override
			protected boolean allowedStates(PlayerComputer player, Strategy nextState) {
				
				boolean result;
				
				switch (nextState) {
					case OFF :
					case ATTACKING :
						result = true;
						break;
					default :
						result = false;
						break;
				}
				
				return result;
			}
		};
		
		private final int val;
		
		Strategy(int val) {
			this.val = val;
		}
		
		/**
		 * synchronized locks the enum constant it is called on, not the player.
		 */
		public synchronized void changeState(Strategy nextStrategy, PlayerComputer player, String message) {
			
			// Ignores a switch to the current strategy, one whose precondition fails, or one the
			// current strategy forbids.
			if(nextStrategy.equals(player.mStrategy) || !nextStrategy.precondition(player) || !player.mStrategy.allowedStates(player, nextStrategy)) {
				return;
			}
			
			// The old strategy turns off before the new one turns on, and onTurnOn receives the
			// old value because player.mStrategy is read before the assignment. onTurnOff's result
			// is discarded; each onTurnOn returns its own constant, which becomes the strategy.
			player.mStrategy.onTurnOff(player, nextStrategy);
			player.mStrategy = nextStrategy.onTurnOn(player, player.mStrategy);
			player.mLastStrategy = nextStrategy;
			
			Gdx.app.log("strategy", message + nextStrategy.toString());
		}
		
		/**
		 * No constant overrides this, so only allowedStates can block a switch.
		 */
		protected boolean precondition(PlayerComputer player) {
			return true;
		}

		protected abstract boolean allowedStates(PlayerComputer player, Strategy nextState);
		
		//Switches on the current strategy with data from the last state
		protected abstract Strategy onTurnOn(PlayerComputer player, Strategy lastState);
	
		//Switches off the current strategy changing to the following one
		protected abstract Strategy onTurnOff(PlayerComputer player, Strategy futureState);

	}

	public int getKickingLevel() {
		return mKickingLevel;
	}

	public void setKickingLevel(int mKickingLevel) {
		this.mKickingLevel = mKickingLevel;
	}

	public float getGeneralSpeedMultiplier() {
		return mGeneralSpeedMultiplier;
	}

	public void setGeneralSpeedMultiplier(float generalSpeedMultiplier) {
		this.mGeneralSpeedMultiplier = generalSpeedMultiplier;
	}
	
	public float getKickingSpeedMultiplierInterval() {
		return mKickingSpeedMultiplierInterval;
	}

	public void setKickingSpeedMultiplierInterval(
			float kickingSpeedMultiplierInterval) {
		this.mKickingSpeedMultiplierInterval = kickingSpeedMultiplierInterval;
	}

	public float getScenarioWidth() {
		return mScenarioWidth;
	}

	/**
	 * Changes the bounds used for the edge margin checks in doAction.
	 */
	public void setScenarioWidth(float scenarioWidth) {
		this.mScenarioWidth = scenarioWidth;
	}

	public float getScenarioHeight() {
		return mScenarioHeight;
	}

	public void setScenarioHeight(float scenarioHeight) {
		this.mScenarioHeight = scenarioHeight;
	}

	@Override
	public void draw(SpriteBatch batch, ShapeRenderer shapeRenderer,
			float ppm, float timeStart, float alpha) {
		
		super.draw(batch, shapeRenderer, ppm, timeStart, alpha);
		
	    if(mStrategy == Strategy.ATTACKING && mNormal != null){
	    	Body playerBody = getControllableBody();
	    	
	    	float circleRadius = 0.11f * getHeight();
		     
		    float centerX = playerBody.getWorldCenter().x - circleRadius;
		    float centerY = playerBody.getWorldCenter().y - circleRadius;
	    }
	      
	}
}
