/*
 * Sets up a quick fight. Four player rows each show a coloured icon and a button that cycles that
 * slot's computer difficulty. On the right are a scenario selector, a skill-booster checkbox, a
 * fight button and a back button. Every change is written into the profile's quick-fight
 * definition and saved at once. Fight then turns the saved difficulties into player definitions
 * and starts gameplay with the saved scenario. The selected scenario number is 1-based throughout
 * and is indexed into the scenario list as number minus one.
 */
package com.briroro.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.briroro.PlayerComputer;
import com.briroro.PlayerComputerHelper;
import com.briroro.StreetFighting;
import com.briroro.helpers.ColorHelper;
import com.briroro.progress.Profile;
import com.briroro.progress.ProfileHelper;
import com.briroro.scenario.PlayerDefinition;
import com.briroro.scenario.Scenario;
import com.briroro.scenario.ScenarioHelper;
import com.briroro.screen.component.IconButton;
import com.briroro.screen.component.LongButton;
import com.briroro.screen.component.MyCheckBox;
import com.briroro.screen.component.SelectLongButton;
import com.briroro.screen.component.SelectThirdButton;

import java.util.ArrayList;

public class QuickFightScreen extends AbstractScreen {

    Scenario mScenario;

    /**
     * The default of 1 is overwritten in the constructor by the profile's saved quick-fight
     * scenario.
     */
    int mSelectedScenario = 1;
    ArrayList<Integer> mUnlockedScenarios = new ArrayList<Integer>();

    public QuickFightScreen(StreetFighting game) {
        super(game);

        mSelectedScenario = mGame.getProfile().getQuickFightDefinition().getScenario();
        mUnlockedScenarios = mGame.getProfile().getScenarios();
    }

