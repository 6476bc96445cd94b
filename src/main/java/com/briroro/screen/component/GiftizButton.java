/*
 * Draws a logo whose variant comes from the manager's status, read once when the button is built,
 * and tracks whether it is being pressed. When built with a group, draw re-reads the group's
 * position every frame and adds it to the actor's own, so moving the group moves the button.
 */
package com.briroro.screen.component;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.briroro.GiftizManager;
import com.briroro.ResourcesProvider;

public class GiftizButton extends Actor
{
	public enum Icon { BACK, BUY, FB, PAUSE };

	Icon mIcon;

	ResourcesProvider mResourcesProvider;
	GiftizManager mGiftizManager;
	
	BitmapFont mFont;

	int mId;
	float mX, mY, mWidth, mHeight;
	
	float mXOffset, mYOffset;

	boolean mEnabled;
	boolean mTouched;

	float mScale;

	Texture btnTexture;
	
	Group mGroup;
	
	int status;
	
	public GiftizButton(ResourcesProvider resourcesProvider, GiftizManager giftizManager, float scale)
	{
		mResourcesProvider = resourcesProvider;
		mGiftizManager = giftizManager;

		// touchDown returns true so this listener also receives the matching touchUp that clears
		// the pressed flag.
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

		setSize(140 * scale, 175 * scale);
		
		// Only the constructor assigns status here, so the drawn logo reflects the manager's
		// status at construction.
		status = mGiftizManager.getStatus();
	}

	public GiftizButton(ResourcesProvider resourcesProvider, Group group, GiftizManager giftizManager, float scale)
	{
		this(resourcesProvider, giftizManager, scale);
		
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
		
		// Logo variant depends on the status reported by the Giftiz manager
		if(status == 1)
			btnTexture = mResourcesProvider.getGiftizLogo();
		else if(status == 2)
			btnTexture = mResourcesProvider.getGiftizLogoBadge();
		else if(status == 3)
			btnTexture = mResourcesProvider.getGiftizLogoWarning();
		else
			btnTexture = null;
		
		
		// Any status other than 1, 2 or 3 leaves the texture null, and the button draws nothing.
		if(btnTexture != null)
			batch.draw(btnTexture, mXOffset + getX(), mYOffset + getY(), mWidth, mHeight);
	}

	/**
	 * Mirrors the size into mWidth and mHeight, which draw uses; the constructor's setSize call
	 * fills them before the first draw.
	 */
	@Override
	public void setSize (float width, float height)
	{
		super.setSize(width, height);

		mWidth = width;
		mHeight = height;
	}

	@Override
	public void setPosition (float x, float y)
	{
		super.setPosition(x, y);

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

	/**
	 * mEnabled starts false and draw does not read it; it only holds what callers set.
	 */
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
