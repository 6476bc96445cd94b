/*
 * Builds a dynamic Box2D rectangle for one limb or torso segment of a player and draws it in
 * several styles. The ShapeRenderer methods draw a rectangle plus a rounded end around the body's
 * world center in world units. The SpriteBatch methods draw a stretched texture at the inherited
 * mTexturePosition in pixels, and add a cap texture at the far end of lower arms and lower legs.
 * Fill, outline, life and booster variants differ mainly in how far they widen or narrow the
 * segment, so drawing them on top of each other gives layered borders. drawLife2, drawFill2 and
 * drawLife3 also count down the inherited punched value that tints the part red after a hit, and
 * drawLife3 reveals parts in stages from a life fraction.
 */
package com.briroro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.briroro.helpers.ColorHelper;
import com.briroro.screen.GamePlayScreen;

public class BodyPartStick extends BodyPart {
    /**
     * Cap texture for the free end of lower arms and lower legs in the SpriteBatch methods; it is
     * taken from the resources' head texture.
     */
    private Texture mTextureEnding;
    /**
     * Segment size in world units, as passed to the body builder; each draw method widens or
     * narrows mWidth by its own offset.
     */
    private float mWidth;
    private float mHeight;

    public BodyPartStick(float playerX, float playerY, float x, float y, float width, float height, int angle, int playerId, BodyPartType bodyPartType, ResourcesProvider resourcesProvider, World world) {
        super(playerId, playerX, playerY, resourcesProvider, world);
        // The body is placed at the player anchor minus (x, y), so x and y are offsets from the
        // player point, and its angle is given as 90 minus the part's angle; mAngle below keeps
        // the value as passed.
        this.mBody = BoxBodyBuilder.CreateRectangleBody(mWorld, BodyDef.BodyType.DynamicBody, playerX - x, playerY - y, width, height, 90 - angle, playerId);
        // Storing this part as the body's user data lets code that only holds the Box2D body get
        // back to the part.
        this.mBody.setUserData(this);
        this.mType = bodyPartType;
        this.mTexture = resourcesProvider.getBody();
        this.mTextureEnding = resourcesProvider.getHead();

        this.mWidth = width;
        this.mHeight = height;
        this.mAngle = angle;
    }

    @Override
    public void drawFill(ShapeRenderer renderer, float worldToPix) {

        final float SEGMENT_WIDTH_OFFSET = 0.04f;

        // This is 0.04 narrower than mWidth, and drawOutline draws 0.04 wider, so when the fill
        // lies over the outline a 0.04-unit rim shows on each side.
        final float w = mWidth - SEGMENT_WIDTH_OFFSET;
        final float h = mHeight;

        final float x = mBody.getWorldCenter().x;
        final float y = mBody.getWorldCenter().y;
        final float a = (float) Math.toDegrees(mBody.getAngle());

        // Because the transform scales by worldToPix before it translates, the center and sizes
        // below stay in world units and are turned into pixels by the transform.
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.identity();
        renderer.scale(worldToPix, worldToPix, 0);
        renderer.translate(x, y, 0);
        renderer.rotate(0, 0, 1, a);
        renderer.setColor(GamePlayScreen.FILL_COLOR);
        renderer.rect(-w / 2, -h / 2, w, h);
        renderer.end();

        // filled round
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.identity();
        renderer.scale(worldToPix, worldToPix, 0);
        renderer.translate(x, y, 0);
        renderer.rotate(0, 0, 1, a);
        // A six-segment circle of radius w/2, centered on the bottom edge in the segment's local
        // frame, rounds off that end. The color set above still applies, because ShapeRenderer
        // keeps its color across end and begin.
        renderer.circle(0, -h / 2, w / 2, 6);
        renderer.end();
    }


    @Override
    public void drawOutline(ShapeRenderer renderer, float worldToPix) {

        final float SEGMENT_WIDTH_OFFSET = 0.04f;

        final float w = mWidth + SEGMENT_WIDTH_OFFSET;
        final float h = mHeight;

        final float x = mBody.getWorldCenter().x;
        final float y = mBody.getWorldCenter().y;
        final float a = (float) Math.toDegrees(mBody.getAngle());

        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.identity();
        renderer.scale(worldToPix, worldToPix, 0);
        renderer.translate(x, y, 0);
        renderer.rotate(0, 0, 1, a);
        renderer.setColor(GamePlayScreen.OUTLINE_COLOR);
        renderer.rect(-w / 2, -h / 2, w, h);
        renderer.end();

        // filled round
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.identity();
        renderer.scale(worldToPix, worldToPix, 0);
        renderer.translate(x, y, 0);
        renderer.rotate(0, 0, 1, a);
        renderer.circle(0, -h / 2, w / 2, 6);
        renderer.end();
    }

