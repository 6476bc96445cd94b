/*
 * Builds the campaign map screen: a map with six scenario pins, the player's attack, defense and
 * speed values, the coin balance, an optional reward-ad offer, and buttons for skills, shop and
 * back. Every actor is created inside resize from the profile's current state, so each resize
 * rebuilds the layout, and refreshUI clears the stage before calling resize so actors are not
 * stacked twice. Pin touches check the profile's listed, available and purchased scenarios to
 * decide between the levels screen for that scenario and the purchase screen. Scenario lookups
 * take a 1-based pin id and read index id - 1.
 */
package com.briroro.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.briroro.StreetFighting;
import com.briroro.progress.Profile;
import com.briroro.scenario.Scenario;
import com.briroro.scenario.ScenarioHelper;
import com.briroro.screen.component.IconButton;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MapPinButton;
import com.briroro.screen.component.MyLabel;

import java.util.ArrayList;

public class MapScreen extends AbstractScreen {

	MyLabel lblTitle;
	MyLabel lblDifficulty;
	MyLabel lblCreditValue;
		
	/**
	 * 1-based id of the selected scenario, handed to every pin so each can compare it with its own
	 * id; starts on the first scenario.
	 */
	int mSelectedScenario = 1;
	
	/**
	 * Filled by resize in id order 1 to 6; resize appends to this list each time it runs and does
	 * not clear it.
	 */
	ArrayList<MapPinButton> mMapPinButtons = new ArrayList<MapPinButton>();
	/**
	 * Loaded once in the constructor, so pin id n maps to index n - 1 for the life of the screen.
	 */
	ArrayList<Scenario> mScenarios;
	private Profile mProfile;
		
	
	public MapScreen(StreetFighting game) {
		super(game);
			
		mProfile = game.getProfile();
		mScenarios = ScenarioHelper.getScenarios(StreetFighting.PAID_SCENARIOS_COUNT);
	}
	
	@Override
	public void resize(int width, int height) {
		
		mBackgroundTexture = mResourcesProvider.getMenuBackground();
		super.resize(width, height);
		
		// IMAGES
		TextureRegion mapRegion = mResourcesProvider.getMap();
	
		Image map = new Image(mapRegion);
		// Sizes and offsets are design units multiplied by mScale, and vertical positions are
		// taken from height/2 so the layout stays centred; for example, the map's 669-unit height
		// is centred by subtracting half of the scaled height.
		map.setSize(788*mScale, 669*mScale);
		map.setPosition(242*mScale, height/2 - map.getHeight()/2);
		mStage.addActor(map);
		
		
		// LABELS
		lblTitle = new MyLabel(getBigFont(), "Campaign");
		lblTitle.setWidth(550*mScale);
		lblTitle.setPosition(1130*mScale, height/2 + 336*mScale);
		
		lblDifficulty = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("choose_fighting_place"), Align.right);
		lblDifficulty.setWidth(550*mScale);
		lblDifficulty.setPosition(358*mScale, height/2 - 210*mScale);
		mStage.addActor(lblDifficulty);

		// Icons sit at x 0, 236 and 472 inside the group, and each coloured background is added
		// before its icon because scene2d draws children in insertion order, which puts the icon
		// on top.
		Group skillsGroup = new Group();
		skillsGroup.setPosition(1016*mScale, height/2 + 203*mScale);
		
		Image iconAttack = new Image(mResourcesProvider.getIconAttack());
		iconAttack.setSize(128*mScale, 128*mScale);
		iconAttack.setPosition(0*mScale, 0*mScale);
		
		Image iconDefense = new Image(mResourcesProvider.getIconDefense());
		iconDefense.setSize(128*mScale, 128*mScale);
		iconDefense.setPosition(236*mScale, 0*mScale);

		Image iconSpeed = new Image(mResourcesProvider.getIconSpeed());
		iconSpeed.setSize(128*mScale, 128*mScale);
		iconSpeed.setPosition(472*mScale, 0*mScale);
		
		Image iconBgRed = new Image(mResourcesProvider.getIconBgRed());
		iconBgRed.setSize(128*mScale, 128*mScale);
		iconBgRed.setPosition(0*mScale, 0*mScale);
		
		Image iconBgBlue = new Image(mResourcesProvider.getIconBgBlue());
		iconBgBlue.setSize(128*mScale, 128*mScale);
		iconBgBlue.setPosition(236*mScale, 0*mScale);
		
		Image iconBgYellow = new Image(mResourcesProvider.getIconBgYellow());
		iconBgYellow.setSize(128*mScale, 128*mScale);
		iconBgYellow.setPosition(472*mScale, 0*mScale);
		
