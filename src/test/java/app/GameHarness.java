package app;

import app.base.GameCallback;
import app.core.MainGame;
import app.screen.MenuScreen;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the real MainGame on libGDX's headless backend, frame by frame on the test's thread, with a
 * GL that draws nothing, a 1280x800 screen, a fixed 60 fps clock, and touches sent through the
 * input processor the current screen installed.
 */
public final class GameHarness {

	/** What the game asked of the phone, in order. */
	public static final List<String> calls = new ArrayList<>();

	private static InputProcessor processor;

	public static final GameCallback CALLBACK = new GameCallback() {
		public void shareGame() { calls.add("share"); }
		public void requestRating() { calls.add("rate"); }
		public void showMoreGames() { calls.add("more"); }
		public void showMobileCoreInterstitial() { calls.add("mobileCore"); }
		public void showAdMobInterstitial(boolean evenWithBanner) { calls.add("adMob " + evenWithBanner); }
	};

	/** A new game in English, loaded up to its menu. */
	public static MainGame start() {
		if (Gdx.app == null) {
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
					(proxy, method, args) -> {
						String name = method.getName();
						if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
						if ((name.equals("glGetShaderiv") && (Integer) args[1] == GL20.GL_COMPILE_STATUS)
								|| (name.equals("glGetProgramiv") && (Integer) args[1] == GL20.GL_LINK_STATUS)) {
							((IntBuffer) args[2]).put(0, 1);
						}
						Class<?> type = method.getReturnType();
						return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : null;
					});
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = 1;
			// under $HOME, apart from the ".prefs/" that the desktop game keeps
			config.preferencesDirectory = ".prefs-tests/";
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			Gdx.graphics = new MockGraphics() {
				public int getWidth() { return 1280; }
				public int getHeight() { return 800; }
				public float getDeltaTime() { return 1 / 60f; }
			};
			Gdx.input = new MockInput() {
				public void setInputProcessor(InputProcessor p) { processor = p; }
				public InputProcessor getInputProcessor() { return processor; }
			};
		}
		calls.clear();
		Gdx.app.getPreferences("name_sound").clear();
		Gdx.app.getPreferences("name_sound").flush();
		MainGame game = new MainGame(CALLBACK, false);
		game.create();
		long end = System.currentTimeMillis() + 20000;
		while (!(game.getScreen() instanceof MenuScreen) && System.currentTimeMillis() < end) {
			game.render();
			Thread.yield();
		}
		return game;
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			MainGame.getInstance().render();
		}
	}

	/** Presses the left button on the actor's centre. */
	public static void press(Actor actor) {
		int[] at = screenPoint(actor);
		processor.touchDown(at[0], at[1], 0, Buttons.LEFT);
	}

	/** Releases the left button on the actor's centre. */
	public static void release(Actor actor) {
		int[] at = screenPoint(actor);
		processor.touchUp(at[0], at[1], 0, Buttons.LEFT);
	}

	public static void click(Actor actor) {
		press(actor);
		release(actor);
	}

	public static void key(int keyCode) {
		processor.keyDown(keyCode);
	}

	private static int[] screenPoint(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		return new int[] {Math.round(p.x), Math.round(800 - p.y)};
	}

	/** A private field of the object, or of its class for a static one. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
