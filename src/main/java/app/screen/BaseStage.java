/*
 * Makes each screen a scene2d Stage that is also the game's Screen, so one object holds the actors
 * and receives the lifecycle calls. Each frame clears to opaque black, advances every actor by
 * delta, then draws.
 */
package app.screen;

import app.base.StageTouchHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class BaseStage extends Stage implements Screen {

	public BaseStage() {
		// All positions set in subclasses are in this 1280x800 world, which is stretched to fill
		// the window.
		super(new ScalingViewport(Scaling.stretch, 1280, 800));

	}

	/**
	 * Touches go first to the Actionable under the pointer, then to the stage's own listeners.
	 */
	@Override
	public void show() {
		Gdx.input.setInputProcessor(new InputMultiplexer(new StageTouchHandler(this), this));
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height) {
		getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

}
