/*
 * Draws a map pin whose base texture shows whether it is pressed and whose overlay shows
 * completed, locked or coming-soon state. The id is fixed at construction, the flags are set by
 * callers, and draw uses the actor's own size, so the caller must size it for it to show.
 */
package com.briroro.screen.component;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.briroro.ResourcesProvider;

public class MapPinButton extends Actor
{
	boolean mEnabled, mCompleted, mTouched, mSoon;
	
	int mId;
	int mSelectedPin;
	
	Texture mPinEnabledTexture, mPinDisabledTexture, mPinActiveTexture, mPinTickTexture, mPinLockTexture, mPinSoonTexture;
	
	public MapPinButton(ResourcesProvider resourcesProvider, int id)
	{
		mId = id;
		
		mPinEnabledTexture = resourcesProvider.getIconPinEnabled();
		mPinDisabledTexture = resourcesProvider.getIconPinDisabled();
		mPinActiveTexture = resourcesProvider.getIconPinActive();
		mPinTickTexture = resourcesProvider.getIconPinTickFilled();
		mPinLockTexture = resourcesProvider.getIconPinLockFilled();
		mPinSoonTexture = resourcesProvider.getIconPinSoonFilled();
		
		// touchDown returns true so the touchUp clearing mTouched is delivered to this listener.
		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				mTouched = true;
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				mTouched = false;
			}
		});
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		Texture pinTexure = mPinDisabledTexture;
		
		if (mTouched)
			pinTexure = mPinActiveTexture;
		else
			pinTexure = mPinEnabledTexture;
		
		batch.draw(pinTexure, getX(), getY(), getWidth(), getHeight());
		
		// Overlay priority: completed wins, then the lock when neither enabled nor soon, then the
		// soon mark; an enabled, unfinished pin that is not soon gets no overlay.
		if (mCompleted)
			batch.draw(mPinTickTexture, getX(), getY(), getWidth(), getHeight());
		else if(!mEnabled && !mSoon)
			batch.draw(mPinLockTexture, getX(), getY(), getWidth(), getHeight());
		else if(mSoon)
			batch.draw(mPinSoonTexture, getX(), getY(), getWidth(), getHeight());
	}
	
	public void setSelectedPinId(int id)
	{
		mSelectedPin = id;
	}
	
	/**
	 * mSelectedPin defaults to 0, so a pin with id 0 reports selected until setSelectedPinId is
	 * called with another id.
	 */
	public boolean isSelected()
	{
		return (mSelectedPin == mId);
	}
	
	public int getId()
	{
		return mId;
	}
	
	public boolean getEnabled()
	{
		return mEnabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		mEnabled = enabled;
	}
	
	public boolean getCompleted()
	{
		return mCompleted;
	}
	
	public void setCompleted(boolean completed)
	{
		mCompleted = completed;
	}

	public boolean isSoon()
	{
		return mSoon;
	}

	public void setSoon(boolean mSoon)
	{
		this.mSoon = mSoon;
	}
}
