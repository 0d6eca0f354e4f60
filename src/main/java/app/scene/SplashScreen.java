package app.scene;

import app.audio.SoundManager;
import app.core.MainGame;
import app.data.GameState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;

/**
 * First screen: starts sound and the shop's skill list, queues the assets, then advances loading
 * every frame until MainGame opens the menu.
 */
public final class SplashScreen extends ScreenAdapter {

	@Override
	public void show() {
		SoundManager.initialize();
		GameState.initSkills();
		MainGame.getInstance().loadAssets();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		MainGame.getInstance().finishLoading();
	}
}
