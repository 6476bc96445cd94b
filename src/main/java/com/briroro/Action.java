/*
 * Pairs one of four action kinds with a position vector; the constructor keeps the given vector
 * reference rather than a copy.
 */
package com.briroro;

import com.badlogic.gdx.math.Vector2;

public class Action {
	public enum ActionType {
	    
	    CHASING,
	    KICKING,
	    WAITING,
	    DODGING
	}
	ActionType mType;
	Vector2 mPosition;
	public Action(ActionType type, Vector2 position) {
	    mType = type;
	    mPosition = position;
	}
}
