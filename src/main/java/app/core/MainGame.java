/*
 * Application entry that opens on a splash screen and holds the graphics, skin and effect assets
 * that other code reads through the static instance. loadAssets must run before finishLoading. It
 * slices the monster sheet and loads the star effect and the skin right away, and it queues five
 * atlases on separate asset managers. finishLoading is called repeatedly to advance four of those
 * queues. Once they all report done, it fetches the atlases and switches to the menu screen, only
 * the first time.
 */
package app.core;

import app.base.GameCallback;
import app.screen.MenuScreen;
import app.scene.SplashScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class MainGame extends Game {

	public static MainGame instance;

	public static int levelCode = -100;

	public GameCallback callback;


	private TextureRegion[] monsterFrames;

	public TextureAtlas nvAtlas;
	public TextureAtlas bgAtlas;
	public TextureAtlas numberAtlas;
	public TextureAtlas playAtlas;
	public Skin uiSkin;
	private ParticleEffect starEffect;

	private AssetManager ngokhongAssets;
	private AssetManager nvAssets;
	private AssetManager bgAssets;
	private AssetManager numberAssets;
	private AssetManager playAssets;

	public boolean debugMode = false;

	public MainGame(GameCallback callback,boolean debugMode) {
		// The static reference is set here, so getInstance works as soon as the game object
		// exists, before create runs.
		instance = this;
		this.callback = callback;
		this.debugMode = debugMode;
	}

	@Override
	public final void create() {



		setScreen(new SplashScreen());


	}

	public final void loadAssets() {


		Texture texture = new Texture(Gdx.files.internal("gdx/monsters.png"));
		// The sheet is cut into 43 by 64 pixel cells and stored row by row: with 4 cells per row,
		// row 1 column 2 lands at index 1 * 4 + 2 = 6.
		TextureRegion[][] splitTiles = TextureRegion.split(texture, 43, 64);

		monsterFrames = new TextureRegion[splitTiles[0].length
				* splitTiles.length];
		int index = 0;
		for (int y = 0; y < splitTiles.length; y++) {
			for (int x = 0; x < splitTiles[0].length; x++) {
				monsterFrames[index++] = splitTiles[y][x];
			}
		}

		starEffect = new ParticleEffect();
		starEffect.load(Gdx.files.internal("particle/stars.p"),
				Gdx.files.internal("particle"));

		this.ngokhongAssets = new AssetManager();
		ngokhongAssets.load("gdx/ngokhong.avi", TextureAtlas.class);

		this.nvAssets = new AssetManager();
		nvAssets.load("gdx/nv/nvpack.avi", TextureAtlas.class);

		this.bgAssets = new AssetManager();
		bgAssets.load("gdx/bg/bgpack.avi", TextureAtlas.class);

		uiSkin = new Skin(Gdx.files.internal("font/skin.json"));

		this.numberAssets = new AssetManager();
		numberAssets.load("gdx/nv/numberpack.avi", TextureAtlas.class);

		this.playAssets = new AssetManager();
		playAssets.load("gdx/nv/playpack.avi", TextureAtlas.class);
	}

	public static MainGame getInstance() {
		return instance;
	}

	private boolean assetsReady = false;

	public final void finishLoading() {
		// The && short-circuits, so a manager is updated only after every earlier one reports
		// finished, and the queues load one after another.
		if (nvAssets.update() && bgAssets.update() && numberAssets.update() && playAssets.update()) {
			// The flag keeps later calls from fetching the atlases again and opening a second menu
			// screen.
			if (!assetsReady) {
				assetsReady = true;

				nvAtlas = nvAssets.get("gdx/nv/nvpack.avi",
						TextureAtlas.class);
				bgAtlas = bgAssets.get("gdx/bg/bgpack.avi",
						TextureAtlas.class);
				numberAtlas = numberAssets.get("gdx/nv/numberpack.avi",
						TextureAtlas.class);
				playAtlas = playAssets.get("gdx/nv/playpack.avi",
						TextureAtlas.class);

				setScreen(new MenuScreen());
			}
			
		}
	}

	public final ParticleEffect getStarEffect() {
		return starEffect;
	}

	public final TextureRegion[] getMonsterFrames() {
		return monsterFrames;
	}

	public final void getCallback() {
		GameCallback gameCallback = this.callback;
	}

	/**
	 * These forward to the platform callback, so a null callback given to the constructor makes
	 * each of them throw.
	 */
	public final void shareGame() {
		callback.shareGame();
	}

	public final void requestRating() {
		callback.requestRating();
	}

	public final void showMoreGames() {
		callback.showMoreGames();
	}

	public final void showMobileCoreInterstitial() {
		callback.showMobileCoreInterstitial();
	}

	public final void showAdMobInterstitial(boolean evenWithBanner) {
		callback.showAdMobInterstitial(evenWithBanner);
	}
}