    @Override
    public void drawLife(ShapeRenderer renderer, Color lifeColor) {

        // This is 0.16 wider, four times the outline offset, which gives a broader band around the
        // segment.
        final float SEGMENT_WIDTH_OFFSET = 0.16f;

        final float w = mWidth + SEGMENT_WIDTH_OFFSET;
        final float h = mHeight;

        final float x = mBody.getWorldCenter().x;
        final float y = mBody.getWorldCenter().y;
        final float a = (float) Math.toDegrees(mBody.getAngle());

        renderer.begin(ShapeRenderer.ShapeType.Filled);
        // There is no worldToPix scale here, so x, y, w and h reach the renderer in world units
        // and the renderer's own projection has to map them.
        renderer.identity();
        renderer.translate(x, y, 0);
        renderer.rotate(0, 0, 1, a);
        renderer.setColor(lifeColor);
        renderer.rect(-w / 2, -h / 2, w, h);
        renderer.end();

        // filled round
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.identity();
        renderer.translate(x, y, 0);
        renderer.rotate(0, 0, 1, a);
        renderer.circle(0, -h / 2, w / 2, 6);
        renderer.end();
    }

    @Override
    public void drawLife2(SpriteBatch batch, Color lifeColor, float worldToPix) {

        final float SEGMENT_WIDTH_OFFSET = 0.04f;

        final float w = (mWidth - SEGMENT_WIDTH_OFFSET) * worldToPix;
        final float h = mHeight * worldToPix;

        // This is the lower-left corner in pixels: the texture center converted to pixels, minus
        // half the scaled size. SpriteBatch.draw places a sprite by its corner and rotates it
        // around the origin passed as (w/2, h/2).
        final float x = mTexturePosition.x * worldToPix - w / 2;
        final float y = mTexturePosition.y * worldToPix - h / 2;

        // Corner of the end cap. Start at mTexturePosition, move mHeight/2 along (sin, −cos) of
        // mTextureAngle, then subtract w/2 on both axes for the w-by-w cap. At angle 0 the cap is
        // centered mHeight/2 below the segment center.
        final float x2 = (mTexturePosition.x + (mHeight / 2) * (float) Math.sin(mTextureAngle)) * worldToPix - w / 2;
        final float y2 = (mTexturePosition.y + (-(mHeight / 2)) * (float) Math.cos(mTextureAngle)) * worldToPix - w / 2;

        // The rotation comes from the physics body's angle, converted from radians to degrees for
        // SpriteBatch.
        final float a = (float) Math.toDegrees(mBody.getAngle());

        // Each call lowers punched by one and never below zero, so a hit tint fades over as many
        // draws as the counter's value. The red weight is punched/100; for example, punched 50
        // gives a weight of 0.5. Several methods decrement it, so calling more than one per frame
        // shortens the fade.
        punched = Math.max(0, punched - 1);
        batch.setColor(ColorHelper.mixColors(lifeColor, Color.RED, punched / 100.0f));


        // The full 512-by-512 source region is stretched to w by h.
        batch.draw(mTexture,
                x, y, //lowerleft
                w / 2, h / 2, // origin
                w, h, // width/height
                1, 1, // scale
                a,
                0, 0, // src
                512, 512, // src size
                false, false);

        // Only lower arms and lower legs get the cap, and in this method it is drawn without
        // rotation.
        if (mType == BodyPartType.ARM_LOWER || mType == BodyPartType.LEG_LOWER) {
            batch.draw(mTextureEnding,
                    x2, y2, //lowerleft
                    w / 2, w / 2, // origin
                    w, w, // width/height
                    1, 1, // scale
                    0,
                    0, 0, // src
                    256, 256, // src size
                    false, false);
        }
    }

    @Override
    public boolean isVulnerablePart() {
        // Only the torso is vulnerable; isAttackingPart returns the opposite, so each part is
        // exactly one of the two.
        return (mType == BodyPartType.BODY);
    }

    @Override
    public boolean isAttackingPart() {
        return (mType != BodyPartType.BODY);
    }

