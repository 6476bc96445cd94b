/*
 * Builds the options menu: sound, music, vibration and dangerous-wall checkboxes, a tutorial
 * button, a back button, a translation label and, while the profile still shows ads, a priced
 * remove-ads purchase button. All widgets are created and wired in resize. Each toggle writes its
 * state into the shared Profile options and saves the profile at once, and the music toggle also
 * starts or stops the game's Music. refreshUI hides the remove-ads button once the profile reports
 * ads removed, without rebuilding the screen.
 */
package com.briroro.screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Align;
import com.briroro.StreetFighting;
import com.briroro.inventory.CurrencyHelper;
import com.briroro.inventory.ProductDetails;
import com.briroro.progress.Profile;
import com.briroro.progress.ProfileHelper;
import com.briroro.scenario.Scenario;
import com.briroro.scenario.ScenarioHelper;
import com.briroro.screen.component.IconButton;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyCheckBox;
import com.briroro.screen.component.MyLabel;

import java.util.Map;

public class OptionsScreen extends AbstractScreen {

    /**
     * Held as a field so refreshUI can reach it; it stays null until a resize runs while the
     * profile still shows ads.
     */
    LongButton btnRemoveAds;

    public OptionsScreen(StreetFighting game) {
        super(game);
    }

    @Override
    public void resize(int width, int height) {
        // Assigned before super.resize is called, so the base resize sees this screen's menu
        // background.
        mBackgroundTexture = mResourcesProvider.getMenuBackground();

        super.resize(width, height);

        // Captured as final so every listener below mutates and saves this same Profile instance.
        final Profile profile = mGame.getProfile();

        // The right column sits at x = 1016*mScale, with rows at height/2 + 203, + 24 and - 155
        // scaled units, about 179 apart. For example, height 1080 and mScale 0.5 put the sounds
        // row at 540 + 101.5 = 641.5. height/2 is integer division, so an odd height such as 1081
        // also gives 540.
        final MyCheckBox chbSounds = new MyCheckBox(mResourcesProvider, profile.getOptions().isSoundsEnabled(), getBigFont(), mGame.getLanguagesManager().getString("sounds"), mScale);
        chbSounds.setPosition(1016*mScale, height/2+203*mScale);
        mStage.addActor(chbSounds);

        final MyCheckBox chbMusic = new MyCheckBox(mResourcesProvider, profile.getOptions().isMusicEnabled(), getBigFont(), mGame.getLanguagesManager().getString("music"), mScale);
        chbMusic.setPosition(1016*mScale, height/2+24*mScale);
        mStage.addActor(chbMusic);

        final MyCheckBox chbVibrations = new MyCheckBox(mResourcesProvider, profile.getOptions().isVibrationsEnabled(), getBigFont(), mGame.getLanguagesManager().getString("vibrations"), mScale);
        chbVibrations.setPosition(1016*mScale, height/2-155*mScale);
        mStage.addActor(chbVibrations);

        IconButton btnBack = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.BACK, mScale);
        btnBack.setPosition(1550*mScale, height/2-336*mScale);
        mStage.addActor(btnBack);

