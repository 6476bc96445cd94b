/*
 * Holds one piece of scenario geometry: polygon corners, a position, a Box2D body type and an
 * integer category, with a no-argument constructor and setters so the fields can be filled after
 * creation.
 */
package com.briroro.scenario;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

public class ScenarioObject{
	private Vector2[] mVertices;
	private float mX;
	private float mY;
	private BodyDef.BodyType mBodyType;
	private int mCategory;
	
	/**
	 * Keeps the caller's vertex array itself, so later changes to that array show through
	 * getVertices.
	 */
	public ScenarioObject(Vector2[] vertices, float x, float y, BodyDef.BodyType bodyType,int category){
		this.mVertices= vertices;
		this.mX = x;
		this.mY = y;
		this.mBodyType = bodyType;
		this.mCategory = category;
	}
	
	/**
	 * Leaves vertices and body type null and the position and category at zero.
	 */
	public ScenarioObject(){
		
	}
	
	public Vector2[] getVertices() {
		return mVertices;
	}
	public void setVertices(Vector2[] v) {
		this.mVertices = v;
	}
	public float getX() {
		return mX;
	}
	public void setX(float x) {
		this.mX = x;
	}
	public float getY() {
		return mY;
	}
	public void setY(float y) {
		this.mY = y;
	}
	public BodyDef.BodyType getBodyType() {
		return mBodyType;
	}
	public void setBodyType(BodyDef.BodyType bodyType){
		this.mBodyType = bodyType;
	}
	public int getCategory() {
		return mCategory;
	}

	public void setCategory(int category) {
		this.mCategory = category;
	}
}
