/*
 * Describes a pickup of one of three kinds that sits at a position and carries counts for when it
 * appears, how long it shows and how long its effect lasts. The boost methods take a stat value
 * and add 5 only when the booster's own kind matches that stat, so a caller can pass each stat
 * through any booster and only the matching one changes it. The other members are plain state with
 * getters and setters.
 */
package com.briroro.scenario;

import com.badlogic.gdx.math.Vector2;

public class Booster {

    public enum BoosterType {
        ATTACK,
        DEFENSE,
        SPEED
    }

    protected Vector2 mPosition;
    private int mShowAfter;
    private int mShowTime;
    private int mCounter;
    private int mShowDuration;
    private int mEffectDuration;
    private BoosterType mType;
    private boolean mPickedUp;
    private int mShowRepeat;

    /**
     * Sets the defaults of 7 for show duration and 10 for effect duration; mShowAfter is still 0
     * at this point, so mShowTime also starts at 0.
     */
    public Booster() {
        setCounter(0);
        setShowDuration(7);
        setEffectDuration(10);
        mShowTime = mShowAfter;
    }

    /**
     * Runs the defaults first, then overwrites show duration and copies showAfter into mShowTime;
     * for example (ATTACK, p, 30, 5) gives show time 30, show duration 5 and effect duration 10.
     * The Vector2 is kept by reference, not copied.
     */
    public Booster(BoosterType type, Vector2 position, int showAfter, int showDuration) {
        this();
        mType = type;
        mPosition = position;
        mShowAfter = showAfter;
        mShowDuration = showDuration;
        mShowTime = mShowAfter;
    }

    /**
     * Returns point + 5 for an ATTACK booster and point unchanged for any other kind or a null
     * type, so boostAttack(10) gives 15 only for ATTACK.
     */
    public int boostAttack(int point) {
        if (mType == BoosterType.ATTACK) {
            point += 5;
        }
        return point;
    }

    public int boostDefense(int point) {
        if (mType == BoosterType.DEFENSE) {
            point += 5;
        }
        return point;
    }

    public int boostSpeed(int point) {
        if (mType == BoosterType.SPEED) {
            point += 5;
        }
        return point;
    }

    public int getCounter() {
        return mCounter;
    }

    public void setCounter(int counter) {
        this.mCounter = counter;
    }

    public int getShowAfter() {
        return mShowAfter;
    }

    public void setShowAfter(int showAfter) {
        this.mShowAfter = showAfter;
    }

    public int getShowDuration() {
        return mShowDuration;
    }

    public void setShowDuration(int showDuration) {
        this.mShowDuration = showDuration;
    }

    public Vector2 getPosition() {
        return mPosition;
    }

    public void setPosition(Vector2 position) {
        this.mPosition = position;
    }

    public BoosterType getType() {
        return mType;
    }

    public void setType(BoosterType type) {
        this.mType = type;
    }

    public boolean isPickedUp() {
        return mPickedUp;
    }

    public void setPickedUp(boolean pickedUp) {
        this.mPickedUp = pickedUp;
    }

    public int getEffectDuration() {
        return mEffectDuration;
    }

    public void setEffectDuration(int effectDuration) {
        this.mEffectDuration = effectDuration;
    }

    public int getShowRepeat() {
        return mShowRepeat;
    }

    public void setShowRepeat(int showRepeat) {
        this.mShowRepeat = showRepeat;
    }

    public int getShowTime() {
        return mShowTime;
    }

    public void setShowTime(int showTime) {
        this.mShowTime = showTime;
    }
}
