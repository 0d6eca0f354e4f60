/*
 * Builds the pause side panel, with a background, sound and pause toggles, a back button and a
 * close button stacked down the left edge. The toggles report to the ItemSelectListener and the
 * back button to the ItemEventListener given by the caller, so the caller decides what they do.
 * Only the close button is handled here, by sliding the panel off to the right and hiding it. An
 * interstitial is requested every time the panel is built.
 */
package app.scene;

import app.base.Actionable;
import app.base.ItemEventListener;
import app.base.ItemSelectListener;
import app.base.OverlayGroup;
import app.core.MainGame;
import app.hud.BlinkButton;
import app.hud.ToggleImage;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class PauseDialog extends OverlayGroup implements ItemEventListener {
    public ToggleImage pauseToggle;
    public ToggleImage soundToggle;
    public BlinkButton closeButton;
    public BlinkButton backButton;

    public PauseDialog(ItemSelectListener listener, ItemEventListener closeListener) {
        Image background = new Image(MainGame.getInstance().nvAtlas.findRegion("bg_button_game"));
        closeButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("close"));
        pauseToggle = new ToggleImage(MainGame.getInstance().nvAtlas.findRegion("btn_pause"),
                MainGame.getInstance().nvAtlas.findRegion("btn_playpause"));
        soundToggle = new ToggleImage(MainGame.getInstance().nvAtlas.findRegion("btn_sound_off"),
                MainGame.getInstance().nvAtlas.findRegion("btn_sound_on"));

        backButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("btn_back"));

        pauseToggle.setListener(listener);
        soundToggle.setListener(listener);
        // Back reports to closeListener and not to this dialog, so this class's onReleased never
        // receives it.
        backButton.setListener(closeListener);

        // close button listener
        closeButton.setListener(this);

        background.setPosition(0, 0);
        closeButton.setPosition(5, 600);
        backButton.setPosition(25, 480);
        soundToggle.setPosition(25, 350);
        pauseToggle.setPosition(25, 220);

        addActor(background);
        addActor(soundToggle);
        addActor(pauseToggle);
        addActor(backButton);
        // Close is added last, so it is drawn above the background and the other controls.
        addActor(closeButton);

        MainGame.getInstance().showMobileCoreInterstitial();
    }

    @Override
    public void onPressed(Actionable actionable) {

    }

    @Override
    public void onReleased(Actionable actionable) {
        // Close button
        if (actionable == closeButton) {
            // slide dialog and hide it
            addAction(Actions.sequence(Actions.moveTo(1280 + 20, 0, 1, Interpolation.pow2), new Action() {
                @Override
                public boolean act(float v) {
                    // Runs after a 1-second pow2 move to x = 1300, 20 past the 1280 width;
                    // returning true ends the sequence once hide has run.
                    hide();
                    return true;
                }
            }));
        }
    }
}
