package com.briroro;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.Json;
import com.briroro.progress.Profile;
import com.briroro.progress.ProfileHelper;
import com.briroro.screen.LoadingScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the game on the JVM without a display: libGDX's natives, its headless files, audio and
 * input, a 960x720 graphics double, a GL20 double that reports shaders and programs as compiled,
 * and a Net double that keeps the opened addresses. Touches go through the current input
 * processor, time through render().
 */
public class GameTestSupport {
	/**
	 * A relative local path; start() deletes its folder.
	 */
	public static final String PROFILE_FILE = ".street-fight/profile-v1.json";
	/**
	 * Every frame reports 1/30 s, so render(game, 1) runs about 30 frames.
	 */
	public static final float FRAME = 1 / 30f;
	/**
	 * Static, so it is shared by all tests; launch() clears it.
	 */
	public static final List<String> openedUris = new ArrayList<String>();

	static {
		// libGDX's native code has to be loaded before any class calls into it.
		GdxNativesLoader.load();
		Gdx.files = new HeadlessFiles();
		// postRunnable runs the work at once on the calling thread, so posted work finishes before
		// the call returns. Any other method gives its type's zero.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] { Application.class }, (proxy, method, args) -> {
					if (method.getName().equals("getType"))
						return Application.ApplicationType.HeadlessDesktop;
					if (method.getName().equals("postRunnable"))
						((Runnable) args[0]).run();
					return zero(method.getReturnType());
				});
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 960; }
			public int getHeight() { return 720; }
			public int getBackBufferWidth() { return 960; }
			public int getBackBufferHeight() { return 720; }
			public float getDeltaTime() { return FRAME; }
			public boolean supportsExtension(String extension) { return true; }
			public BufferFormat getBufferFormat() { return new BufferFormat(8, 8, 8, 8, 16, 0, 0, false); }
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
				new Class<?>[] { GL20.class }, (proxy, method, args) -> {
					// Writes 1 into the status buffer so that shader compile and program link
					// checks pass.
					if ((method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv"))
							&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
						((IntBuffer) args[2]).put(0, 1);
					// Create and gen calls return 1, a nonzero handle. Void ones return null.
					if (method.getName().startsWith("glCreate") || method.getName().startsWith("glGen"))
						return method.getReturnType() == int.class ? 1 : null;
					return zero(method.getReturnType());
				});
		Gdx.audio = new MockAudio();
		Gdx.input = new MockInput() {
			InputProcessor mProcessor;
			// Keeps the processor the game sets, so stage() and tap() can reach it.
			public void setInputProcessor(InputProcessor processor) { mProcessor = processor; }
			public InputProcessor getInputProcessor() { return mProcessor; }
		};
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class },
				(proxy, method, args) -> method.getName().equals("openURI") && openedUris.add((String) args[0]));
	}

	/**
	 * Default answers for the doubles: false, 0, 0L, 0f; any other type gets null.
	 */
	private static Object zero(Class<?> type) {
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == long.class)
			return 0L;
		return type == float.class ? (Object) 0f : null;
	}

	/** A new user: no profile file, then the game's own start. */
	public static StreetFighting start() {
		// No folder means no profile file, as for a first start.
		Gdx.files.local(".street-fight").deleteDirectory();
		return launch();
	}

	/** A later launch: the game's own start on the profile file as it is. */
	public static StreetFighting launch() {
		openedUris.clear();
		StreetFighting game = DesktopLauncher.createGame();
		// No backend runs create(), so it is called here.
		game.create();
		settle(game);
		return game;
	}

	/** A later launch on the given profile, saved first. */
	public static StreetFighting launch(Profile profile) {
		ProfileHelper.saveProfile(profile);
		return launch();
	}

	/** A profile whose tutorial is done, as the menu jobs start from. */
	public static Profile tutorialDone() {
		Profile profile = new Profile();
		profile.setTutorialCompleted(true);
		return profile;
	}

	/** Renders frames for the given seconds of game time. */
	public static void render(StreetFighting game, float seconds) {
		for (float t = 0; t < seconds; t += FRAME) {
			game.render();
		}
	}

	/** Renders until no loading screen is up, tapping START where a fight's loading screen shows it. */
	public static void settle(StreetFighting game) {
		// A 20 s wall-clock cap: a screen that never leaves loading ends the wait instead of
		// hanging.
		long end = System.currentTimeMillis() + 20000;
		while (game.getScreen() instanceof LoadingScreen && System.currentTimeMillis() < end) {
			game.render();
			// A fight's loading screen waits for a tap on START!, so the search runs after every
			// frame.
			Actor start = find("START!");
			if (start != null)
				tap(start);
		}
	}

	public static Stage stage() {
		// Assumes the current input processor is a Stage; anything else throws ClassCastException.
		return (Stage) Gdx.input.getInputProcessor();
	}

	/** The actor on the current stage whose text (its mText field) or icon (mIcon) is the given one. */
	public static Actor find(String text) {
		return stage() == null ? null : find(stage().getRoot(), text);
	}

	private static Actor find(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			// String.valueOf(null) is "null", so an actor without either field never matches
			// unless the text is "null".
			if (text.equals(String.valueOf(field(actor, "mText"))) || text.equals(String.valueOf(field(actor, "mIcon"))))
				return actor;
			// Depth-first search; the first match in child order wins.
			if (actor instanceof Group) {
				Actor found = find((Group) actor, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public static Object field(Object target, String name) {
		// Searches up the superclasses because the field may be declared in a parent class.
		// Returns null when no class declares it.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}

	/** A touch down and up at the actor's centre, through the current input processor. */
	public static void tap(Actor actor) {
		// Stage coordinates become screen coordinates with y pointing down, which is what
		// touchDown expects. The cast truncates.
		Vector2 point = actor.getStage().stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
		input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
	}

	/** Taps the actor with the given text, then lets a menu screen's loading finish. */
	public static void tap(StreetFighting game, String text) {
		Actor actor = find(text);
		if (actor == null)
			throw new AssertionError("nothing shows " + text + " on " + game.getScreen());
		tap(actor);
		settle(game);
	}

	public static void back(StreetFighting game) {
		Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
		settle(game);
	}

	public static String text(String key) {
		return LanguagesManager.getInstance().getString(key);
	}

	/** The profile as the file holds it now. */
	public static Profile savedProfile() {
		// Reads the file, not the game's profile in memory, and throws if the file is missing.
		return new Json().fromJson(Profile.class, Gdx.files.local(PROFILE_FILE).readString());
	}
}
