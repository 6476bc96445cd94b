/*
 * Draws a shorter dropdown selector: a button texture filling the actor, text centered slightly
 * left of the middle, and a dropdown icon near the right end. The actor is sized to 545 by 256
 * times the scale. Touch down and touch up set mTouched, which draw reads each frame to choose the
 * filled texture. getTouched and setTouched expose that flag to other code. setPosition offsets
 * the actor down and left by a fixed scaled margin.
 */
package com.briroro.screen.component;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.briroro.ResourcesProvider;

public class SelectThirdButton extends Actor {
    Texture btnTexture;
    BitmapFont mFont;
    float mWidth;
    float mHeight;
    float mX;
    float mY;
    int mId;
    boolean mTouched = false;
    float mScale;
    ResourcesProvider mResourcesProvider;
    float mXOffset;
    float mYOffset;
    String mText;
    boolean mEnabled;
    Group mGroup;

    public SelectThirdButton(ResourcesProvider resourcesProvider, Group group, BitmapFont font, String text, float scale) {
        this(resourcesProvider, font, text, scale);
        this.mXOffset = group.getX();
        this.mYOffset = group.getY();
        this.mGroup = group;
    }

    public SelectThirdButton(ResourcesProvider resourcesProvider, BitmapFont font, String text, float scale) {

        this.mFont = font;
        this.mText = text;
        this.mResourcesProvider = resourcesProvider;
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mTouched = true;
                // Returning true claims the touch, so the matching touchUp reaches this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mTouched = false;
            }
        });
        this.mScale = scale;
        this.setSize(545 * scale, 256 * scale);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (mGroup != null) {
            this.mXOffset = mGroup.getX();
            this.mYOffset = mGroup.getY();
        }
        this.btnTexture = mTouched ? mResourcesProvider.getBtnThirdFilled() : mResourcesProvider.getBtnThird();
        batch.draw(btnTexture, getX() + this.mXOffset, getY() + this.mYOffset, this.mWidth, this.mHeight);
        float h = mFont.getLineHeight();
        // The text is shifted 32 times scale left of the centered position; with scale 1, height
        // 256 and a line height of 40, its top sits 138 above the bottom.
        mFont.draw(batch, mText, getX() + this.mXOffset - 32 * mScale, getY() + this.mYOffset + this.mHeight / 2 + h / 2 - 10 * mScale, this.mWidth, Align.center, true);

        Texture iconDropdownTexture = mResourcesProvider.getIconDropdown();
        // With scale 0.5 the actor is 272.5 wide, and the 64-pixel icon runs from 172.5 to 236.5
        // and from 32 to 96 vertically.
        batch.draw(iconDropdownTexture, getX() + this.mXOffset + this.mWidth - 200 * mScale, getY() + this.mYOffset + this.mHeight / 2 - 64 * mScale - 0 * mScale, 128 * mScale, 128 * mScale);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public void setPosition(float x, float y) {
        // With scale 1, setPosition(100, 200) places the actor at 40 and 139, while mX and mY keep
        // the requested point.
        super.setPosition(x - 60 * mScale, y - 61 * mScale);
        this.mX = x;
        this.mY = y;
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

    public boolean getTouched() {
        return mTouched;
    }

    public void setTouched(boolean touched) {
        // A forced value stays only until the next touchDown or touchUp from the listener.
        mTouched = touched;
    }
}
