/*
 * Builds the pause panel for one tutorial step, with a step image on the left and a text column to
 * its right holding a title, an objective, a hint and buttons. The first tap on Continue swaps the
 * hint and Continue for Resume and Skip, resumes play and detaches the panel. If the panel is
 * attached again, it offers only those two choices. Resume just returns to play, while Skip asks
 * the tutorial screen for its next step.
 */
package com.briroro.screen.window;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.briroro.StreetFighting;
import com.briroro.screen.GamePlayScreen;
import com.briroro.screen.GamePlayScreenTutorial;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyImage;
import com.briroro.screen.component.MyLabel;

public class Tutorial2Window extends GamePlayWindow {
	MyLabel lblIntro;

	MyImage icon;
	MyLabel lblTitle;
	MyLabel lblObjective;
	MyLabel lblHint;

	LongButton continueBtn;
	LongButton resumeBtn;
	LongButton skipBtn;

	public Tutorial2Window(StreetFighting game, GamePlayScreen screen,
			float x, float y, float width, float height, float scale, int step) {
		super(game, screen, x, y, width, height, scale, null, null);

		// The image depends on the step argument, but the objective and hint below always use this
		// class's fixed keys.
		Texture iconTexture = mResourcesProvider.getTutorialImage(step);
		icon = new MyImage(this, iconTexture);
		icon.setSize(674 * mScale, 672 * mScale);
		addActor(icon);

		// For step 2 the title is the localized word, a space and "2/5".
		lblTitle = new MyLabel(this, mBigFont, mGame.getLanguagesManager()
				.getString("tutorial")
				+ " " + step + "/5", Align.left);
		lblTitle.setWidth(674 * mScale);

		lblObjective = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("objective_2"),
				Align.left);
		lblObjective.setWidth(674 * mScale);

		lblHint = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("hint_2"), Align.left);
		lblHint.setWidth(674 * mScale);

		continueBtn = new LongButton(mResourcesProvider, this, mBigFont,
				mGame.getLanguagesManager().getString("continue"), mScale);
		// touchDown returns true because scene2d delivers touchUp only to a listener that claimed
		// the touch.
		continueBtn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Resume and Skip are attached before the window detaches itself, so they are
				// already in place if it is shown again. continueBtn must go because skipBtn takes
				// the same spot.
				addActor(resumeBtn);
				addActor(skipBtn);
				continueBtn.remove();
				lblHint.remove();
				mScreen.resumeGame();
				remove();
			}
		});

		resumeBtn = new LongButton(mResourcesProvider, this, mBigFont,
				mGame.getLanguagesManager().getString("resume"), mScale);
		resumeBtn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				mScreen.resumeGame();

				remove();
			}
		});

		skipBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("skip"),
				mScale);
		skipBtn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			// The cast uses the constructor's screen argument, so a tap throws ClassCastException
			// unless this window was built for a GamePlayScreenTutorial.
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				((GamePlayScreenTutorial) screen).nextStep();

				remove();
			}
		});

		// This call must come after every child is created, because the override positions all of
		// them, including Resume and Skip, which are not attached yet.
		setPosition(0, 0);

		addActor(lblTitle);
		addActor(lblObjective);
		addActor(lblHint);
		addActor(continueBtn);

	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		lblTitle.setPosition(mX * mScale + 874 * mScale, mY * mScale + 772
				* mScale);

		lblObjective.setPosition(mX * mScale + 874 * mScale, lblTitle.getY()
				- lblTitle.getHeight() - 24 * mScale);
		
		// The hint sits three objective heights plus 24 below the objective. At scale 1, with the
		// objective at 698 and 40 high, that gives 698 - 120 - 24 = 554.
		lblHint.setPosition(mX * mScale + 874 * mScale, lblObjective.getY()
				- lblObjective.getHeight() * 3 - 24 * mScale);
		
		continueBtn.setPosition(mX * mScale + 874 * mScale, mY * mScale + 100
				* mScale);
		skipBtn.setPosition(mX * mScale + 874 * mScale, mY * mScale + 100
				* mScale);
		resumeBtn.setPosition(mX * mScale + 874 * mScale, mY * mScale + 279
				* mScale);

		// The 674-wide image spans 100 to 774 scaled units, which leaves a 100-unit gap before the
		// text column at 874.
		icon.setPosition((mX + 100) * mScale, (mY + 100) * mScale);
	}
}
