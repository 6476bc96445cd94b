/*
 * Draws a wide button with a centred black text label, a filled background while pressed, and half
 * transparency when disabled. The listener toggles the pressed flag, draw chooses the texture and
 * tint each frame, and an optional group's position is re-read at every draw and added to the
 * actor's own.
 */
package com.briroro.screen.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.briroro.ResourcesProvider;

public class LongButton extends Actor
{
	ResourcesProvider mResourcesProvider;
	
	BitmapFont mFont;

	String mText;

	int mId;
	float mX, mY, mWidth, mHeight;
	
	float mXOffset, mYOffset;

	boolean mEnabled;
	boolean mTouched;

	float mScale;

	Texture btnTexture;
	
	Group mGroup;
	
	public LongButton(ResourcesProvider resourcesProvider, BitmapFont font, String text, float scale)
	{
		mFont = font;
		
		mText = text;

		mResourcesProvider = resourcesProvider;

		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				mTouched = true;
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				mTouched = false;
			}
		});

		mScale = scale;

		// Buttons start enabled; disabling only dims the drawing, as the listener still sets the
		// pressed flag.
		setSize(794 * scale, 256 * scale);
		
		mEnabled = true;
	}

	public LongButton(ResourcesProvider resourcesProvider, Group group, BitmapFont font, String text, float scale)
	{
		this(resourcesProvider, font, text, scale);
		
		mXOffset = group.getX();
		mYOffset = group.getY();

		mGroup = group;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (mGroup != null)
		{
			mXOffset = mGroup.getX();
			mYOffset = mGroup.getY();
		}
		
		btnTexture = mTouched ? mResourcesProvider.getBtnLongFilled() : mResourcesProvider.getBtnLong();
		
		// The tint is reset once the button is drawn, so it does not stay on the batch.
		if (mEnabled)
			batch.setColor(1, 1, 1, 1);
		else
			batch.setColor(1, 1, 1, 0.5f);
		
		batch.draw(btnTexture, mXOffset + getX(), mYOffset + getY(), mWidth, mHeight);
		batch.setColor(1, 1, 1, 1);
		
		// The label is centred horizontally across mWidth and placed half a line above the
		// vertical middle, less 10 scaled units, because the font draws downward from the given y.
		float textHeight = mFont.getLineHeight();
		
		mFont.setColor(Color.BLACK);
		mFont.draw(batch, mText, mXOffset + getX(),
				mYOffset + getY() + (mHeight / 2 + textHeight / 2) -10*mScale, mWidth, Align.center, true);
	}

	@Override
	public void setSize (float width, float height)
	{
		super.setSize(width, height);

		mWidth = width;
		mHeight = height;
	}

	/**
	 * The actor lands 60 and 61 scaled units left of and below the requested point, while mX and
	 * mY keep the request; at scale 1, (200, 300) becomes (140, 239).
	 */
	@Override
	public void setPosition (float x, float y)
	{
		super.setPosition(x-60*mScale, y-61*mScale);
		
		mX = x;
		mY = y;
	}

	public int getId()
	{
		return mId;
	}

	/**
	 * The new text shows on the next draw.
	 */
	public void setText(String text)
	{
		mText = text;
	}
	
	public void setId(int id)
	{
		mId = id;
	}

	public boolean getEnabled()
	{
		return mEnabled;
	}

	public void setEnabled(boolean enabled)
	{
		mEnabled = enabled;
	}
	
	public boolean getTouched()
	{
		return mTouched;
	}

	public void setTouched(boolean touched)
	{
		mTouched = touched;
	}
}
