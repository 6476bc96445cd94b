/*
 * Describes one opponent template: hit, speed and defense values, height, fill and outline colors,
 * a difficulty and a name. Level keeps a list of these, and levels are read from JSON by field, so
 * the constructors only matter when building instances in code.
 */
package com.briroro.scenario;

import com.briroro.PlayerComputer;
import com.briroro.helpers.ColorHelper;

public class PlayerDefinition {
    private int mHit;
    private int mSpeed;
    private int mDefense;
    private ColorHelper.PlayerColor mColorFill;
    private ColorHelper.PlayerColor mColorOutline;
    private float mHeight;
    private PlayerComputer.PlayerDifficulty mDifficulty;
    private String mName;

    /**
     * Leaves every field at its default: numbers at zero, name, colors and difficulty null, until
     * setters or the JSON reader fill them.
     */
    public PlayerDefinition() {

    }

    /**
     * Sets the name to empty text rather than null and leaves difficulty null. Values are stored
     * as given with no range check, so the sample level's speed and defense of -5 are kept as is.
     */
    public PlayerDefinition(int hit, int speed, int defense, float height, ColorHelper.PlayerColor colorFill, ColorHelper.PlayerColor colorOutline) {
        super();
        this.setHit(hit);
        this.setSpeed(speed);
        this.setDefense(defense);
        this.setColorFill(colorFill);
        this.setColorOutline(colorOutline);
        this.setHeight(height);
        mName = "";
    }

    /**
     * Runs the six-argument constructor first, then replaces its empty name with the given one.
     */
    public PlayerDefinition(int hit, int speed, int defense, float height, ColorHelper.PlayerColor colorFill, ColorHelper.PlayerColor colorOutline, String name) {
        this(hit, speed, defense, height, colorFill, colorOutline);
        mName = name;
    }

    public int getHit() {
        return mHit;
    }

    public void setHit(int hit) {
        this.mHit = hit;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int speed) {
        this.mSpeed = speed;
    }

    public int getDefense() {
        return mDefense;
    }

    public void setDefense(int defense) {
        this.mDefense = defense;
    }

    public ColorHelper.PlayerColor getColorFill() {
        return mColorFill;
    }

    public void setColorFill(ColorHelper.PlayerColor colorFill) {
        this.mColorFill = colorFill;
    }

    public ColorHelper.PlayerColor getColorOutline() {
        return mColorOutline;
    }

    public void setColorOutline(ColorHelper.PlayerColor colorOutline) {
        this.mColorOutline = colorOutline;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setHeight(float height) {
        this.mHeight = height;
    }

    public PlayerComputer.PlayerDifficulty getDifficulty() {
        return mDifficulty;
    }

    public void setDifficulty(PlayerComputer.PlayerDifficulty difficulty) {
        this.mDifficulty = difficulty;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
