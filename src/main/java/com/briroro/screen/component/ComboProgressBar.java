/*
 * Draws a combo timer: a dark-gray fill whose length follows the player's remaining combo time, a
 * white outline, and a localized combo label with the count. Textures come from the resources
 * provider once, at construction, while draw reads the player's combo state every frame.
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
import com.briroro.LanguagesManager;
import com.briroro.PlayerHuman;
import com.briroro.ResourcesProvider;

public class ComboProgressBar extends Actor
{
	private PlayerHuman mPlayer;

	private float mScale;
	private BitmapFont mFont;

	Group mGroup;

	Color color = new Color(0.2f, 0.2f, 0.2f, 1);

	// The scenario's loaded textures, which unloading the scenario frees.
	Texture fillLeftTexture;
	Texture fillRightTexture;
	Texture fillCenterTexture;
	TextureRegion outlineTexture;
	
	public ComboProgressBar(ResourcesProvider resourcesProvider, PlayerHuman player, float scale, BitmapFont font)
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
		// Returning before any draw call leaves the batch colour untouched while the combo is 1 or
		// less or its time is used up.
		if (mPlayer.getCombo() <= 1 || mPlayer.getComboTimePercentage() <= 0)
			return;

		float percentage = mPlayer.getComboTimePercentage();
		
		batch.setColor(new Color(0.2f, 0.2f, 0.2f, 1));

		// Fill caps are squares 72% of the height, set 14% up; the centre spans 94% of the width
		// times the percentage, so width 600, height 90 and 0.5 give a centre 282 wide and a right
		// cap at x + 291.
		batch.draw(fillLeftTexture, getX() + getWidth() * 0.015f, getY() + getHeight() * 0.14f,
				getHeight() * 0.72f, getHeight() * 0.72f);
		batch.draw(fillCenterTexture, getX() + getWidth() * 0.015f, getY() + getHeight() * 0.14f,
				getWidth() * 0.94f * percentage, getHeight() * 0.72f);
		batch.draw(fillRightTexture, getX() + getWidth() * 0.015f + getWidth() * 0.94f * percentage,
				getY() + getHeight() * 0.14f, getHeight() * 0.72f, getHeight() * 0.72f);

		color = new Color(Color.WHITE);
		batch.setColor(color);

		batch.draw(outlineTexture, getX(), getY(), getWidth(), getHeight());

		mFont.setColor(new Color(Color.WHITE));

		mFont.draw(
				batch,
				LanguagesManager.getInstance().getString("combo")+" "+mPlayer.getCombo(),
				getX()+34*mScale,
				getY() + (getHeight() / 2 + mFont.getLineHeight() / 2) - 5*mScale, getWidth(),
				Align.left, true);

		// The font is left black afterwards for later text drawn with it.
		mFont.setColor(new Color(Color.BLACK));
	}
}
