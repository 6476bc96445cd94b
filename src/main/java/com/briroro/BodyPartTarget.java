/*
 * Shows a static circular Box2D body as a scene2d actor with a target texture. The body holds the
 * position: draw reads it each frame and scales it to pixels, and setPosition moves the body along
 * with the actor.
 */
package com.briroro;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BodyPartTarget extends Actor {

    protected Vector2 mPosition;

    private World mWorld;
    private Body mBody;
    protected float mWorldToPix;
    protected float mScale;
    private Texture mTexture;
    private float mRadius;

    public BodyPartTarget(float x, float y, float radius, ResourcesProvider resourcesProvider, float worldToPix, float scale, World world) {
        // A static circle whose user data points back to this actor, so code holding the body can
        // find the target.
        this.mBody = BoxBodyBuilder.CreateCircleBody(world, BodyDef.BodyType.StaticBody, x, y, radius, 0);
        this.mBody.setUserData(this);
        this.mWorldToPix = worldToPix;
        this.mScale = scale;
        this.mTexture = resourcesProvider.getTarget();
        this.mRadius = radius;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float r = mRadius;
        // The body position minus the radius gives the lower-left corner of the square texture,
        // which is scaled to pixels with a side of one diameter.
        float x = mBody.getPosition().x - r;
        float y = mBody.getPosition().y - r;
        batch.draw(mTexture, x * mWorldToPix, y * mWorldToPix, mWorldToPix * (r * 2), mWorldToPix * (r * 2));
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // The same x and y go to both the actor and the body, and the body's angle resets to 0.
        this.mBody.setTransform(x, y, 0);
    }


}
