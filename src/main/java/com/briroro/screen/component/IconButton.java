/*
 * Draws a square button with an icon centred on it, swapping to a filled background while pressed.
 * The touch listener sets and clears the pressed flag, draw picks the background and icon textures
 * from the resources provider every frame, and an optional group's current position is added to
 * the actor's own.
 */
package com.briroro.screen.component;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.briroro.ResourcesProvider;

public class IconButton extends Actor
{
	public enum Icon { BACK, BUY, FB, PAUSE, PLAY, SHARE};

	Icon mIcon;

	ResourcesProvider mResourcesProvider;
	
	BitmapFont mFont;

	int mId;
	float mX, mY, mWidth, mHeight;
	
	float mXOffset, mYOffset;

	boolean mEnabled;
	boolean mTouched;

	float mScale;

	Texture btnTexture;
	
	Group mGroup;
	
	public IconButton(ResourcesProvider resourcesProvider, BitmapFont font, Icon icon, float scale)
	{
		mFont = font;
		
		mIcon = icon;

		mResourcesProvider = resourcesProvider;

		// Returning true from touchDown makes the listener receive the touchUp that clears
		// mTouched.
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

		setSize(253 * scale, 256 * scale);
	}

	public IconButton(ResourcesProvider resourcesProvider, Group group, BitmapFont font, Icon icon, float scale)
	{
		this(resourcesProvider, font, icon, scale);
		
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
		
		btnTexture = mTouched ? mResourcesProvider.getBtnShortFilled() : mResourcesProvider.getBtnShort();
		
		batch.draw(btnTexture, mXOffset + getX(), mYOffset + getY(), mWidth, mHeight);

		Texture iconTexture;
		
		// mIcon must not be null, since switching on a null enum throws NullPointerException;
		// default only matters for a constant without its own case.
		switch (mIcon)
		{
		case BACK:
			iconTexture = mResourcesProvider.getIconBack();
			break;
		case BUY:
			iconTexture = mResourcesProvider.getIconBuy();
			break;
		case FB:
			iconTexture = mResourcesProvider.getIconFb();
			break;
		case PAUSE:
			iconTexture = mResourcesProvider.getIconPause();
			break;
		case PLAY:
			iconTexture = mResourcesProvider.getIconPlay();
			break;
		case SHARE:
			iconTexture = mResourcesProvider.getIconShare();
			break;
		default:
			iconTexture = mResourcesProvider.getIconBack();
			break;
		}
		
		// The 128-unit icon is centred by offsetting half its size from the button's middle: at
		// scale 1 with width 253 it starts 62.5 in from the left edge.
		batch.draw(
				iconTexture,
				mXOffset + getX()+mWidth/2 - 64*mScale,
				mYOffset + getY()+mHeight/2 - 64*mScale,
				128*mScale, 128*mScale);
	}

	@Override
	public void setSize (float width, float height)
	{
		super.setSize(width, height);

		mWidth = width;
		mHeight = height;
	}

	/**
	 * The actor is placed 60 and 61 scaled units left of and below the requested point, while mX
	 * and mY keep the requested values; at scale 0.5, (100, 100) puts the actor at (70, 69.5).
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
