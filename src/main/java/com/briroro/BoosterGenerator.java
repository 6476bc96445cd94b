package com.briroro;

import com.badlogic.gdx.math.Vector2;
import com.briroro.scenario.Booster;
import com.briroro.scenario.Scenario;

import java.util.Random;

/**
 * Creates boosters of a random type at a random place inside the scenario, scheduled a random time
 * ahead.
 */
public class BoosterGenerator {
    // the number of seconds after which the booster is generated
    public static int INTERVAL = 10;
    // the max number of seconds to add to the interval
    public static int INTERVAL_MAX_DELAY = 10;

    Random mRandom = new Random();

    Scenario mScenario;

    public BoosterGenerator(Scenario scenario) {
        mScenario = scenario;
    }

    public Booster generateBooster(float time) {
        // random boostertype
        int i = mRandom.nextInt(Booster.BoosterType.values().length);
        Booster.BoosterType boosterType = Booster.BoosterType.values()[i];
        // random time between time + INTERVAL and time + INTERVAL + INTERVAL_MAX_DELAY
        float showAfter = INTERVAL + time + mRandom.nextFloat() * INTERVAL_MAX_DELAY;

        float xRandom = mRandom.nextFloat();
        float x = xRandom * mScenario.getWidth();
        float yRandom = mRandom.nextFloat();
        float y = yRandom * mScenario.getHeight();
        Vector2 position = new Vector2(x, y);

        // The last argument, 60, is the value of getShowDuration, which BoosterEffect compares
        // with the seconds shown.
        Booster booster = new Booster(boosterType, position, (int) showAfter, 60);
        return booster;
    }

}
