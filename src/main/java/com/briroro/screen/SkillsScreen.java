/*
 * Lets the player spend credits to raise attack, defense and speed by one level each. resize lays
 * out three columns, each with a title, an icon, a badge with the current value and an upgrade
 * button, plus a credits line and back and share buttons, and ends by calling refreshUI. Each
 * upgrade listener prices the step from the current level through SkillsPriceHelper, applies it
 * only if credits suffice, saves the profile and calls refreshUI. refreshUI rewrites the value
 * labels, button prices and credit total, so it depends on resize having created those actors
 * first.
 */
package com.briroro.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.briroro.StreetFighting;
import com.briroro.helpers.SkillsPriceHelper;
import com.briroro.progress.Profile;
import com.briroro.progress.ProfileHelper;
import com.briroro.screen.component.IconButton;
import com.briroro.screen.component.MyLabel;
import com.briroro.screen.component.ThirdButton;

public class SkillsScreen extends AbstractScreen {
	
	/**
	 * Kept as fields, unlike the static titles and icons, because refreshUI rewrites their text
	 * after each purchase.
	 */
	MyLabel lblAtackValue;
	MyLabel lblDefenseValue;
	MyLabel lblSpeedValue;
	MyLabel lblCreditsTotalValue;
	
	ThirdButton btnAttack;
	ThirdButton btnDefense;
	ThirdButton btnSpeed;
	
	/**
	 * Taken from the game once in the constructor; purchase listeners price the step from this
	 * object but apply the change to whatever mGame.getProfile() returns at click time.
	 */
	private Profile mProfile;
	
	public SkillsScreen(StreetFighting game) {
		super(game);
		
		mProfile = game.getProfile();
	}
	
