/*
 * Builds the victory panel shown after a level is won. It shows the health left, up to three stars
 * from the level progress, a star hint line and the coin reward, plus continue and retry buttons
 * that pass control back to the GamePlayScreen. The constructor creates the actors and reads the
 * progress object for the stars and credits. setPosition then lays them out from the top down,
 * placing each label relative to the one above it, so it relies on the constructor having created
 * every actor first.
 */
package com.briroro.screen.window;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.briroro.PlayerComputer;
import com.briroro.PlayerHuman;
import com.briroro.Settings;
import com.briroro.StreetFighting;
import com.briroro.progress.LevelProgress;
import com.briroro.scenario.Level;
import com.briroro.screen.GamePlayScreen;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyImage;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;

public class WonWindow extends GamePlayWindow {

	// === Elements
	Group coinsGroup;

	MyLabel lblTitle;
	MyLabel lblHealth1;
	MyLabel lblHealth1Val;
	MyLabel lblStars;
	MyLabel lblReward;
	/**
	 * Index j-1 holds star j (1 to 3). The constructor fills these and setPosition places them in
	 * a row.
	 */
	MyImage[] imgStars = new MyImage[3];
	MyLabel lblRewardVal;

	/**
	 * Supplies the star count and coin reward that the constructor shows.
	 */
	private LevelProgress mProgress;

	// === Buttons
	LongButton menuBtn;
	LongButton restartBtn;

	public WonWindow(StreetFighting game, final GamePlayScreen screen, float x, float y, float width, float height, float scale, PlayerHuman human, ArrayList<PlayerComputer> opponents, Level level, LevelProgress progress) {
		super(game, screen, x, y, width, height, scale, human, opponents);

		mProgress = progress;

		lblTitle = new MyLabel(this, mBigFont, mGame.getLanguagesManager().getString("you_won"), Align.center);
		lblTitle.setWidth(674 * mScale);
		lblHealth1 = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("you_finished_with_health"), Align.center);
		lblHealth1.setWidth(684 * mScale);
		// Multiplies the life percentage by 100 and rounds it, so 0.734 is shown as "73%".
		lblHealth1Val = new MyLabel(this, mBigFont, "" + Math.round((mPlayerHuman.getLifePercentage() * 100)) + "%", Align.center);
		lblHealth1Val.setWidth(674 * mScale);

		// Both textures are the scenario's loaded ones, shared by all three star images.
		Texture starOpacityTexture = mResourcesProvider.getIconStarOpacity();
		Texture starFilledTexture = mResourcesProvider.getIconStarFilled();

		// Star j is filled when the last star count is at least j. A count of 2 fills stars 1 and
		// 2 and leaves star 3 dimmed, and a null progress leaves all three dimmed.
		for (int j = 1; j <= 3; j++) {

			Texture texture = starOpacityTexture;
			
			if (mProgress != null && mProgress.getStarsLast() >= j) {
				texture = starFilledTexture;
			}
			
			MyImage star = new MyImage(this, texture);
			star.setSize(128*mScale, 128*mScale);
			addActor(star);

			imgStars[j-1] = star;
		}
		
		// Only counts of 2 or 1 get a hint text. Any other count leaves this label empty, but it
		// still takes its place in the layout.
		String starsLabel = "";
		
		if (mProgress.getStarsLast() == 2)
			starsLabel = mGame.getLanguagesManager().getString("3_stars_over");
		
		if (mProgress.getStarsLast() == 1)
			starsLabel = mGame.getLanguagesManager().getString("2_stars_over");
		
		lblStars = new MyLabel(this, mMediumFont, starsLabel, Align.center);
		lblStars.setWidth(704 * mScale);

		// Reward Label
		lblReward = new MyLabel(this, mMediumFont, mGame.getLanguagesManager().getString("your_reward"), Align.center);
		lblReward.setWidth(674 * mScale);

		// Reward Coins
		coinsGroup = new Group();
		coinsGroup.setWidth(674 * mScale);