		skillsGroup.addActor(iconBgRed);
		skillsGroup.addActor(iconBgBlue);
		skillsGroup.addActor(iconBgYellow);
		skillsGroup.addActor(iconAttack);
		skillsGroup.addActor(iconDefense);
		skillsGroup.addActor(iconSpeed);

		mStage.addActor(skillsGroup);

		// Any remaining boost rounds add one point to each displayed skill; for example, hit 7
		// with 2 boost rounds shows 8. Only the label text changes, not the profile values.
		int boost = 0;
		if(mGame.getProfile().getBoostRounds() > 0)
			boost = 1;
		MyLabel lblAtackValue = new MyLabel(getBigFont(), Integer.toString(mProfile.getHit() + boost), Align.right);
		lblAtackValue.setPosition(140*mScale, 98*mScale);
		
		MyLabel lblDefenseValue = new MyLabel(getBigFont(), Integer.toString(mProfile.getDefense() + boost), Align.right);
		lblDefenseValue.setPosition(376*mScale, 98*mScale);
		
		MyLabel lblSpeedValue = new MyLabel(getBigFont(), Integer.toString(mProfile.getSpeed() + boost), Align.right);
		lblSpeedValue.setPosition(612*mScale, 98*mScale);

		skillsGroup.addActor(lblAtackValue);
		skillsGroup.addActor(lblDefenseValue);
		skillsGroup.addActor(lblSpeedValue);
		
		
		// BONUS
        final Group coinsGroup = new Group();
        coinsGroup.setWidth(674*mScale);
        coinsGroup.setPosition(1016*mScale, height/2 - 336*mScale);
        
        // Holds the offer text and reward-ad button. It is kept separate from the coin group so
        // the offer can be removed on its own.
        final Group earnGroup = new Group();
        earnGroup.setWidth(674*mScale);
        earnGroup.setPosition(1016*mScale, height/2 + -155*mScale);
		
		Image iconDollar = new Image(mResourcesProvider.getIconDollar());
		iconDollar.setSize(128*mScale, 128*mScale);
		iconDollar.setPosition(0*mScale, 0*mScale);
		
		Image iconBgGreen = new Image(mResourcesProvider.getIconBgGreen());
		iconBgGreen.setSize(128*mScale, 128*mScale);
		iconBgGreen.setPosition(0*mScale, 0*mScale);
		
		lblCreditValue = new MyLabel(getBigFont(), Integer.toString(mProfile.getCredit()) + " " + mGame.getLanguagesManager().getString("coins"), Align.right);
		lblCreditValue.setPosition(140*mScale, 98*mScale);
		