    @Override
    public void drawFill2(SpriteBatch batch, Color color, float worldToPix) {

        final float SEGMENT_WIDTH_OFFSET = 0.04f;

        final float w = (mWidth - SEGMENT_WIDTH_OFFSET) * worldToPix;
        final float h = mHeight * worldToPix;

        final float x = mTexturePosition.x * worldToPix - w / 2;
        final float y = mTexturePosition.y * worldToPix - h / 2;

        final float x2 = (mTexturePosition.x + (mHeight / 2) * (float) Math.sin(mTextureAngle)) * worldToPix - w / 2;
        final float y2 = (mTexturePosition.y + (-(mHeight / 2)) * (float) Math.cos(mTextureAngle)) * worldToPix - w / 2;

        final float a = (float) Math.toDegrees(mBody.getAngle());

        punched = Math.max(0, punched - 1);
        batch.setColor(ColorHelper.mixColors(color, Color.RED, punched / 100.0f));

        batch.draw(mTexture,
                x, y, //lowerleft
                w / 2, h / 2, // origin
                w, h, // width/height
                1, 1, // scale
                a,
                0, 0, // src
                512, 512, // src size
                false, false);

        if (mType == BodyPartType.ARM_LOWER || mType == BodyPartType.LEG_LOWER) {
            batch.draw(mTextureEnding,
                    x2, y2, //lowerleft
                    w / 2, w / 2, // origin
                    w, w, // width/height
                    1, 1, // scale
                    a,
                    0, 0, // src
                    256, 256, // src size
                    false, false);
        }

    }


    @Override
    public void drawOutline2(SpriteBatch batch, Color color, float worldToPix) {

        final float SEGMENT_WIDTH_OFFSET = 0.04f;

        // This is 0.04 wider and not tinted by punched, so it forms the border around the narrower
        // segment drawn by drawFill2.
        final float w = (mWidth + SEGMENT_WIDTH_OFFSET) * worldToPix;
        final float h = mHeight * worldToPix;

        final float x = mTexturePosition.x * worldToPix - w / 2;
        final float y = mTexturePosition.y * worldToPix - h / 2;

        final float x2 = (mTexturePosition.x + (mHeight / 2) * (float) Math.sin(mTextureAngle)) * worldToPix - w / 2;
        final float y2 = (mTexturePosition.y + (-(mHeight / 2)) * (float) Math.cos(mTextureAngle)) * worldToPix - w / 2;

        final float a = (float) Math.toDegrees(mBody.getAngle());

        batch.setColor(color);


        batch.draw(mTexture,
                x, y, //lowerleft
                w / 2, h / 2, // origin
                w, h, // width/height
                1, 1, // scale
                a,
                0, 0, // src
                512, 512, // src size
                false, false);

        if (mType == BodyPartType.ARM_LOWER || mType == BodyPartType.LEG_LOWER) {
            batch.draw(mTextureEnding,
                    x2, y2, //lowerleft
                    w / 2, w / 2, // origin
                    w, w, // width/height
                    1, 1, // scale
                    a,
                    0, 0, // src
                    256, 256, // src size
                    false, false);
        }
    }

    @Override
    public void drawBooster2(SpriteBatch batch, Color color, float worldToPix) {

        // The booster halo is 0.12 wider than mWidth, three times the outline offset. Only upper
        // arms and upper legs also get 0.08 extra length, while the cap position at x2, y2 still
        // uses the unchanged mHeight.
        final float SEGMENT_WIDTH_OFFSET = 0.12f;
        final float SEGMENT_HEIGHT_OFFSET = 0.08f;

        float wOffSet = SEGMENT_WIDTH_OFFSET;
        final float w = (mWidth + wOffSet) * worldToPix;

        float hOffSet = 0;
        if (mType == BodyPartType.ARM_UPPER || mType == BodyPartType.LEG_UPPER) {
            hOffSet = SEGMENT_HEIGHT_OFFSET;
        }

        final float h = (mHeight + hOffSet) * worldToPix;

        final float x = mTexturePosition.x * worldToPix - w / 2;
        final float y = mTexturePosition.y * worldToPix - h / 2;

        final float x2 = (mTexturePosition.x + (mHeight / 2) * (float) Math.sin(mTextureAngle)) * worldToPix - w / 2;
        final float y2 = (mTexturePosition.y + (-(mHeight / 2)) * (float) Math.cos(mTextureAngle)) * worldToPix - w / 2;

        final float a = (float) Math.toDegrees(mBody.getAngle());

        batch.setColor(color);

        Texture texture = mTexture;

        batch.draw(texture,
                x, y, //lowerleft
                w / 2, h / 2, // origin
                w, h, // width/height
                1, 1, // scale
                a,
                0, 0, // src
                512, 512, // src size
                false, false);

        if (mType == BodyPartType.ARM_LOWER || mType == BodyPartType.LEG_LOWER) {
            batch.draw(mTextureEnding,
                    x2, y2, //lowerleft
                    w / 2, w / 2, // origin
                    w, w, // width/height
                    1, 1, // scale
                    a,
                    0, 0, // src
                    256, 256, // src size
                    false, false);
        }
    }


