/*
 * Plain data holder for one logged fight: who played, when, how long it lasted, health left, hits
 * given and taken, the level, and the human and computer players involved. Every field is set and
 * read only through its accessor pair. There is no validation and no derived value, so unset
 * object fields stay null and numbers stay zero.
 */
package com.briroro.progress;

import com.briroro.PlayerComputer;
import com.briroro.PlayerHuman;

import java.util.ArrayList;

public class LogRecord {

    private int playerId;
    private String timeStamp;

    /**
     * Raw duration, kept alongside durationNice as a separate display string; this class does not
     * keep the two in sync, so callers must set both.
     */
    private long duration;
    private String durationNice;
    private int remainingHealth;
    private int outgoingHits;
    private int incommingHits;
    private int levelId;
    /**
     * A bare count, stored apart from playerDefinitions and never checked against that list's
     * size.
     */
    private int players;
    private PlayerHuman player;
    private ArrayList<PlayerComputer> playerDefinitions;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDurationNice() {
        return durationNice;
    }

    public void setDurationNice(String durationNice) {
        this.durationNice = durationNice;
    }

    public int getRemainingHealth() {
        return remainingHealth;
    }

    public void setRemainingHealth(int remainingHealth) {
        this.remainingHealth = remainingHealth;
    }

    public int getOutgoingHits() {
        return outgoingHits;
    }

    public void setOutgoingHits(int outgoingHits) {
        this.outgoingHits = outgoingHits;
    }

    public int getIncommingHits() {
        return incommingHits;
    }

    public void setIncommingHits(int incommingHits) {
        this.incommingHits = incommingHits;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getPlayers() {
        return players;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public ArrayList<PlayerComputer> getPlayerDefinitions() {
        return playerDefinitions;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getPlayerDefinitions.
     */
    public void setPlayerDefinitions(ArrayList<PlayerComputer> playerDefinitions) {
        this.playerDefinitions = playerDefinitions;
    }

    public PlayerHuman getPlayer() {
        return player;
    }

    public void setPlayer(PlayerHuman player) {
        this.player = player;
    }
}
