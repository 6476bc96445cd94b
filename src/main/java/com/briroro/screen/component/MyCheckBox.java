/*
 * Draws a checkbox as a short button texture, with a tick icon when checked and left-aligned,
 * wrapped text beside it. The touch listener shows the filled texture while a touch is held and
 * toggles the checked state on release. Draw reads both flags each frame. Every constructor sizes
 * the actor to 794 by 256 times the scale. setPosition shifts the actor down and left by a fixed
 * scaled margin.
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

public class MyCheckBox extends Actor {
    Texture btnTexture;
    BitmapFont mFont;
    float mWidth;
    float mHeight;
    float mX;
    float mY;
    float mScale;
    float mXOffset;
    float mYOffset;
    boolean mTouched = false;
    ResourcesProvider mResourcesProvider;
    String mText;
    private boolean mChecked;
    boolean mEnabled;
    Group mGroup;

    public MyCheckBox(Group group, ResourcesProvider resourcesProvider, boolean isChecked, BitmapFont font, String text, float scale) {
        this(resourcesProvider, isChecked, font, text, scale);
        this.setChecked(isChecked);
        this.mXOffset = group.getX();
        this.mYOffset = group.getY();
        this.mGroup = group;
    }

    public MyCheckBox(ResourcesProvider resourcesProvider, boolean isChecked, BitmapFont font, String text, float scale) {
        this(resourcesProvider, font, text, scale);
        this.setChecked(isChecked);
    }

    public MyCheckBox(ResourcesProvider resourcesProvider, BitmapFont font, String text, float scale) {
        this.mResourcesProvider = resourcesProvider;
        this.setChecked(false);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mTouched = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mTouched = false;
                // The toggle happens on release, not on press, and the same call clears the
                // pressed look.
                setChecked(!isChecked());
            }
        });
        this.mScale = scale;
        // The scale must be stored before this point, because setPosition and draw multiply their
        // fixed offsets by mScale.
        this.setSize(794 * scale, 256 * scale);
        this.mFont = font;
        this.mText = text;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (mGroup != null) {
            this.mXOffset = mGroup.getX();
            this.mYOffset = mGroup.getY();
        }
        this.btnTexture = mTouched ? mResourcesProvider.getBtnShortFilled() : mResourcesProvider.getBtnShort();
        // The box texture is only 253 times scale wide, a slice of the 794-wide actor, and takes
        // the full actor height.
        batch.draw(btnTexture, getX() + this.mXOffset, getY() + this.mYOffset, 253 * mScale, this.mHeight);

        if (this.isChecked()) {
            Texture iconPinTick = mResourcesProvider.getIconPinTick();
            // With scale 1 and height 256, the 128-pixel tick starts 80 right of and 96 above the
            // box's corner.
            batch.draw(iconPinTick, getX() + this.mXOffset + 80 * mScale, getY() + this.mYOffset + this.mHeight /2 - 32 * mScale, 128 * mScale, 128 * mScale);
        }

        float h = mFont.getLineHeight();
        // Text starts 224 times scale from the left edge, past the box; with scale 1, height 256
        // and a line height of 40, its top sits at 128 plus 20 minus 10, so 138 up.
        mFont.draw(batch, mText, getX() + this.mXOffset + 224 * mScale, getY() + this.mYOffset + this.mHeight / 2 + h / 2 - 10 * mScale, this.mWidth, Align.left, true);
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public void setPosition(float x, float y) {
        // With scale 0.5, setPosition(100, 200) places the actor at 70 and 169.5, while mX and mY
        // keep the requested point.
        super.setPosition(x - 60 * mScale, y - 61 * mScale);
        this.mX = x;
        this.mY = y;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