		IconButton btnRewardAd = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.PLAY, mScale);
		btnRewardAd.setPosition(coinsGroup.getWidth() - 140*mScale, 0);
		// Removing the offer group as soon as the ad is requested takes the button off screen, so
		// it cannot start a second ad.
		btnRewardAd.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) { return true; }		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) { 
				mGame.getAddsManager().showRewardAd(MapScreen.this);
				earnGroup.remove();
			}
		});
		
		coinsGroup.addActor(iconBgGreen);
		coinsGroup.addActor(iconDollar);
		coinsGroup.addActor(lblCreditValue);
	
		// The offer is only considered when the number of games played is even, e.g. 0, 2 or 4.
		// With 1 to 4 boost rounds it offers coins; with fewer than 1 it offers a skill boost;
		// with 5 or more it offers nothing. Both branches also need the profile offer flag and an
		// available reward ad. The group is added to the stage even when it is left empty.
		if(mGame.getProfile().getGamesPlayed()%2 == 0) {
			if(mGame.getProfile().getBoostRounds() > 0 && mGame.getProfile().getBoostRounds() < 5 && mGame.getProfile().isOfferAvailable() && mGame.getAddsManager().IsRewardAdAvailable()) {
				MyLabel lblEarn = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("earn_coins"), Align.left);
				lblEarn.setPosition(0*mScale, 98*mScale);
				earnGroup.addActor(lblEarn);
				earnGroup.addActor(btnRewardAd);
			} else if(mGame.getProfile().getBoostRounds() < 5 && mGame.getProfile().isOfferAvailable() && mGame.getAddsManager().IsRewardAdAvailable()) {
				MyLabel lblEarn = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("boost_skills"), Align.left);
				lblEarn.setPosition(0*mScale, 98*mScale);
				earnGroup.addActor(lblEarn);
				earnGroup.addActor(btnRewardAd);
			}
			mStage.addActor(earnGroup);
		}

		mStage.addActor(coinsGroup);
		
		LongButton btnSkills = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("level_up"), mScale);
		btnSkills.setPosition(1016*mScale, height/2 + 24*mScale);
		skillsGroup.addActor(btnSkills);
		btnSkills.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) { return true; }		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) { 
				mGame.setSkillsScreen(); 
			}
		});
		mStage.addActor(btnSkills);
		
		// MAP PINS
		final float PIN_POSITION_X[] = {306, 560, 830, 830, 508, 338};
		final float PIN_POSITION_Y[] = {216, 40, 268, 0, -254, -196};
		
		for (int i = 1; i <= 6; i++ ) {
			MapPinButton pin = new MapPinButton(mResourcesProvider, i);
			mMapPinButtons.add(pin);
			
			pin.setSize(128*mScale, 128*mScale);
			pin.setPosition(PIN_POSITION_X[i-1] * mScale - pin.getWidth()/2, height/2 + PIN_POSITION_Y[i-1] * mScale - pin.getHeight()/2);
			// A pin is enabled only when its id is within the available count and is also in the
			// profile's scenario list. It is marked completed when the next id is listed; for
			// example, pin 2 shows completed once scenario 3 is in the list.
			pin.setEnabled(mGame.getProfile().getAvailableScenarios() >= i && mGame.getProfile().getScenarios().contains(i));
			if(mGame.getProfile().getScenarios().contains(i+1))
				pin.setCompleted(true);
			// Pins beyond the paid count are marked as coming soon, whatever their enabled state.
			if(i > StreetFighting.PAID_SCENARIOS_COUNT)
				pin.setSoon(true);
			pin.setSelectedPinId(mSelectedScenario);
			pin.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) { 
					mStage.draw();
					return true; 
				}		
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,int button) { 
					int id = pin.getId();
					// For an id already in the profile list, the check passes when the id is
					// within the paid count. For an unlisted id, it passes only when the list is
					// longer than the available count, scenarios are not purchased, and the id is
					// within the paid count. Inside the check, ids up to the available count open
					// the levels screen, and paid ids above it lead to the purchase screen unless
					// scenarios are already bought.
					if(mGame.getProfile().getScenarios().contains(id) ? id <= StreetFighting.PAID_SCENARIOS_COUNT : (mGame.getProfile().getScenarios().size() > mProfile.getAvailableScenarios() && !mGame.getProfile().isPurchasedScenarios() && id <= StreetFighting.PAID_SCENARIOS_COUNT)) {
						if(id <= mScenarios.size())
							mGame.setLevelsScreen(mScenarios.get(id - 1));
						if(id <= mProfile.getAvailableScenarios()) {
							mGame.setLevelsScreen(mScenarios.get(id - 1));
						} else {
							if( id <= StreetFighting.PAID_SCENARIOS_COUNT && !mProfile.isPurchasedScenarios()) {
								mGame.setPurchaseScenariosScreen();
							}
						} 
					}
				}
			});
			
			mStage.addActor(pin);
		}	
		
		// BUTTONS		
		IconButton btnBack = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.BACK, mScale);
		btnBack.setPosition(1550*mScale, height/2 - 336*mScale);
		mStage.addActor(btnBack);
		btnBack.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) { return true; }		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) { backButton(); }
		});
		
		IconButton btnShop = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.BUY, mScale);
		// Right-aligned against the back button: the 1680 right edge, minus a 48-unit gap, minus
		// the back button's width.
		btnShop.setPosition(1680*mScale - 48*mScale - btnBack.getWidth(), height/2 - 336*mScale);
		btnShop.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) { return true; }		
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				mGame.setCreditScreen();
			}
		});	
		mStage.addActor(btnShop);
	}
	
	private void updateMapPins(int SelectedPinId) {
		for (MapPinButton pin : mMapPinButtons) {
			// Pushes the field's current selection to every stored pin.
			pin.setSelectedPinId(mSelectedScenario);
		}
	}
	
	private void updateScenarioText(int selectedPinId) {
		// Expects a 1-based id; 0 or a value above the scenario count makes get throw
		// IndexOutOfBoundsException.
		lblTitle.setText(mScenarios.get(selectedPinId - 1).getTitle().toUpperCase());
		lblDifficulty.setText(mScenarios.get(selectedPinId - 1).getDifficulty().toString());		
	}
	
	@Override
	public void backButton() {
		mGame.setMenuScreen();
	}
	
	@Override
	public void refreshUI() {
		// The stage is cleared first because resize adds a full new set of actors. After the
		// rebuild and one draw, the credit label is set again from the profile's current credit.
		mStage.clear();
		resize(mWidth, mHeight);
		mStage.draw();
		lblCreditValue.setText(Integer.toString(mProfile.getCredit()) + " " + mGame.getLanguagesManager().getString("coins"));
	}
}
