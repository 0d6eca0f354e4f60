package app.screen;

import app.base.Actionable;
import app.base.ItemEventListener;
import app.base.OverlayGroup;
import app.base.ScreenListener;
import app.core.MainGame;
import app.hud.BlinkButton;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Overlay holding one play button; when that button is pressed, it slides
 * off screen and the screen listener is told to start play.
 */
public final class PlayDialog extends OverlayGroup implements ItemEventListener {
	private ScreenListener manager;
	
	// Play button
	private BlinkButton playButton;
	
	public PlayDialog(ScreenListener manager) {
		this.manager = manager;
		// Play button
		playButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("dia_play"));
		playButton.setPosition(350, 200);
		playButton.setListener(this);
		addActor(playButton);
	}

	@Override
	public final void onPressed(Actionable actor) {
		// Only the play button starts play; any other actor reported here is ignored.
		if(actor == playButton) {
			playButton.addAction(Actions.sequence(Actions.moveTo(350, -500, 1, Interpolation.pow2),
					new Action() {

						@Override
						public final boolean act(float delta) {
							// The dialog is hidden before onPlay runs, so the listener never sees
							// it still on screen.
							hide();
							manager.onPlay();
							// Returning true ends this action, so the hide and onPlay run only
							// once per sequence.
							return true;
						}
						
					}));
		}
	}

	@Override
	public final void onReleased(Actionable actor) {
	}
}
