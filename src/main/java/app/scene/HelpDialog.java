/*
 * Builds a full-screen help overlay from one of two image layouts, chosen by the constructor's
 * type argument, with the region chosen by MainGame's debugMode flag, and adds a close button
 * wired back to this dialog. The overlay's size comes from whichever help image was loaded.
 * Releasing the close button slides the overlay off to the right and then hides it, while pressing
 * does nothing. An interstitial is requested every time one of these dialogs is built.
 */
package app.scene;

import app.base.Actionable;
import app.base.ItemEventListener;
import app.base.OverlayGroup;
import app.core.MainGame;
import app.hud.BlinkButton;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public final class HelpDialog extends OverlayGroup implements ItemEventListener {
    private BlinkButton closeButton;
    private float width;
    private float height;

    public HelpDialog(int type) {
        Image helpImage;
        // Type 1 gets the scrolling help inside a 1280 by 800 pane. Every other value, including 0
        // or negatives, gets the static menu help placed at y 150, with the close button lower at
        // y 600 instead of 680.
        if (type == 1) {
            if (!MainGame.getInstance().debugMode) {
                helpImage = new Image(MainGame.getInstance().nvAtlas.findRegion("help_eng"));
            } else {
                helpImage = new Image(MainGame.getInstance().nvAtlas.findRegion("help_vi"));
            }
            ScrollPane scrollPane = new ScrollPane(helpImage);
            scrollPane.setWidth(1280);
            scrollPane.setHeight(800);

            scrollPane.setPosition(0, 0);

            addActor(scrollPane);

            closeButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("close"));
            closeButton.setPosition(1180, 680);
            closeButton.setListener(this);
        } else {
            if (!MainGame.getInstance().debugMode) {
                helpImage = new Image(MainGame.getInstance().nvAtlas.findRegion("help_menu_eng"));
            } else {
                helpImage = new Image(MainGame.getInstance().nvAtlas.findRegion("help_menu_vi"));
            }
            closeButton = new BlinkButton(MainGame.getInstance().nvAtlas.findRegion("close"));
            closeButton.setPosition(1180, 600);
            closeButton.setListener(this);
            helpImage.setPosition(0, 150);
            addActor(helpImage);
        }
        addActor(closeButton);

        width = helpImage.getWidth();
        height = helpImage.getHeight();
        // Negative dimensions are flipped to positive, so setSize always receives non-negative
        // values taken from the help image in either branch.
        if (height < 0) {
            height = -height;
        }

        if (width < 0) {
            width = -width;
        }

        setSize(width, height);
        MainGame.getInstance().showMobileCoreInterstitial();
    }

    @Override
    public void onPressed(Actionable actionable) {

    }

    @Override
    public void onReleased(Actionable actionable) {
        if (actionable.equals(closeButton)) {
            // Moves to x = 1320, 40 units beyond the 1280-wide scroll area, over 2 seconds with
            // pow2 easing, and then runs the callback that hides the overlay.
            addAction(Actions.sequence(Actions.moveTo(1280 + 40, 0, 2, Interpolation.pow2), new Action() {
                @Override
                public boolean act(float v) {
                    hide();
                    return false;
                }
            }));
        }
    }
}
