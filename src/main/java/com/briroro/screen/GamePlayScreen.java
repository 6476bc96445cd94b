/*
 * Runs one fight inside a scenario: show() builds a Box2D world walled in by the scenario bounds,
 * puts the human and computer players in a shared id-keyed map, and sets up two scene2d stages,
 * batches and music. render() moves the camera to follow the human and keeps it inside the
 * scenario. It runs the physics in fixed steps, feeding touch input and computer actions in before
 * each step. It then draws the background, effects, players, overlay and HUD, and releases due
 * boosters. Physics callbacks come back through the punch and death listener methods, which spawn
 * effects, play sounds and end the round when a side is out of players. The static screen metrics
 * are rewritten by show() and render() and read by other classes through this type.
 */
package com.briroro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.briroro.BoosterEffect;
import com.briroro.BoxBodyBuilder;
import com.briroro.IGame;
import com.briroro.IPlayersDeathListener;
import com.briroro.IPunchListener;
import com.briroro.Player;
import com.briroro.PlayerComputer;
import com.briroro.PlayerHuman;
import com.briroro.PunchHandler;
import com.briroro.PunchHealthEffect;
import com.briroro.PunchToHeadEffect;
import com.briroro.PunchToLimbEffect;
import com.briroro.ResourcesProvider;
import com.briroro.Settings;
import com.briroro.StreetFighting;
import com.briroro.TouchEffect;
import com.briroro.helpers.ColorHelper;
import com.briroro.progress.Profile;
import com.briroro.scenario.Booster;
import com.briroro.scenario.PlayerDefinition;
import com.briroro.scenario.Scenario;
import com.briroro.scenario.ScenarioObject;
import com.briroro.screen.component.ComboProgressBar;
import com.briroro.screen.component.IconButton;
import com.briroro.screen.component.LifeIndicator;
import com.briroro.screen.window.GamePlayWindow;
import com.briroro.screen.window.PauseWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class GamePlayScreen implements Screen, IGame, IPlayersDeathListener, IPunchListener {
    /**
     * Collision category given to the four scenario walls built in initBoundaries().
     */
    static final int CATEGORY_WALL = 0;
    protected PlayerHuman mPlayerHuman;
    protected ArrayList<PlayerComputer> mOpponents = new ArrayList<PlayerComputer>();
    protected ArrayList<PlayerDefinition> mOpponentDefinitions = new ArrayList<PlayerDefinition>();
    protected ArrayList<Booster> mBoosters = new ArrayList<Booster>();
    protected Queue<Booster> mBoosterQueue = new LinkedList<Booster>();
    /**
     * Shared with the PunchHandler contact listener and filled in show(), so ids must be unique:
     * the human is 1 and opponents start at 2.
     */
    protected HashMap<Integer, Player> mPlayers = new HashMap<Integer, Player>();
    protected ShapeRenderer shapeRenderer;
    protected Stage mStage;
    protected Stage mStageEffects;
    protected Camera mCamera;
    protected World mWorld;
    protected LifeIndicator mLifeIndicator;
    protected ComboProgressBar mComboProgressBar;
    protected SpriteBatch batch;
    protected SpriteBatch playersBatch;
    protected IconButton mBtnPause;
    protected TextureRegion mBackground;
    protected TextureRegion mBackgroundOverlay;
    protected GamePlayWindow mWnd;
    protected boolean mPaused;
    protected BitmapFont mBigFont;
    protected float mTimeStart;
    public static Color FILL_COLOR = Color.WHITE;
    public static Color OUTLINE_COLOR = Color.BLACK;
    /**
     * Static and rewritten on every show() and render(), so they describe whichever screen
     * instance ran last.
     */
    public static float mScreenWidth, mScreenHeight, mCameraWidth, mCameraHeight;
    public static float mCameraPositionX, mCameraPositionY;
    public static float mWorldToPix;
    public static float mPixToWorld;
    public static float mScale;
    FPSLogger mFPSLogger;
    /**
     * Time not yet consumed by whole physics steps. The ratio field is that leftover as a fraction
     * of one step, passed to player drawing for interpolation.
     */
    private float mFixedTimestepAccumulator = 0f;
    private float mFixedTimestepAccumulatorRatio = 0f;
    /**
     * Count of physics steps run, used as a tick counter by human control and computer actions.
     */
    private int worldSteps = 0;
    /**
     * Round-robin positions into the three sound lists, each wrapped by that list's size.
     */
    private int mSoundBlocksIndex = 0;
    private int mSoundPunchesIndex = 0;
    private int mSoundBumpsIndex = 0;
    protected int mKickingLevel = 1;
    private TouchEffect mTouchEffect;
    private ArrayList<Sound> mSoundBlocks;
    private ArrayList<Sound> mSoundPunches;
    private ArrayList<Sound> mSoundBumps;
    protected Scenario mScenario;
    protected StreetFighting mGame;
    private Profile mProfile;
    ResourcesProvider mResourcesProvider;
    private boolean mUseSavedProfile;


    /**
     * Only stores references; all world, stage and player objects are built in show(), which
     * restartGame() calls again.
     */
    public GamePlayScreen(StreetFighting game, ArrayList<PlayerDefinition> opponentDefinitions, Scenario scenario, boolean useSavedProfile) {
        mScenario = scenario;
        mGame = game;
        mProfile = game.getProfile();
        mOpponentDefinitions = opponentDefinitions;
        mResourcesProvider = mGame.getResourcesProvider();
        mUseSavedProfile = useSavedProfile;
    }

    @Override
    public void show() {
        // A fresh map is created before the contact listener so the handler holds the same map
        // that is filled below.
        mWorld = new World(new Vector2(0, -Settings.WORLD_GRAVITY), true);
        mPlayers = new HashMap<Integer, Player>();

        mWorld.setContactListener(new PunchHandler(mPlayers, this, mGame));

        mStage = new Stage(new ExtendViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        mStageEffects = new Stage(new ExtendViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        Gdx.input.setInputProcessor(mStage);
        mSoundBlocks = mResourcesProvider.getBlockSound();
        mSoundPunches = mResourcesProvider.getPunchSounds();
        mSoundBumps = mResourcesProvider.getBumpSounds();
        mScreenWidth = Gdx.graphics.getWidth();
        mScreenHeight = Gdx.graphics.getHeight();
        mCameraWidth = Gdx.graphics.getWidth();
        mCameraHeight = Gdx.graphics.getHeight();
        // Conversion factors fix the visible width to Settings.WORLD_WIDTH world units, so
        // mPixToWorld * mWorldToPix is 1.
        mPixToWorld = Settings.WORLD_WIDTH / mScreenWidth;
        mWorldToPix = mScreenWidth / Settings.WORLD_WIDTH;
        // Equals half the screen width, so the camera starts with its lower-left corner at pixel
        // (0, 0).
        mCameraPositionX = Settings.WORLD_WIDTH / 2 * mWorldToPix;
        mCameraPositionY = mCameraHeight / 2;
        // HUD sizes are laid out for a 1920-pixel-wide screen; a 1280-pixel screen gives a scale
        // of about 0.667.
        mScale = mScreenWidth / 1920f;
        mCamera = new OrthographicCamera(mCameraWidth, mCameraHeight);
        mCamera.position.set(mCameraPositionX, mCameraPositionY, 0);
        mCamera.update();

        // Both stages share the game camera, so their actors live in scenario pixel coordinates
        // and the HUD has to be moved each frame by updateComponentPositions().
        mStage.getViewport().setCamera(mCamera);
        mStageEffects.getViewport().setCamera(mCamera);

        batch = new SpriteBatch();
        playersBatch = new SpriteBatch();


        if (mUseSavedProfile) {
            int boost = 0;
            // Any remaining boost rounds add exactly 1 to hit, speed and defense, so saved stats
            // of 3/4/2 become 4/5/3.
            if (mGame.getProfile().getBoostRounds() > 0) {
                boost = 1;
            }
            mPlayerHuman = new PlayerHuman(1, mProfile.getHit() + boost, mProfile.getSpeed() + boost, mProfile.getDefense() + boost, ColorHelper.playerColorToColor(mProfile.getColorFill()), ColorHelper.playerColorToColor(mProfile.getColorOutline()));
        } else {
            // Without a saved profile the human gets fixed stats of 3 and a white fill with black
            // outline.
            mPlayerHuman = new PlayerHuman(1, 3, 3, 3, ColorHelper.playerColorToColor(ColorHelper.PlayerColor.WHITE), ColorHelper.playerColorToColor(ColorHelper.PlayerColor.BLACK));
        }
        mPlayerHuman.createPlayerBody(mResourcesProvider, mWorld, 2, 3);
        mPlayerHuman.registerPlayersDeathListener(this);

        int i = 0;
        // Cleared because restartGame() calls show() again on the same instance.
        mOpponents.clear();
        if (mOpponentDefinitions != null) {
            for (PlayerDefinition playerDef : mOpponentDefinitions) {
                // The opponent at index i gets id i + 2 and spawns at x = 2i + 5, so three
                // opponents stand at x 5, 7 and 9, right of the human at x 2.
                PlayerComputer opponent = new PlayerComputer(i + 2, playerDef, mKickingLevel);

                opponent.createPlayerBody(mResourcesProvider, mWorld, i * 2 + 5, 3);
                opponent.setOpponent(mPlayerHuman);
                opponent.registerPlayersDeathListener(this);
                opponent.setGeneralSpeedMultiplier(mGame.getProfile().getGeneralSpeedMultiplier());
                opponent.setKickingSpeedMultiplierInterval(mGame.getProfile().getKickingSpeedMultiplierInterval());
                opponent.setScenarioWidth(mScenario.getWidth());
                opponent.setScenarioHeight(mScenario.getHeight());

                mOpponents.add(opponent);
                mPlayers.put(opponent.getId(), opponent);
                i++;
            }
        }

        mPlayers.put(mPlayerHuman.getId(), mPlayerHuman);


        // Each booster is reset to its first show time, so a restart replays boosters from the
        // start of the round.
        mBoosterQueue.clear();
        for (Booster booster : mBoosters) {
            booster.setShowTime(booster.getShowAfter());
            mBoosterQueue.add(booster);
        }

        initBoundaries();
        shapeRenderer = new ShapeRenderer();
        mFPSLogger = new FPSLogger();

        // Set once while the camera is at its start position, which makes this batch draw in
        // screen pixels; render() scrolls the background by offsetting its draw position instead.
        batch.setProjectionMatrix(mCamera.combined);

        mBackground = mResourcesProvider.getScenarioBackground(mScenario.getId());
        Image bgImage = new Image(mBackground);
        bgImage.setBounds(0, 0, mScreenWidth, Settings.WORLD_HEIGHT * mWorldToPix);
        mBackgroundOverlay = mResourcesProvider.getScenarioBackgroundOverlay(mScenario.getId());
        mBtnPause = new IconButton(mResourcesProvider, mGame.getResourcesProvider().getBigFont(mScale), IconButton.Icon.PAUSE, mScale);
        mBtnPause.setPosition(mScreenWidth - (260) * mScale, mScreenHeight - (260) * mScale);

        mLifeIndicator = new LifeIndicator(mResourcesProvider, mPlayerHuman, mScale, mGame.getResourcesProvider().getMediumFont(mScale));
        mLifeIndicator.setSize(590 * mScale, 89 * mScale);
        mLifeIndicator.setPosition((24) * mScale, mScreenHeight - mLifeIndicator.getHeight() - (20) * mScale);

        mComboProgressBar = new ComboProgressBar(mResourcesProvider, mPlayerHuman, mScale, mGame.getResourcesProvider().getMediumFont(mScale));
        mComboProgressBar.setSize(590 * mScale, 89 * mScale);
        mComboProgressBar.setPosition((24) * mScale, (20) * mScale);

        mStage.addActor(mBtnPause);
        mStage.addActor(mLifeIndicator);
        mStage.addActor(mComboProgressBar);

        mBtnPause.addListener(new InputListener() {
            // Returning true claims the touch so touchUp is delivered to this listener and pauses
            // the game.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                pauseGame();
            }
        });

        mTouchEffect = new TouchEffect(mResourcesProvider, new Vector2(), mWorldToPix, mScale);
        mStage.addActor(mTouchEffect);

        mTimeStart = 0;

        mGame.setMusic(mResourcesProvider.getScenarioMusic(mScenario.getId()));
        Music music = mGame.getMusic();

        // Music already playing is left alone, so the track does not restart when the same music
        // object is still running.
        if (music != null && !music.isPlaying() && mGame.isMusicEnabled()) {
            music.setLooping(true);
            music.setVolume(0.33f);
            music.play();
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void dispose() {
        // The null checks allow dispose() to run even if show() never created these objects.
        Music music = mGame.getMusic();
        if (music != null) {
            music.stop();
        }
        if (batch != null) {
            batch.dispose();
        }
        if (mStage != null) {
            mStage.dispose();
        }
        if (mStageEffects != null) {
            mStageEffects.dispose();
        }
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
        }
        if (playersBatch != null) {
            playersBatch.dispose();
        }
        if (mWorld != null) {
            mWorld.dispose();
        }

        // Scenario textures and sounds are released after the world and drawing objects that use
        // them are gone.
        mResourcesProvider.unloadScenarioResources(mScenario.getId());
    }

    protected void updateComponentPositions() {
        // HUD positions are in camera space, measured from the view's lower-left corner (camX -
        // camW/2, camY - camH/2). With scale 1, a 1280-wide view and camX 1500, the left edge is
        // 860 and the pause button sits at 1280 + 860 - 212 = 1928.
        mBtnPause.setY(mScreenHeight + mCameraPositionY - mCameraHeight / 2 - (mScale * (160 + 52)));
        mBtnPause.setX(mScreenWidth + mCameraPositionX - mCameraWidth / 2 - (mScale * (160 + 52)));
        mLifeIndicator.setY(mScreenHeight + mCameraPositionY - mCameraHeight / 2 - mLifeIndicator.getHeight() - mScale * (20));
        mLifeIndicator.setX(mCameraPositionX - mCameraWidth / 2 + mScale * (24));
        mComboProgressBar.setY(mCameraPositionY - mCameraHeight / 2 + mScale * (20));
        mComboProgressBar.setX(mCameraPositionX - mCameraWidth / 2 + mScale * (24));
        if (mWnd != null) {
            mWnd.setPosition(mCameraPositionX - mCameraWidth / 2, mCameraPositionY - mCameraHeight / 2);
        }
    }

    @Override
    public void render(float delta) {
        //update gameLogic
        if (!mPaused) {
            // Elapsed round time only grows while unpaused; booster timing and player animation
            // both read it.
            mTimeStart += delta;
            mStage.act(delta);
            mStageEffects.act(delta);
        }

        //clear the screen with black
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

        // The camera centers on the human's body, then is clamped so the view stays inside the
        // scenario. The max is applied last, so a scenario narrower than the view pins the camera
        // at half the view size. With mWorldToPix 64, a 1280-wide view and a 30-unit scenario, x
        // is kept between 640 and 1280.
        mCameraPositionY = mPlayerHuman.getControllableBody().getPosition().y * mWorldToPix;
        mCameraPositionY = Math.min(mCameraPositionY, mScenario.getHeight() * mWorldToPix - mCameraHeight / 2);
        mCameraPositionY = Math.max(mCameraPositionY, mCameraHeight / 2);

        mCameraPositionX = mPlayerHuman.getControllableBody().getPosition().x * mWorldToPix;
        mCameraPositionX = Math.min(mCameraPositionX, mScenario.getWidth() * mWorldToPix - mCameraWidth / 2);
        mCameraPositionX = Math.max(mCameraPositionX, mCameraWidth / 2);

        mCamera.position.set(mCameraPositionX, mCameraPositionY, 0);
        updateComponentPositions();

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //advance the physics in fixed time steps, at most two per frame
        if (!mPaused) {
            // Whole steps are taken from the accumulator and the rest is kept. With 2.75 steps of
            // time, two steps run and the ratio is 0.75. With 3.4 steps, all three are removed
            // from the accumulator but only two run, so the extra time is dropped rather than
            // caught up later.
            mFixedTimestepAccumulator += delta;
            int nSteps = (int) Math.floor(mFixedTimestepAccumulator / Settings.BOX_STEP);
            if (nSteps > 0) {
                mFixedTimestepAccumulator -= nSteps * Settings.BOX_STEP;
            }
            mFixedTimestepAccumulatorRatio = mFixedTimestepAccumulator / Settings.BOX_STEP;

            int nStepsClamped = Math.min(nSteps, 2);

            for (int i = 0; i < nStepsClamped; ++i) {
                worldSteps++;
                int finger = 0;
                // A second finger takes precedence over the first when both are down.
                if (Gdx.input.isTouched(1)) {
                    finger = 1;
                }
                if (Gdx.input.isTouched(finger)) {
                    float xOffset = mCameraPositionX - mCameraWidth / 2;
                    // Touch y grows downward from the top, so the view's top edge is passed as the
                    // vertical offset.
                    float yOffset = mCameraPositionY + mCameraHeight / 2;
                    mPlayerHuman.controlBody(mWorldToPix, Gdx.input.getX(finger), Gdx.input.getY(finger), xOffset, yOffset, worldSteps);
                    mTouchEffect.reset(new Vector2(mPlayerHuman.getTouchX(), mPlayerHuman.getTouchY()));
                }

                for (PlayerComputer opponent : mOpponents) {
                    opponent.doAction(worldSteps);
                }

                mWorld.step(Settings.BOX_STEP, Settings.BOX_VELOCITY_ITERATIONS, Settings.BOX_POSITION_ITERATIONS);
            }
        }

        batch.begin();
        // Drawn in screen pixels, shifted by the camera's lower-left corner, and stretched to the
        // full scenario size.
        batch.draw(mBackground, -(mCameraPositionX - mCameraWidth / 2), -(mCameraPositionY - mCameraHeight / 2), mScenario.getWidth() * mWorldToPix, mScenario.getHeight() * mWorldToPix);
        batch.end();

        renderMiddleLayer();
        // Stage.draw() updates the camera, so the combined matrix read next reflects this frame's
        // camera position.
        mStageEffects.draw();


        shapeRenderer.setProjectionMatrix(mCamera.combined);
        playersBatch.setProjectionMatrix(mCamera.combined);
        playersBatch.begin();
        for (Player player : mPlayers.values()) {
            // Each player draws with the interpolation ratio, blending its pose between the last
            // two physics states.
            player.draw(playersBatch, shapeRenderer, mWorldToPix, mTimeStart, mFixedTimestepAccumulatorRatio);
        }

        playersBatch.end();

        if (!mPaused) {
            mPlayerHuman.setTimeDelta(delta);
        }


        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glEnable(GL20.GL_LINEAR_MIPMAP_LINEAR);
        // Destination-colour blending multiplies the overlay with what is already drawn, darkening
        // or tinting the scene and players beneath it.
        Gdx.gl.glBlendFunc(GL20.GL_DST_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA);
        if (mBackgroundOverlay != null) {
            // The batch sets its own blend function when it flushes, so it is given this one.
            batch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA);
            batch.begin();
            batch.draw(mBackgroundOverlay, -(mCameraPositionX - mCameraWidth / 2), -(mCameraPositionY - mCameraHeight / 2), mScenario.getWidth() * mWorldToPix, mScenario.getHeight() * mWorldToPix);
            batch.end();
            // Restores the batch's usual alpha blending for the next frame's background draw.
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // The HUD stage is drawn last, above the players and overlay.
        mStage.draw();


        for (Player player : mPlayers.values()) {
            // Joints are removed on every frame a player's life is zero or below, not just once.
            if (player.getLife() <= 0) {
                player.getPlayerBody().removeJoints();
            }
        }

        // At most one booster is released per frame, and only the head of the queue is checked. A
        // repeating booster goes back to the tail with its next time: showTime 10 and repeat 15
        // give 25, then 40.
        Booster nextBooster = mBoosterQueue.peek();
        if (nextBooster != null && mTimeStart >= nextBooster.getShowTime()) {
            mBoosterQueue.poll();
            mStage.addActor(new BoosterEffect(mResourcesProvider, nextBooster, mWorldToPix, mScale, mWorld));
            if (nextBooster.getShowRepeat() > 0) {
                nextBooster.setShowTime(nextBooster.getShowTime() + nextBooster.getShowRepeat());
                mBoosterQueue.add(nextBooster);
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    private void initBoundaries() {
        //walls around the whole scenario: bottom, right, top, left
        BoxBodyBuilder.CreateEdgeBody(mWorld, BodyDef.BodyType.StaticBody, 0, 0, mScenario.getWidth(), 0, CATEGORY_WALL );
        BoxBodyBuilder.CreateEdgeBody(mWorld, BodyDef.BodyType.StaticBody,  mScenario.getWidth(), 0, mScenario.getWidth(), mScenario.getHeight(), CATEGORY_WALL);
        BoxBodyBuilder.CreateEdgeBody(mWorld, BodyDef.BodyType.StaticBody,  mScenario.getWidth(), mScenario.getHeight(), 0, mScenario.getHeight(), CATEGORY_WALL);
        BoxBodyBuilder.CreateEdgeBody(mWorld, BodyDef.BodyType.StaticBody,  0, mScenario.getHeight(), 0, 0, CATEGORY_WALL);

        for (ScenarioObject obj : mScenario.getScenarioObjects()) {
            // Each scenario object becomes a polygon body of its own body type and collision
            // category.
            BoxBodyBuilder.CreatePolygonBody(mWorld, obj.getBodyType(), obj.getX(), obj.getY(), obj.getVertices(), 0, obj.getCategory());
        }


    }

    public Player getPlayer(int id) {
        // Returns null for an id not in the map, for example one above the last opponent.
        return mPlayers.get(id);
    }

    @Override
    public void hide() {
    }

    @Override
    public void onHumanDead(Player player) {
        lostGame();
    }

    @Override
    public void onOpponentDead(Player player) {
        // The argument is a Player, so remove(Object) is used and removes that instance; the round
        // is won once no opponents remain.
        mOpponents.remove(player);
        if (mOpponents.size() == 0) {
            wonGame();
        }
    }

    @Override
    public void startGame() {
    }

    /**
     * The world, stages, batches and renderer are disposed, then show() builds new ones and
     * refills the player map.
     */
    @Override
    public void restartGame() {
        // Cleared before show() so the new round starts unpaused; dropping mWnd stops
        // updateComponentPositions() from moving the old window.
        mPaused = false;
        mWnd = null;
        mStage.addActor(mBtnPause);
        mWorld.dispose();
        mStage.dispose();
        mStageEffects.dispose();
        batch.dispose();
        playersBatch.dispose();
        shapeRenderer.dispose();
        show();
    }

    @Override
    public void wonGame() {
    }

    @Override
    public void lostGame() {
    }

    @Override
    public void pauseGame() {
        // While paused, stages stop acting and physics stops stepping, but render() still moves
        // the camera and draws every layer.
        mPaused = true;
        // The pause window gets the human and current opponents and is added to the HUD stage,
        // where updateComponentPositions() keeps it at the view's lower-left corner.
        GamePlayWindow wnd = new PauseWindow(mGame, this, 142, 142, 1630, 872, mScale, mPlayerHuman, mOpponents);
        mStage.addActor(wnd);
        mWnd = wnd;
        // Removed so it cannot be pressed again while paused; resumeGame() adds it back.
        mBtnPause.remove();
    }

    @Override
    public void resumeGame() {
        mPaused = false;
        mWnd = null;
        mStage.addActor(mBtnPause);
    }

    @Override
    public void forceFinishGame() {
        // Leaves the fight by switching to the levels screen for this scenario.
        mGame.setLevelsScreen(mScenario);
    }

    public Scenario getScenario() {
        return mScenario;
    }

    public void setScenario(Scenario mScenario) {
        this.mScenario = mScenario;
    }

    @Override
    public void onPunchToHead(Vector2 position, float strength) {
        // The position is copied so the effect keeps its own vector. toBack() puts the new effect
        // behind those already on the effects stage.
        Actor punch = new PunchToHeadEffect(mResourcesProvider, new Vector2(position), strength, mWorldToPix, mScale);
        punch.toBack();
        mStageEffects.addActor(punch);
        if (mGame.isSoundsEnabled()) {
            mSoundPunches.get(mSoundPunchesIndex).play();
            // Sounds rotate in order and wrap, so with three sounds the indices run 0, 1, 2, 0;
            // the list needs at least one sound.
            mSoundPunchesIndex = (mSoundPunchesIndex + 1) % mSoundPunches.size();
        }
    }

    @Override
    public void onPunchToLimb(Vector2 position, float strength) {
        Actor punch = new PunchToLimbEffect(mResourcesProvider, new Vector2(position), mWorldToPix, mScale);
        punch.toBack();
        mStageEffects.addActor(punch);
        if (mGame.isSoundsEnabled()) {
            mSoundBlocks.get(mSoundBlocksIndex).play();
            // Limb hits rotate through the block sounds, separate from the head-hit rotation.
            mSoundBlocksIndex = (mSoundBlocksIndex + 1) % mSoundBlocks.size();
        }
    }

    /**
     * Empty hook called between the effects-stage draw and the player pass. Subclasses can draw
     * scenery here.
     */
    protected void renderMiddleLayer() {
    }

    @Override
    public void onHealthChange(Player player) {
        // The effect is tied to the player whose health changed, placed behind other effects and
        // played without a sound.
        Actor effect = new PunchHealthEffect(mResourcesProvider, player, 0, mWorldToPix, mScale);
        effect.toBack();
        mStageEffects.addActor(effect);
    }

    @Override
    public void onBumpIntoObstacle(Vector2 position, float strength) {
        // A bump reuses the head-hit effect at half strength, so strength 8 shows as 4, and plays
        // from its own bump sound rotation.
        Actor punch = new PunchToHeadEffect(mResourcesProvider, new Vector2(position), strength / 2, mWorldToPix, mScale);
        punch.toBack();
        mStageEffects.addActor(punch);
        if (mGame.isSoundsEnabled()) {
            mSoundBumps.get(mSoundBumpsIndex).play();
            mSoundBumpsIndex = (mSoundBumpsIndex + 1) % mSoundBumps.size();
        }
    }
}