	@Override
	public void resize(int width, int height) {
		mBackgroundTexture = mResourcesProvider
				.getMenuBackground();
		
		super.resize(width, height);
		
		// Columns are 505 units apart and 425 wide; with mScale 1 attack, defense and speed start
		// at x 246, 751 and 1256.
		final float titleXOffset = 246;
		
		final MyLabel lblAtack = new MyLabel(this.getBigFont(), mGame.getLanguagesManager().getString("attack"), Align.center);
		lblAtack.setWidth(425 * mScale);
		lblAtack.setPosition(titleXOffset * mScale, height / 2 + 336 * mScale);
		mStage.addActor(lblAtack);
		
		final MyLabel lblDefense = new MyLabel(this.getBigFont(), mGame.getLanguagesManager().getString("defense"), Align.center);
		lblDefense.setWidth(425 * mScale);
		lblDefense.setPosition((titleXOffset + 505) * mScale, height / 2 + 336 * mScale);
		mStage.addActor(lblDefense);
		
		final MyLabel lblSpeed = new MyLabel(this.getBigFont(), mGame.getLanguagesManager().getString("speed"), Align.center);
		lblSpeed.setWidth(425 * mScale);
		lblSpeed.setPosition((titleXOffset + 1010) * mScale, height / 2 + 336 * mScale);
		mStage.addActor(lblSpeed);
		
		final Texture attackTexture = mResourcesProvider.getIconAttack();
		final Image imgAttack = new Image(attackTexture);
		imgAttack.setSize(256 * mScale, 256 * mScale);
		// Icon bottoms sit on the vertical centre line, with 256-unit icons in each column.
		imgAttack.setPosition(327 * mScale, height / 2 + 0);
		mStage.addActor(imgAttack);
		
		final Texture defenseTexture = mResourcesProvider.getIconDefense();		
		Image imgDefense = new Image(defenseTexture);
		imgDefense.setSize(256 * mScale, 256 * mScale);
		imgDefense.setPosition(836 * mScale, height / 2 + 0);
		mStage.addActor(imgDefense);
		
		final Texture speedTexture = mResourcesProvider.getIconSpeed();
		final Image imgSpeed = new Image(speedTexture);
		imgSpeed.setSize(256 * mScale, 256 * mScale);
		imgSpeed.setPosition(1341 * mScale, height / 2 + 0);
		mStage.addActor(imgSpeed);
	
		Image iconBgRed = new Image(mResourcesProvider.getIconBgRed());
		iconBgRed.setSize(128 * mScale, 128 * mScale);
		// Each 128-unit badge overlaps the lower right of its column's icon: the attack icon spans
		// x 327 to 583 and its badge 468 to 596.
		iconBgRed.setPosition(468f * mScale, height / 2 - 18 * mScale);
		Image iconBgBlue = new Image(mResourcesProvider.getIconBgBlue());
		iconBgBlue.setSize(128 * mScale, 128 * mScale);
		iconBgBlue.setPosition(468f * mScale + 505 * mScale, height / 2 - 18 * mScale);
		Image iconBgYellow = new Image(mResourcesProvider.getIconBgYellow());
		iconBgYellow.setSize(128 * mScale, 128 * mScale);
		iconBgYellow.setPosition(468f * mScale + 1010 * mScale, height / 2 - 18 * mScale);
		
		mStage.addActor(iconBgRed);
		mStage.addActor(iconBgBlue);
		mStage.addActor(iconBgYellow);		
		
		lblAtackValue = new MyLabel(this.getBigFont(), Integer.toString(mProfile.getHit()), Align.center);
		lblAtackValue.setWidth(128 * mScale);
		// All three value labels use lblAtackValue's height for their y offset, so they stay on
		// one row.
		lblAtackValue.setPosition(468 * mScale, height / 2 + lblAtackValue.getHeight());
		mStage.addActor(lblAtackValue);
		
		lblDefenseValue = new MyLabel(this.getBigFont(), Integer.toString(mProfile.getDefense()), Align.center);
		lblDefenseValue.setWidth(128 * mScale);
		// Same 505 and 1010 column offsets as the titles, so each value sits on its own column's
		// badge.
		lblDefenseValue.setPosition(468 * mScale + 505 * mScale, height / 2 + lblAtackValue.getHeight());
		mStage.addActor(lblDefenseValue);
		
		lblSpeedValue = new MyLabel(this.getBigFont(), Integer.toString(mProfile.getSpeed()), Align.center);
		lblSpeedValue.setWidth(128 * mScale);
		lblSpeedValue.setPosition(468 * mScale + 1010 * mScale, height / 2 + lblAtackValue.getHeight());
		mStage.addActor(lblSpeedValue);
		
		// Children below are placed relative to this group, whose origin is the bottom-left corner
		// of the attack column area.
		Group coinsGroup = new Group();
		coinsGroup.setPosition((titleXOffset) * mScale, height / 2 - 336 * mScale);
				
		Image iconDollar = new Image(mResourcesProvider.getIconDollar());
		iconDollar.setSize(128 * mScale, 128 * mScale);
		iconDollar.setPosition(0 * mScale, (0) * mScale);
		Image iconBgGreen = new Image(mResourcesProvider.getIconBgGreen());
		iconBgGreen.setSize(128 * mScale, 128 * mScale);
		iconBgGreen.setPosition(0 * mScale, (0) * mScale);
		
		// Starts with the boost text; refreshUI at the end of resize replaces it with the credit
		// count.
		lblCreditsTotalValue = new MyLabel(this.getBigFont(), mGame.getLanguagesManager().getString("boost_skills"), Align.left);
		lblCreditsTotalValue.setPosition(140 * mScale, (98) * mScale);

		coinsGroup.addActor(iconBgGreen);
		coinsGroup.addActor(iconDollar);
		coinsGroup.addActor(lblCreditsTotalValue);		
		
		mStage.addActor(coinsGroup);
		
		btnAttack = new ThirdButton(mResourcesProvider, getMediumFont(), "", mScale);
		btnAttack.setPosition((titleXOffset) * mScale, height / 2 + -155 * mScale);
		mStage.addActor(btnAttack);
		
		btnAttack.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				return true;
			}	

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Price is a float and the credit check compares against it directly, while the
				// deduction truncates it; if the price were 12.7, 12 credits would fail and 13
				// would pass, leaving 1.
				float price = SkillsPriceHelper.priceOfUpgrade(mProfile.getHit());	
				
