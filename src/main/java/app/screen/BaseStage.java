package app.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Every screen lays out in fixed 1280x800 coordinates, stretched to the window without keeping
 * aspect ratio.
 */
public class BaseStage extends Stage {

	public BaseStage() {
		super(new ScalingViewport(Scaling.stretch, 1280, 800));

	}

}
