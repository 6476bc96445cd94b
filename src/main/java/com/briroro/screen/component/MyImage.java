/*
 * Draws one texture stretched to the actor's own width and height, offset by the position of an
 * optional group that draw re-reads every frame.
 */
package com.briroro.screen.component;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MyImage extends Actor {
    float mWidth;
    float mHeight;
    /**
     * mId and mEnabled are only stored and returned; draw reads neither.
     */
    int mId;
    Texture mTexture;
    float mXOffset;
    float mYOffset;
    boolean mEnabled;
    Group mGroup;

    public MyImage(Group group, Texture texture) {
        this(texture);
        this.mXOffset = group.getX();
        this.mYOffset = group.getY();
        this.mGroup = group;
    }

    public MyImage(Texture texture) {
        this.mTexture = texture;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (mGroup != null) {
            this.mXOffset = mGroup.getX();
            this.mYOffset = mGroup.getY();
        }
        // Draw reads getWidth and getHeight directly, so nothing shows until a size is set on the
        // actor.
        batch.draw(this.mTexture, getX() + this.mXOffset, getY() + this.mYOffset, getWidth(), getHeight());
    }

    public int getId() {
        return this.mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

}
