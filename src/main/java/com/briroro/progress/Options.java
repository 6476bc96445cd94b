/*
 * Holds four on/off game settings: sounds, music, vibrations and whether walls are dangerous.
 * Profile owns one instance, and it is saved to and loaded from JSON along with Profile.
 */
package com.briroro.progress;

public class Options {

    private boolean mSoundsEnabled;
    private boolean mMusicEnabled;
    private boolean mVibrationsEnabled;
    private boolean mDangerousWalls;

    /**
     * Arguments run in field order; Profile's default passes sounds and music on, vibrations and
     * dangerous walls off.
     */
    public Options(boolean soundsEnabled, boolean musicEnabled, boolean vibrationsEnabled, boolean dangerousWalls) {
        setSoundsEnabled(soundsEnabled);
        setMusicEnabled(musicEnabled);
        setVibrationsEnabled(vibrationsEnabled);
        setDangerousWalls(dangerousWalls);
    }

    /**
     * Leaves every flag false until a setter is called.
     */
    public Options() {

    }

    public boolean isSoundsEnabled() {
        return mSoundsEnabled;
    }

    public void setSoundsEnabled(boolean soundsEnabled) {
        mSoundsEnabled = soundsEnabled;
    }

    public boolean isMusicEnabled() {
        return mMusicEnabled;
    }

    public void setMusicEnabled(boolean musicEnabled) {
        mMusicEnabled = musicEnabled;
    }

    public boolean isVibrationsEnabled() {
        return mVibrationsEnabled;
    }

    public void setVibrationsEnabled(boolean vibrationsEnabled) {
        mVibrationsEnabled = vibrationsEnabled;
    }

    public boolean isDangerousWalls() {
        return mDangerousWalls;
    }

    public void setDangerousWalls(boolean dangerousWalls) {
        mDangerousWalls = dangerousWalls;
    }
}