    @Override
    public void drawLife3(SpriteBatch batch, Color lifeColor, float percLife, float worldToPix) {

        final float SEGMENT_WIDTH_OFFSET = 0.04f;

        final float w = (mWidth - SEGMENT_WIDTH_OFFSET) * worldToPix;
        final float h = mHeight * worldToPix;

        final float x = mTexturePosition.x * worldToPix - w / 2;
        final float y = mTexturePosition.y * worldToPix - h / 2;

        final float x2 = (mTexturePosition.x + (mHeight / 2) * (float) Math.sin(mTextureAngle)) * worldToPix - w / 2;
        final float y2 = (mTexturePosition.y + (-(mHeight / 2)) * (float) Math.cos(mTextureAngle)) * worldToPix - w / 2;

        final float a = (float) Math.toDegrees(mBody.getAngle());

        punched = Math.max(0, punched - 1);
        Color color = ColorHelper.mixColors(lifeColor, Color.RED, punched / 100.0f);

        // percLife runs from 0 to 1 and reveals the figure in stages by scaling each part's drawn
        // height: lower legs over 0 to 0.278, upper legs 0.278 to 0.5, torso and lower arms 0.48
        // to 0.63, upper arms 0.63 to 0.76. Types not listed draw nothing here.
        if (mType == BodyPartType.LEG_LOWER) {
            // Lower legs fill over the first 0.278; for example, percLife 0.139 gives p = 0.5. The
            // ratio is only capped at 1.
            float p = Math.min(percLife / 0.278f, 1);
            // h2 shrinks the drawn height, but x, y and the origin still come from the full h. The
            // partial texture therefore starts at the corner and rotates about the full segment's
            // center. The source region stays full, so the texture is squashed rather than
            // cropped.
            float h2 = h * p;

            batch.setColor(color);
            batch.draw(mTexture,
                    x, y, //lowerleft
                    w / 2, h / 2, // origin
                    w, h2, // width/height
                    1, 1, // scale
                    a,
                    0, 0, // src
                    512, 512, // src size
                    false, false);

            // The foot cap appears as soon as any life is left.
            if (percLife > 0) {
                batch.draw(mTextureEnding,
                        x2, y2, //lowerleft
                        w / 2, w / 2, // origin
                        w, w, // width/height
                        1, 1, // scale
                        0,
                        0, 0, // src
                        256, 256, // src size
                        false, false);
            }
        }

        if (mType == BodyPartType.LEG_UPPER) {
            // Upper legs take the next 0.222 of life; for example, percLife 0.389 gives (0.389 −
            // 0.278) / 0.222 = 0.5. The result is clamped to the range 0 to 1.
            float p = Math.min(Math.max((percLife - 0.278f) / 0.222f, 0), 1);
            float h2 = h * p;

            batch.setColor(color);
            batch.draw(mTexture,
                    x, y, //lowerleft
                    w / 2, h / 2, // origin
                    w, h2, // width/height
                    1, 1, // scale
                    a,
                    0, 0, // src
                    512, 512, // src size
                    false, false);
        }
        if (mType == BodyPartType.BODY) {
            // The torso fills over 0.48..0.63, together with the lower arms.
            float h2 = h * Math.min(Math.max((percLife - 0.48f) / 0.15f, 0), 1);

            batch.setColor(color);
            batch.draw(mTexture,
                    x, y, //lowerleft
                    w / 2, h / 2, // origin
                    w, h2, // width/height
                    1, 1, // scale
                    a,
                    0, 0, // src
                    512, 512, // src size
                    false, false);
        }
        if (mType == BodyPartType.ARM_LOWER) {
            float h2 = h * Math.min(Math.max((percLife - 0.48f) / 0.15f, 0), 1);

            batch.setColor(color);
            batch.draw(mTexture,
                    x, y, //lowerleft
                    w / 2, h / 2, // origin
                    w, h2, // width/height
                    1, 1, // scale
                    a,
                    0, 0, // src
                    512, 512, // src size
                    false, false);
            // The hand cap shows only once life passes 0.48, the point where lower arms start to
            // fill.
            if (percLife > 0.48f) {
                batch.draw(mTextureEnding,
                        x2, y2, //lowerleft
                        w / 2, w / 2, // origin
                        w, w, // width/height
                        1, 1, // scale
                        0,
                        0, 0, // src
                        256, 256, // src size
                        false, false);
            }

        }
        if (mType == BodyPartType.ARM_UPPER) {
            // Upper arms fill last, over 0.63 to 0.76; for example, percLife 0.695 gives 0.5.
            float h2 = h * Math.min(Math.max((percLife - 0.63f) / 0.13f, 0), 1);

            batch.setColor(color);
            batch.draw(mTexture,
                    x, y, //lowerleft
                    w / 2, h / 2, // origin
                    w, h2, // width/height
                    1, 1, // scale
                    a,
                    0, 0, // src
                    512, 512, // src size
                    false, false);
        }
    }

}
