package app.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Starts hidden; show and hide only toggle visibility.
 */
public class OverlayGroup extends Group {

	public OverlayGroup() {
		setZIndex(Integer.MAX_VALUE);
		setVisible(false);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor actor = super.hit(x, y, touchable);
		// While shown, touches on the group's empty area inside its bounds stop here and never
		// reach actors underneath; touches outside them, or any once hidden, it takes none.
		return actor != null || !isVisible() || x < 0 || y < 0 || x >= getWidth() || y >= getHeight() ? actor : this;
	}

	public final void show() {
		setVisible(true);
	}

	public final void hide() {
		setVisible(false);
	}

	public final boolean isShown() {
		return isVisible();
	}
}
