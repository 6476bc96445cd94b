/*
 * Draws a resizable button made of three textures, a left cap, a stretched center strip and a
 * right cap, with wrapped, centered text on top. An InputListener sets mTouched on press and
 * clears it on release. Each frame, draw reads that flag to pick the filled or plain texture set
 * from the ResourcesProvider. The button stays invisible until setSize is called, because the
 * constructors leave mWidth and mHeight at zero.
 */
package com.briroro.screen.component;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.briroro.ResourcesProvider;

public class MyButton extends Actor {
    Texture btnLeftTexture, btnCenterTexture, btnRightTexture;
    float mWidth;
    float mHeight;
    int mId;
    BitmapFont mFont;
    float mXOffset;
    float mYOffset;
    /**
     * True between a touch down and its touch up; draw uses it to pick the filled textures.
     */
    boolean mTouched = false;
    ResourcesProvider mResourcesProvider;
    String mText;
    /**
     * Only stored and returned here; neither draw nor the touch listener reads it.
     */
    boolean mEnabled;
    Group mGroup;

    /**
     * The group's position is copied now and re-read on every draw, so the button moves when the
     * group moves.
     */
    public MyButton(ResourcesProvider resourcesProvider, Group group, BitmapFont font, String text) {
        this(resourcesProvider, font, text);
        this.mXOffset = group.getX();
        this.mYOffset = group.getY();
        this.mGroup = group;
    }

    public MyButton(ResourcesProvider resourcesProvider, BitmapFont font, String text) {
        this.mFont = font;
        this.mText = text;
        this.mResourcesProvider = resourcesProvider;
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mTouched = true;
                // Returning true claims the touch, so scene2d sends the matching touchUp to this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mTouched = false;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (mGroup != null) {
            this.mXOffset = mGroup.getX();
            this.mYOffset = mGroup.getY();
        }
        this.btnLeftTexture = mTouched ? mResourcesProvider.getBtnLeftFilled() : mResourcesProvider.getBtnLeft();
        this.btnRightTexture = mTouched ? mResourcesProvider.getBtnRightFilled() :  mResourcesProvider.getBtnRight();
        this.btnCenterTexture = mTouched ? mResourcesProvider.getBtnCenterFilled() : mResourcesProvider.getBtnCenter();

        // Both caps are squares with sides of mHeight, and the right cap ends at x plus mWidth.
        batch.draw(btnLeftTexture, getX() + this.mXOffset, getY() + this.mYOffset, this.mHeight, this.mHeight);
        batch.draw(btnRightTexture, getX() + this.mXOffset + this.mWidth - this.mHeight, getY() + this.mYOffset, this.mHeight, this.mHeight);

        // Only a 1 by 128 pixel column from the texture's origin is stretched across the middle;
        // with mWidth 600 and mHeight 100 it starts 35 in and is 533.1 wide.
        batch.draw(new TextureRegion(btnCenterTexture, 1, 128), getX() + this.mXOffset + this.mHeight * 0.35f, getY() + this.mYOffset, this.mWidth - this.mHeight * 0.669f, this.mHeight);
        float h = this.mFont.getLineHeight();
        // The y given is the top of the text; with mHeight 100 and a line height of 40 it lands 40
        // plus 60/2.6, about 63.1, above the bottom.
        this.mFont.draw(batch, this.mText, getX() + this.mXOffset, getY() + this.mYOffset + h + (this.mHeight - h) / 2.6f, this.mWidth, Align.center, true);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        this.mWidth = width;
        this.mHeight = height;
    }

    public int getId() {
        return this.mId;
    }

    public void setText(String text) {
        mText = text;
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