        LongButton btnTutorial = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("tutorial").toUpperCase(), mScale);
        btnTutorial.setPosition(242*mScale, height/2+203*mScale);
        mStage.addActor(btnTutorial);

        // Skipped entirely when ads are already removed, so no purchase button or listener exists
        // in that case.
        if (!profile.isRemovedAds()) {
            // Fallback label used when the store's SKU map has no "no_ads" entry.
            String price = "0.99 EUR";

            Map<String, ProductDetails> productDetailsMap = mGame.getInAppPurchaseStore().getSkuMap();
            ProductDetails packDetails = productDetailsMap.get("no_ads");
            if (packDetails != null) {
                // The store's price string is passed through CurrencyHelper.replace before
                // display.
                price = CurrencyHelper.replace(packDetails.getPrice());
            }
            // The label is the upper-cased translated text followed by the price in parentheses.
            // With no store entry it ends in " (0.99 EUR)".
            btnRemoveAds = new LongButton(mResourcesProvider, getMediumFont(), mGame.getLanguagesManager().getString("remove_ads").toUpperCase()+" ("+price+")", mScale);
            btnRemoveAds.setPosition(242*mScale, height/2+24*mScale);
            mStage.addActor(btnRemoveAds);
            btnRemoveAds.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // scene2d only delivers touchUp to a listener whose touchDown returned true.
                    // Every listener on this screen follows this pattern so that the action fires
                    // on release.
                    return true;
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // This screen is handed to the store. The button itself is not removed here;
                    // refreshUI does that once the profile shows ads removed.
                    mGame.getInAppPurchaseStore().purchaseItem("no_ads", OptionsScreen.this);
                }
            });
        }

        final MyCheckBox chbDangerousWalls = new MyCheckBox(mResourcesProvider, profile.getOptions().isDangerousWalls(), getBigFont(), mGame.getLanguagesManager().getString("dangerous_walls"), mScale);
        chbDangerousWalls.setPosition(242*mScale, height/2-155*mScale);
        mStage.addActor(chbDangerousWalls);

        // A static label with no listener, placed below the dangerous-walls row at height/2 - 231
        // scaled.
        MyLabel lblTitle = new MyLabel(getMediumFont(), mGame.getLanguagesManager().getString("translation"), Align.left);
        lblTitle.setPosition(242*mScale, height/2-231*mScale);
        mStage.addActor(lblTitle);

        btnBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
               // Routed through backButton, so a tap and the back action share one path to the
               // menu screen.
               backButton();
            }
        });

        btnTutorial.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A fresh tutorial scenario is fetched and handed to the game, which switches to
                // the tutorial gameplay.
                Scenario scenario = ScenarioHelper.getTutorial();
                mGame.setGamePlayScreenTutorial(scenario);
            }
        });

        chbSounds.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	// Reads the box's checked state at touch-up and copies it into the options. The
            	// whole profile is then saved on every tap.
            	profile.getOptions().setSoundsEnabled(chbSounds.isChecked());
                ProfileHelper.saveProfile(profile);
            }
        });
        chbMusic.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	profile.getOptions().setMusicEnabled(chbMusic.isChecked());
                ProfileHelper.saveProfile(profile);

                // Besides saving the flag, the music box acts on the game's current Music right
                // away. getMusic may return null, which both branches tolerate.
                Music music = mGame.getMusic();
                if (chbMusic.isChecked()) {
                    // Playback starts only if it is not already running. Looping is set before
                    // play so the track repeats.
                    if (music != null && !music.isPlaying()) {
                        music.setLooping(true);
                        music.play();
                    }
                } else {
                    // Music is stopped only while it is playing, so unchecking an already silent
                    // track does nothing.
                    if (music != null && music.isPlaying()) {
                        music.stop();
                    }
                }
            }
        });
        chbVibrations.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	profile.getOptions().setVibrationsEnabled(chbVibrations.isChecked());
                ProfileHelper.saveProfile(profile);
            }
        });
        chbDangerousWalls.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Same read-write-save pattern as the other checkboxes. Nothing else reacts here;
                // the flag only lives in the saved options.
                profile.getOptions().setDangerousWalls(chbDangerousWalls.isChecked());
                ProfileHelper.saveProfile(profile);
            }
        });

    }

    @Override
    public void backButton() {
        mGame.setMenuScreen();
    }

    @Override
    public void refreshUI() {
        // btnRemoveAds is null when resize never built it, and then there is nothing to hide.
        if (btnRemoveAds != null) {
            if (mGame.getProfile().isRemovedAds()) {
                // Removes the button from the stage. The field still holds the actor, and calling
                // remove again on a detached actor has no effect.
                btnRemoveAds.remove();
            }
        }
    }
}