    @Override
    public void resize(int width, int height) {
        mBackgroundTexture = mResourcesProvider.getMenuBackground();

        super.resize(width, height);

        final Profile profile = mGame.getProfile();
        // Scenario numbers are 1-based, so scenario n is read from this list at index n - 1.
        final ArrayList<Scenario> scenarios = ScenarioHelper.getScenarios(StreetFighting.PAID_SCENARIOS_COUNT);

        mResourcesProvider.getIconStarOpacity();
        mResourcesProvider.getIconStarFilled();

        for (int playerNum=1; playerNum <= 4; playerNum++) {
            final int playerId = playerNum;
            // Rows are spaced 180 scaled units apart (130 plus a 50 gap), starting at height/2 +
            // 206. Slot 1 is at +206, slot 2 at +26, slot 3 at -154 and slot 4 at -334, so slot 1
            // lines up with the scenario button.
            final float y = height/2+336*mScale - playerNum*130*mScale - (playerNum-1)*50*mScale;

            // Slots are 1-based on screen but 0-based in the profile's player list.
            final PlayerComputer.PlayerDifficulty difficulty = profile.getQuickFightDefinition().getPlayers().get(playerNum-1);

            Texture iconBgTexture = null;
            if (playerNum == 1) {
                iconBgTexture = mResourcesProvider.getIconBgRed();
            } else if (playerNum == 2) {
                iconBgTexture = mResourcesProvider.getIconBgBlue();
            } else if (playerNum == 3) {
                iconBgTexture = mResourcesProvider.getIconBgYellow();
            } else {
                // Any slot number other than 1 to 3 takes the green background. In this loop that
                // means slot 4.
                iconBgTexture = mResourcesProvider.getIconBgGreen();
            }
            Image iconBg = new Image(iconBgTexture);
            iconBg.setSize(128*mScale, 128*mScale);
            iconBg.setPosition(242*mScale,y);
            mStage.addActor(iconBg);

            Image iconPlayer = new Image(mResourcesProvider.getIconPlayer());
            iconPlayer.setSize(128*mScale, 128*mScale);
            iconPlayer.setPosition(242*mScale,y);
            mStage.addActor(iconPlayer);

            String lblText = difficulty.toString();
            // NONE is shown as "-" instead of the enum text.
            if (difficulty == PlayerComputer.PlayerDifficulty.NONE) {
                lblText = "-";
            }

            final SelectThirdButton btnDifficulty = new SelectThirdButton(mResourcesProvider, getMediumFont(),lblText, mScale);
            btnDifficulty.setPosition(402*mScale, y);
            mStage.addActor(btnDifficulty);

            btnDifficulty.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Advances to the next difficulty in declaration order and wraps with modulo.
                    // For example, with five values, ordinal 4 becomes (4+1) % 5 = 0.
                    int currentOrdinal = profile.getQuickFightDefinition().getPlayers().get(playerId-1).ordinal();
                    profile.getQuickFightDefinition().getPlayers().set(playerId-1,  PlayerComputer.PlayerDifficulty.values()[(currentOrdinal+1) % PlayerComputer.PlayerDifficulty.values().length]);

                    String lblText = profile.getQuickFightDefinition().getPlayers().get(playerId-1).toString();
                    // Compares the text with "NONE" to apply the same "-" substitution as the
                    // initial label.
                    if (lblText.equals("NONE")) {
                        lblText = "-";
                    }
                    btnDifficulty.setText(lblText);

                    // Saved on every tap, so the chosen difficulty survives leaving the screen.
                    ProfileHelper.saveProfile(profile);
                }
            });

        }

        // The initial text comes from the saved scenario number. For example, a saved 2 shows the
        // title at index 1.
        final SelectLongButton btnScenario = new SelectLongButton(mResourcesProvider, getMediumFont(), scenarios.get(mSelectedScenario-1).getTitle().toUpperCase(), mScale);
        btnScenario.setPosition(1016*mScale, height/2+206*mScale);
        mStage.addActor(btnScenario);

        IconButton btnBack = new IconButton(mResourcesProvider, getBigFont(), IconButton.Icon.BACK, mScale);
        btnBack.setPosition(1550*mScale, height/2-336*mScale);
        mStage.addActor(btnBack);

        final MyCheckBox chbBoosters = new MyCheckBox(mResourcesProvider, profile.getQuickFightDefinition().isBoostersEnabled(), getBigFont(), mGame.getLanguagesManager().getString("skill_boosters"), mScale);
        chbBoosters.setPosition(1016*mScale, height/2+24*mScale);
        mStage.addActor(chbBoosters);

        LongButton btnStart = new LongButton(mResourcesProvider, getBigFont(), mGame.getLanguagesManager().getString("fight"), mScale);
        btnStart.setPosition(1016*mScale, height/2-155*mScale);
        mStage.addActor(btnStart);

        btnBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                backButton();
            }
        });

        chbBoosters.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                profile.getQuickFightDefinition().setBoostersEnabled(chbBoosters.isChecked());
                ProfileHelper.saveProfile(profile);
            }
        });

        btnScenario.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                int unlocked = profile.getUnlockedScenarios().size();
                // The cycle is bounded by the smaller of the unlocked count and the profile's
                // available count. For example, with 4 unlocked and 3 available the limit is 3,
                // and selection runs 1, 2, 3, 1.
                unlocked = Math.min(unlocked, mGame.getProfile().getAvailableScenarios());
                // cycle through the 1-based scenario numbers, wrapping after the last one
                mSelectedScenario = (mSelectedScenario+1) % unlocked;
                // The modulo yields 0 after the highest number, so that case is mapped back to the
                // limit itself. With limit 3, selection 2 gives 3 % 3 = 0, which becomes 3.
                if (mSelectedScenario == 0) {
                    mSelectedScenario = unlocked;
                }
                btnScenario.setText((scenarios.get(mSelectedScenario-1)).getTitle().toUpperCase());
                // Written to the profile because the fight button reads the scenario from there,
                // not from mSelectedScenario.
                profile.getQuickFightDefinition().setScenario(mSelectedScenario);
                ProfileHelper.saveProfile(profile);
            }
        });

        btnStart.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ArrayList<PlayerDefinition> playerDefinitions = new ArrayList<PlayerDefinition>();

                int i=0;
                // i counts every slot, including those whose opponent comes back null. Colours
                // therefore stay tied to slot position: slot 3 is yellow even when slot 2 is
                // skipped.
                for (PlayerComputer.PlayerDifficulty difficulty : profile.getQuickFightDefinition().getPlayers()) {
                    PlayerDefinition player = PlayerComputerHelper.createOpponent(difficulty);
                    i++;

                    // Slots with no opponent are left out, so the list can hold fewer than four
                    // players.
                    if (player != null) {
                        if (i==1) {
                            player.setColorFill(ColorHelper.PlayerColor.PINK);
                        } else if (i==2) {
                            player.setColorFill(ColorHelper.PlayerColor.BLUE);
                        } else if (i==3) {
                            player.setColorFill(ColorHelper.PlayerColor.YELLOW);
                        } else if (i==4) {
                            player.setColorFill(ColorHelper.PlayerColor.GREEN);
                        }
                        player.setColorOutline(ColorHelper.PlayerColor.BLACK);
                        player.setDifficulty(difficulty);

                        playerDefinitions.add(player);
                    }
                }

                // The saved number is 1-based, so 1 is subtracted to index the scenario list.
                int scenarioIndex = profile.getQuickFightDefinition().getScenario()-1;

                mGame.setGamePlayScreenQuickFight(playerDefinitions, scenarios.get(scenarioIndex), profile.getQuickFightDefinition().isBoostersEnabled(), true,true,true);
            }
        });

    }

    @Override
    public void backButton() {
        mGame.setMenuScreen();
    }

}
