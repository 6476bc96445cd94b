/*
 * Shows a Booster as a scene2d actor backed by a static Box2D sensor circle at the booster's
 * position. act adds up elapsed time. draw paints a translucent disc in the booster type's color
 * with the type's icon on top. Once the time reaches the booster's show duration, or the booster
 * is picked up, draw removes the actor, destroys the body and clears the picked-up flag.
 */
package com.briroro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.briroro.helpers.ColorHelper;
import com.briroro.scenario.Booster;

public class BoosterEffect extends Actor {

    // the position of the booster in world coordinates
    protected Vector2 mPosition;
    private Booster mBooster;

    /**
     * Time added up from act deltas since creation, compared with the booster's show duration in
     * draw.
     */
    private float mTime = 0;


    private Body mBody;
    private World mWorld;

    private long mShowTime;

    protected float mWorldToPix;
    protected float mScale;
    protected ResourcesProvider mResourcesProvider;

    public BoosterEffect(ResourcesProvider resourcesProvider, Booster booster, float worldToPix, float scale, World world) {

        this.mBooster = booster;

        this.mWorldToPix = worldToPix;
        this.mScale = scale;

        this.mResourcesProvider = resourcesProvider;

        mPosition = booster.getPosition();

        mShowTime = TimeUtils.millis();

        mWorld = world;

        // allocate body
        mBody = BoxBodyBuilder.CreateCircleBody(world, BodyDef.BodyType.StaticBody,
                mPosition.x, mPosition.y, mScale * (80.0f / worldToPix), 0);

        // set as sensor so other bodies can walk through
        Array<Fixture> fixtureList = mBody.getFixtureList();
        // Only the first fixture is made a sensor, and the size check keeps an empty fixture list
        // from being indexed.
        if (fixtureList.size > 0) {
            fixtureList.get(0).setSensor(true);
        }

        mBody.setUserData(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // 80 * mScale pixels is half the drawn side, which matches the sensor radius of mScale *
        // 80 / worldToPix world units set in the constructor, so the sensor covers the drawn disc.
        float size = 80.0f * mScale;

        Color color = null;
        if (mBooster.getType() == Booster.BoosterType.ATTACK) {
            color = ColorHelper.playerColorToColor(ColorHelper.PlayerColor.RED);
        }
        if (mBooster.getType() == Booster.BoosterType.DEFENSE) {
            color = ColorHelper.playerColorToColor(ColorHelper.PlayerColor.TURQOISE);
        }
        if (mBooster.getType() == Booster.BoosterType.SPEED) {
            color = ColorHelper.playerColorToColor(ColorHelper.PlayerColor.YELLOW);
        }

        // The disc uses the type color at 0.6 alpha behind the icon.
        Color colorTransp = new Color(color.r, color.g, color.b, 0.6f);
        batch.setColor(colorTransp);


        float x = mPosition.x * mWorldToPix - size;
        float y = mPosition.y * mWorldToPix - size;

        batch.draw(mResourcesProvider.getHead(), x, y, size * 2, size * 2);

        // The color is reset to white so the icon and later batch draws are not tinted.
        batch.setColor(Color.WHITE);

        Texture texture = null;
        if (mBooster.getType() == Booster.BoosterType.ATTACK) {
            texture = mResourcesProvider.getIconAttack();
        }
        if (mBooster.getType() == Booster.BoosterType.DEFENSE) {
            texture = mResourcesProvider.getIconDefense();
        }
        if (mBooster.getType() == Booster.BoosterType.SPEED) {
            texture = mResourcesProvider.getIconSpeed();
        }

        batch.draw(texture, x, y, size * 2, size * 2);

        // This check runs after the current frame's disc and icon are drawn. Removing the actor
        // stops later draws, destroying the body removes the sensor, and the booster's picked-up
        // flag is set back to false.
        if (mTime >= mBooster.getShowDuration() || mBooster.isPickedUp()) {
            remove();
            mWorld.destroyBody(mBody);
            mBooster.setPickedUp(false);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        mTime += delta;
    }

    public Booster getBooster() {
        return mBooster;
    }

    public void setBooster(Booster booster) {
        this.mBooster = booster;
    }
}
