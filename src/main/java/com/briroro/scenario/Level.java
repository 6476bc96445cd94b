/*
 * Holds one level's settings: its id, name, owning scenario id, two star boundaries, the opponents
 * to face and the boosters to place. Both lists start empty, so adds work on a fresh instance, and
 * the implicit no-argument constructor lets the JSON reader build one from a file.
 */
package com.briroro.scenario;

import java.util.ArrayList;

public class Level {
    private int mId;
    private String mName;
    private int mScenarioId;
    private int mTwoStarsBoundary;
    private int mThreeStarsBoundary;
    private ArrayList<PlayerDefinition> mOpponents = new ArrayList<PlayerDefinition>();
    private ArrayList<Booster> mBoosters = new ArrayList<Booster>();

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getScenarioId() {
        return mScenarioId;
    }

    public void setScenarioId(int scenarioId) {
        this.mScenarioId = scenarioId;
    }

    public void addOpponent(PlayerDefinition p) {
        mOpponents.add(p);
    }

    /**
     * Returns the live list, so changes made by the caller alter this level.
     */
    public ArrayList<PlayerDefinition> getOpponents() {
        return mOpponents;
    }

    public int getTwoStarsBoundary() {
        return mTwoStarsBoundary;
    }

    public void setTwoStarsBoundary(int twoStarsBoundary) {
        this.mTwoStarsBoundary = twoStarsBoundary;
    }

    public int getThreeStarsBoundary() {
        return mThreeStarsBoundary;
    }

    public void setThreeStarsBoundary(int threeStarsBoundary) {
        this.mThreeStarsBoundary = threeStarsBoundary;
    }

    public ArrayList<Booster> getBoosters() {
        return mBoosters;
    }

    /**
     * Replaces the whole list rather than merging; later addBooster calls go into the list passed
     * here.
     */
    public void setBoosters(ArrayList<Booster> boosters) {
        this.mBoosters = boosters;
    }

    public void addBooster(Booster b) {
        mBoosters.add(b);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
