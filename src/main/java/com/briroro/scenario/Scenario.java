/*
 * A plain holder for one scenario's data, with no checks on range or null: setters fill it one
 * field at a time and getters hand the values back unchanged. The two lists start empty and grow
 * only through addLevelId and addScenarioObjects. mBossName has a getter but no setter in this
 * class.
 */
package com.briroro.scenario;

import java.util.ArrayList;

/**
 * One fighting place of the campaign, read from scenarios/scenario_N.txt: its world size in
 * metres, texts, boss name, level ids and static obstacles.
 */
public class Scenario {
    /**
     * Only these two values exist, so any switch on a scenario's difficulty has just EASY and
     * MEDIUM to handle.
     */
    public enum ScenarioDifficulty { EASY, MEDIUM }

    private int mId;
    private float mWidth;
    private float mHeight;
    private String mTitle;
    private String mDescription;
    private String mBossName;
    private ScenarioDifficulty mDifficulty;
    /**
     * Kept in the order added, duplicates included, since ArrayList does not drop repeats.
     */
    private ArrayList<Integer> mLevelsIds = new ArrayList<Integer>();
    private ArrayList<ScenarioObject> mScenarioObjects = new ArrayList<ScenarioObject>();

    /**
     * Numbers start at zero, and the texts and difficulty at null, until their setters run.
     */
    public Scenario() {
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public float getWidth() {
        return mWidth;
    }

    public void setWidth(float width) {
        this.mWidth = width;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setHeight(float height) {
        this.mHeight = height;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getBossName() {
        return mBossName;
    }

    public ScenarioDifficulty getDifficulty() {
        return mDifficulty;
    }

    public void setDifficulty(ScenarioDifficulty difficulty) {
        this.mDifficulty = difficulty;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in the scenario itself.
     */
    public ArrayList<Integer> getLevelsIds() {
        return mLevelsIds;
    }

    public void addLevelId(int levelId) {
        mLevelsIds.add(levelId);
    }

    public ArrayList<ScenarioObject> getScenarioObjects() {
        return mScenarioObjects;
    }

    public void addScenarioObjects(ScenarioObject scenarioObject) {
        mScenarioObjects.add(scenarioObject);
    }
}