				Profile profile = mGame.getProfile();
				if (profile.getCredit() >= price) {
					profile.setHit(profile.getHit() + 1);
					profile.setCredit(profile.getCredit() - (int)price);
					// Saving happens only on a successful purchase, but refreshUI runs either way.
					ProfileHelper.saveProfile(profile);
				}
				
				refreshUI();
			}
		});
		
		btnDefense = new ThirdButton(mResourcesProvider, getMediumFont(), "", mScale);
		btnDefense.setPosition((titleXOffset + 505) * mScale, height / 2 + -155 * mScale);
		mStage.addActor(btnDefense);
		
		btnDefense.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				return true;
			}	

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Same check, deduction and save as the attack upgrade, applied to defense.
				float price = SkillsPriceHelper.priceOfUpgrade(mProfile.getDefense());
				
				Profile profile = mGame.getProfile();
				if (profile.getCredit() >= price) {
					profile.setDefense(profile.getDefense() + 1);
					profile.setCredit(profile.getCredit() - (int)price);
					ProfileHelper.saveProfile(profile);
				}
				
				refreshUI();
			}
		});
		
		btnSpeed = new ThirdButton(mResourcesProvider, getMediumFont(), "", mScale);
		btnSpeed.setPosition((titleXOffset + 1010) * mScale, height / 2 + -155 * mScale);
		mStage.addActor(btnSpeed);
		
		btnSpeed.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				return true;
			}	

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Same check, deduction and save as the attack upgrade, applied to speed.
				float price = SkillsPriceHelper.priceOfUpgrade(mProfile.getSpeed());
				
				Profile profile = mGame.getProfile();
				if (profile.getCredit() >= price) {
					profile.setSpeed(profile.getSpeed() + 1);
					profile.setCredit(profile.getCredit() - (int)price);
					ProfileHelper.saveProfile(profile);
				}
				
				refreshUI();
			}
		});
		
		final IconButton btnBack = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.BACK, mScale);
		btnBack.setPosition(1550 * mScale, height / 2 - 336 * mScale);
		mStage.addActor(btnBack);
		
		btnBack.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				backButton();
			}
		});
		
		final IconButton btnFb = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.SHARE, mScale);
		btnFb.setWidth(200 * mScale);
		// Puts the share button 48 units left of where the back button's width would end at x
		// 1680.
		btnFb.setPosition(1680 * mScale - 48 * mScale - btnBack.getWidth(), height / 2 - 336 * mScale);
		mStage.addActor(btnFb);
		
		btnFb.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {

				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				mGame.getShareManager().shareSkills();
			}
		});		
		
		// Fills the value labels, button prices and credit text from the profile as the screen is
		// first built.
		refreshUI();
	}
	
	@Override
	public void refreshUI() {
			
		// Prices are truncated to int here, matching the amount the listeners deduct.
		int priceAttack = (int )SkillsPriceHelper.priceOfUpgrade(mProfile.getHit());
		int priceDefense = (int )SkillsPriceHelper.priceOfUpgrade(mProfile.getDefense());
		int priceSpeed = (int )SkillsPriceHelper.priceOfUpgrade(mProfile.getSpeed());
		
		// While boost rounds remain, each displayed value is one higher, but prices still use the
		// unboosted level; a hit level of 5 shows 6 and is priced at level 5.
		int boost = 0;
		if (mGame.getProfile().getBoostRounds()>0)
			boost = 1;
		
		lblAtackValue.setText(Integer.toString(mProfile.getHit() + boost));
		lblDefenseValue.setText(Integer.toString(mProfile.getDefense() + boost));
		lblSpeedValue.setText(Integer.toString(mProfile.getSpeed() + boost));
		
		// Produces button text such as "+1 (40 c.)".
		btnAttack.setText("+1" + " (" + priceAttack + " c.)");
		btnDefense.setText("+1" + " (" + priceDefense + " c.)");
		btnSpeed.setText("+1" + " (" + priceSpeed + " c.)");
		
		lblCreditsTotalValue.setText(Integer.toString(mProfile.getCredit()) + " " + mGame.getLanguagesManager().getString("coins"));
	}
	
	@Override
	public void backButton() {
		// Leaving the skills screen returns to the map rather than the menu.
		mGame.setMapScreen();
	}
}
