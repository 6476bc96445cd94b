/*
 * Sits between two screens for a few frames, drawing a full-screen black image at 0.15 alpha on
 * its own stage, then hands control to the next screen. Each frame, render advances a
 * TransitionEffect whose alpha starts at 0.5 and rises by 0.07. When alpha reaches 1, render
 * passes the next screen to game.setScreen. resize builds the stage and texture, so it must run
 * before render, and dispose frees them.
 */
package com.briroro.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.briroro.StreetFighting;

public class TransitionScreen implements Screen {

	Screen next;
	TransitionEffect transitionEffect;
	Stage mStage;
	Image blackRect;
	Texture pixmaptex;
	Color color = new Color();
	StreetFighting game;
	
	public TransitionScreen(StreetFighting game, Screen next) {
	
		this.next = next;
		
		// The duration argument is stored but never read; the frame count comes only from the
		// fixed alpha step.
		transitionEffect = new FadeOutTransitionEffect(0f);
		
		this.game = game;
	}
	
	@Override
	public void render(float delta) {
		
		transitionEffect.update(delta);
		transitionEffect.render(next);
		
		mStage.draw();	
		
		// Starting at 0.5 and adding 0.07, alpha is 0.99 after seven updates and is clamped to 1
		// on the eighth, so the switch happens on the eighth frame.
		if(transitionEffect.isFinished()) {
			game.setScreen(next);
		}	
	}

	@Override
	public void resize(int width, int height) {
		
		// The 8x8 pixmap is filled with one translucent colour and stretched by blackRect.setSize;
		// the fill call is clipped to the pixmap.
		Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 0, 0, 0.15f);
		pixmap.fillRectangle(0, 0, width, height);
		// On the first resize both the stage and the texture are null, so disposal is skipped;
		// later calls free them before replacing them.
		if (mStage != null) {
			mStage.dispose();
			pixmaptex.dispose();
		}
		pixmaptex =  new Texture(pixmap);
		pixmap.dispose();
		blackRect = new Image(pixmaptex);
		blackRect.setSize(width, height);
		blackRect.setPosition(0, 0);
		
		// A new stage is created on each resize; the previous one is disposed above.
		mStage = new Stage(new ExtendViewport(width, height));
		mStage.getViewport().update(width, height, true);
		mStage.clear();
		mStage.addActor(blackRect);
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {

		if (mStage != null) {
			mStage.dispose();
			pixmaptex.dispose();
		}
	}
	
	class FadeOutTransitionEffect extends TransitionEffect {

		Color c = new Color();
		
		FadeOutTransitionEffect(float duration) {
			super(duration);
			
		}

		@Override
		public void render(float delta) {
			current.render(delta);
			c.set(0, 0, 0, getAlpha());
			blackRect.setColor(c);
		}
	}
	
	class TransitionEffect {
		
		protected Screen current;
		protected Screen next;
		/**
		 * Starting at 0.5 means the ramp covers only the upper half of the range.
		 */
		float alpha = 0.5f;
		float duration;
		
		TransitionEffect(float duration) {
			this.duration = duration;
		}
		
		protected float getAlpha() {
			return alpha;
		}
		
		// Alpha grows by a fixed step per frame; delta is not used.
		void update(float delta) {
			alpha = Math.min(alpha + 0.07f, 1);
		}
		
		void render(Screen next) {			
		}

		boolean isFinished() {
			return alpha >= 1f;
		}
	
		public void render(float delta) {
			current.render(delta);
			color.set(0, 0, 0, getAlpha());
		}
	}	
}
