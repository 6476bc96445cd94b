/*
 * Shows the closing tutorial panel: a general icon, a completion title and text, and one button.
 * Tapping the button marks the tutorial completed on the player profile, saves the profile and
 * then switches to the menu screen. The panel never detaches itself.
 */
package com.briroro.screen.window;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.briroro.StreetFighting;
import com.briroro.screen.GamePlayScreen;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyImage;
import com.briroro.screen.component.MyLabel;


public class Tutorial6Window extends GamePlayWindow {
	MyLabel lblIntro;

	LongButton menuBtn;
	LongButton restartBtn;

	MyImage icon;

	MyLabel lblTitle;
	MyLabel lblObjective;

	LongButton resumeBtn;

	public Tutorial6Window(StreetFighting game, GamePlayScreen screen,
			float x, float y, float width, float height, float scale, int step) {
		super(game, screen, x, y, width, height, scale, null, null);

		Texture iconTexture = mResourcesProvider.getIcon();
		icon = new MyImage(this, iconTexture);
		icon.setSize(674 * mScale, 672 * mScale);
		addActor(icon);

		lblTitle = new MyLabel(this, mBigFont, mGame.getLanguagesManager().getString("tutorial_completed"),
				Align.left);
		lblTitle.setWidth(674 * mScale);

		lblObjective = new MyLabel(this, mMediumFont,
				mGame.getLanguagesManager().getString("tutorial_completed_text"),
				Align.left);
		lblObjective.setWidth(674 * mScale);

		resumeBtn = new LongButton(mResourcesProvider, this, mBigFont,
				mGame.getLanguagesManager().getString("continue"), mScale);
		resumeBtn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch so that touchUp reaches this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				// The flag is set before persistProfile so that the saved profile already carries
				// it when the menu screen takes over.
				mGame.getProfile().setTutorialCompleted(true);
				mGame.persistProfile();
				
				mGame.setMenuScreen();
			}
		});

		// Only the title, text, button and icon are positioned by the override; the button takes
		// the lowest slot, 100 scaled units above mY.
		setPosition(0, 0);

		addActor(lblTitle);
		addActor(lblObjective);
		addActor(resumeBtn);

	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		lblTitle.setPosition(mX * mScale + 874 * mScale, mY * mScale + 772
				* mScale);

		// At scale 1, with a 50-high title at 772, the text sits at 772 - 50 - 24 = 698.
		lblObjective.setPosition(mX * mScale + 874 * mScale, lblTitle.getY()
				- lblTitle.getHeight() - 24 * mScale);

		resumeBtn.setPosition(mX * mScale + 874 * mScale, mY * mScale + 100
				* mScale);

		icon.setPosition((mX + 100) * mScale, (mY + 100) * mScale);
	}
}
