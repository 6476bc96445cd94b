/*
 * Describes a quick-fight setup: one difficulty per player slot, the scenario number, and whether
 * boosters are on. Profile keeps one instance as the player's saved quick-fight choice.
 */
package com.briroro.progress;

import com.briroro.PlayerComputer;

import java.util.ArrayList;

public class QuickFightDefinition {

    private ArrayList<PlayerComputer.PlayerDifficulty> mPlayers = new ArrayList<PlayerComputer.PlayerDifficulty>();
    private int mScenario;
    private boolean mBoostersEnabled;

    public QuickFightDefinition() {
    }

    /**
     * Fills slots 0 to 3 in argument order; Profile's default is EASY, EASY, NONE, NONE.
     */
    public QuickFightDefinition(PlayerComputer.PlayerDifficulty player1,
                                PlayerComputer.PlayerDifficulty player2, PlayerComputer.PlayerDifficulty player3,
                                PlayerComputer.PlayerDifficulty player4, int scenario, boolean boosters) {
        mPlayers.add(player1);
        mPlayers.add(player2);
        mPlayers.add(player3);
        mPlayers.add(player4);

        mScenario = scenario;
        mBoostersEnabled = boosters;
    }

    public int getScenario() {
        return mScenario;
    }

    public void setScenario(int scenario) {
        mScenario = scenario;
    }

    public ArrayList<PlayerComputer.PlayerDifficulty> getPlayers() {
        return mPlayers;
    }

    public void setPlayers(ArrayList<PlayerComputer.PlayerDifficulty> players) {
        mPlayers = players;
    }

    /**
     * Uses ArrayList.set, so the index must already exist. After the four-slot constructor that
     * means 0 to 3, while the empty list left by the no-arg constructor throws
     * IndexOutOfBoundsException.
     */
    public void setPlayer(int index, PlayerComputer.PlayerDifficulty difficulty) {
        mPlayers.set(index, difficulty);
    }

    public boolean isBoostersEnabled() {
        return mBoostersEnabled;
    }

    public void setBoostersEnabled(boolean mBoostersEnabled) {
        this.mBoostersEnabled = mBoostersEnabled;
    }
}
