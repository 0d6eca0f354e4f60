/*
 * Turns left-button touches into press and release calls on the Actionable actor under the finger,
 * after mapping screen coordinates into stage coordinates. Press and release are each resolved by
 * a fresh hit test, so a release goes to whatever lies under the finger at that moment. Both
 * handlers return the InputAdapter result, which leaves the event unhandled for any other
 * processor.
 */
package app.base;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class StageTouchHandler extends InputAdapter {

	private Vector2 touchPoint;
	private Actionable selected;
	private Stage stage;


	public StageTouchHandler(Stage stage) {
		touchPoint = new Vector2();
		this.selected = null;
		this.stage = stage;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer,
								   int button) {
		if (button == Buttons.LEFT) {
			// One vector is reused: it is set to the screen point, converted in place to stage
			// space, then copied back.
			touchPoint.set(stage.screenToStageCoordinates(touchPoint.set(
					screenX, screenY)));
			Actor actor = stage.hit(touchPoint.x, touchPoint.y, true);
			if (actor instanceof Actionable) {
				((Actionable) actor).onPress();
				selected = (Actionable) actor;
			}
		}

		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer,
								 int button) {
		if (button == Buttons.LEFT) {
			touchPoint.set(stage.screenToStageCoordinates(touchPoint.set(
					screenX, screenY)));
			Actor actor = stage.hit(touchPoint.x, touchPoint.y, true);
			if (actor instanceof Actionable) {
				((Actionable) actor).onRelease();
			}
		}

		return super.touchUp(screenX, screenY, pointer, button);
	}
}
