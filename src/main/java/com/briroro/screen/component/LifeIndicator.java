/*
 * Draws a player's life bar: a fill sized by the clamped life percentage and tinted with one of
 * three preset colours by band, a white outline, and the player's name in upper case. Textures are
 * fetched once in the constructor; life and name are read from the player on every draw.
 */
package com.briroro.screen.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.briroro.Player;
import com.briroro.ResourcesProvider;

public class LifeIndicator extends Actor
{
	private Player mPlayer;

	private float mScale;
	private BitmapFont mFont;

	Group mGroup;

	Color lifeHigh = new Color(0.47f, 0.80f, 0.18f, 1);
	Color lifeMedium = new Color(0.87f, 0.84f, 0.14f, 1);
	Color lifeLow = new Color(0.78f, 0.33f, 0.35f, 1);

	// The scenario's loaded textures, which unloading the scenario frees.
	Texture fillLeftTexture;
	Texture fillRightTexture;
	Texture fillCenterTexture;
	TextureRegion outlineTexture;
	
	public LifeIndicator(ResourcesProvider resourcesProvider, Player player, float scale, BitmapFont font)
	{
		fillLeftTexture = resourcesProvider.getLifeIndicatorFillLeft();
		fillRightTexture = resourcesProvider.getLifeIndicatorFillRight();
		fillCenterTexture = resourcesProvider.getLifeIndicatorFillCenter();
		outlineTexture = new TextureRegion(resourcesProvider.getLifeIndicatorOutline(), 590, 89);
		mPlayer = player;
		mScale = scale;
		mFont = font;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Negative life is clamped to 0, which leaves only the two cap squares drawn.
		float lifePercentage = Math.max(mPlayer.getLifePercentage(), 0);

		Color color;

		// Bands: 0.66 and above is high, strictly between 0.33 and 0.66 is medium, and 0.33 or
		// below is low, so exactly 0.33 draws in the low colour.
		if(lifePercentage >= 0.66)
			color = new Color(lifeHigh);
		else if(lifePercentage < 0.66 && lifePercentage > 0.33)
			color = new Color(lifeMedium);
		else
			color = new Color(lifeLow);

		batch.setColor(new Color(color));

		batch.draw(fillLeftTexture, getX() + getWidth() * 0.015f, getY() + getHeight() * 0.14f,
				getHeight() * 0.72f, getHeight() * 0.72f);

		batch.draw(fillCenterTexture, getX() + getWidth() * 0.015f, getY() + getHeight() * 0.14f,
				getWidth() * 0.94f * lifePercentage, getHeight() * 0.72f);

		batch.draw(fillRightTexture, getX() + getWidth() * 0.015f + getWidth() * 0.94f * lifePercentage,
					getY() + getHeight() * 0.14f, getHeight() * 0.72f, getHeight() * 0.72f);


		// Switching the batch to white lets the outline keep its own colours and leaves the batch
		// untinted afterwards.
		Color outlineColor = new Color(Color.WHITE);

		batch.setColor(outlineColor);
		batch.draw(outlineTexture, getX(), getY(), getWidth(), getHeight());


		// The name uses whatever colour the font currently has, since this class never sets it; a
		// null name skips the label.
		if (mPlayer.getName() != null)
		{
			mFont.draw(
					batch,
					mPlayer.getName().toUpperCase(),
					getX()+34*mScale,
					getY() + (getHeight() / 2 + mFont.getLineHeight() / 2) - 5*mScale, getWidth(),
					Align.left, true);
		}
	}
}