		// Text Credits
		MyLabel lblCreditValue = new MyLabel(mResourcesProvider.getBigFont(mScale), Integer.toString(mProgress.getCreditPlus()) + " " + mGame.getLanguagesManager().getString("coins"), Align.left);
		// Centres the credit text in the group's 674-unit width, shifted right by 64 units, with
		// its bottom 98 units up so it sits level with the 128-unit icons.
		lblCreditValue.setPosition(64 * mScale + coinsGroup.getWidth() / 2 - lblCreditValue.getWidth() / 2, 98 * mScale);

		// Dollar coin Icon
		Image iconDollar = new Image(mResourcesProvider.getIconDollar());
		iconDollar.setSize(128 * mScale, 128 * mScale);
		iconDollar.setPosition(lblCreditValue.getX() - 140 * mScale, 0 * mScale);

		// The green background shares the dollar icon's bounds, 140 units left of the text. It is
		// added to the group first so the dollar is drawn over it.
		Image iconBgGreen = new Image(mResourcesProvider.getIconBgGreen());
		iconBgGreen.setSize(128 * mScale, 128 * mScale);
		iconBgGreen.setPosition(lblCreditValue.getX() - 140 * mScale, 0 * mScale);

		coinsGroup.addActor(iconBgGreen);
		coinsGroup.addActor(iconDollar);
		coinsGroup.addActor(lblCreditValue);

		// === Buttons
		menuBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("continue"), mScale);
		restartBtn = new LongButton(mResourcesProvider, this, mBigFont, mGame.getLanguagesManager().getString("retry"), mScale);

		menuBtn.addListener(new InputListener() {
			// Returning true claims the touch, which scene2d needs before it delivers touchUp to
			// the same listener.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				screen.forceFinishGame();
			}
		});

		restartBtn.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				screen.restartGame();
			}
		});

		addActor(lblTitle);
		addActor(lblHealth1);
		addActor(lblHealth1Val);
		addActor(lblStars);
		addActor(lblReward);
		addActor(coinsGroup);
		
		// In testing mode 1 the continue button is never added, so only retry is shown.
		if (!Settings.TESTING_MODE_1) {
			addActor(menuBtn);
		}
		
		addActor(restartBtn);

	}

	@Override
	public void setPosition(float x, float y) {

		super.setPosition(x, y);

		// Y of the title in unscaled units, measured from the window origin mY. Every lower row
		// counts down from here.
		float top = 808;

		lblTitle.setPosition(mX * mScale + mScale * 100, mY * mScale + mScale * top);
		lblHealth1.setPosition(mX * mScale + mScale * 100, lblTitle.getY() - lblTitle.getHeight() - mScale * 48);
		lblHealth1Val.setPosition(mX * mScale + mScale * 100, lblHealth1.getY() - lblHealth1.getHeight() - mScale * 24);
		// The 176-unit gap leaves room for the star row: 24 units of gap plus 128 units of star
		// height, with 24 units to spare above this label.
		lblStars.setPosition(mX * mScale + 85 * mScale, lblHealth1Val.getY() - lblHealth1Val.getHeight() - 176 * mScale);
		lblReward.setPosition(mX * mScale + mScale * 100, lblStars.getY() - lblStars.getHeight() - mScale * 48);
		// Unlike the other actors, the group's position also adds the window's own getX() and
		// getY(). It sits 128 units lower so that the icons end just below the reward label.
		coinsGroup.setPosition(mX * mScale + mScale * 100 + this.getX(), lblReward.getY() - lblReward.getHeight() - mScale * 24 - 128 * mScale + this.getY());
		
		// Both buttons share a right-hand column at x 874, set from the window's half height
		// rather than from the label stack.
		menuBtn.setPosition(mX * mScale + mScale * 874, this.getHeight() / 2 + mScale * 24);
		restartBtn.setPosition(mX * mScale + mScale * 874, this.getHeight() / 2 + -155 * mScale);
		
		for (int j = 1; j <= 3; j++) {
			MyImage star = imgStars[j-1];
			// An offset of (j-2)*150 centres star 2 at x 373 and puts stars 1 and 3 at 223 and
			// 523. Each star's top edge is 24 units below the health value.
			star.setPosition(mX * mScale + 373 * mScale + (j-2) * 150 * mScale , lblHealth1Val.getY() - lblHealth1Val.getHeight() - mScale * 24 - star.getHeight());
		}

		
	}

}
