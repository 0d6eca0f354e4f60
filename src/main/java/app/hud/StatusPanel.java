package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import app.core.MainGame;
import app.data.GameState;

/**
 * HUD panel with three gauge icons whose widths follow their values, a lives count and a
 * time-limit label.
 */
public final class StatusPanel extends Group {

    private Image iconHeart;
    private Image iconMana;
    private Image iconGas;

    private Label labelLives;
    private Label labelTimeLimit;

    /**
     * Taken in the constructor before any resize, so setGaugeValues always scales against the
     * unscaled image width.
     */
    private float healthWidth;
    private float manaWidth;

    private float gasWidth;

    public StatusPanel(Skin skin) {

        // add background
        this.addActor(new Image(MainGame.getInstance().playAtlas.findRegion("icon")));

        // add icons
        iconHeart = new Image(MainGame.getInstance().playAtlas.findRegion("ic_blood"));
        iconHeart.setPosition(180, 130);
        this.addActor(iconHeart);

        iconMana = new Image(MainGame.getInstance().playAtlas.findRegion("ic_mana"));
        iconMana.setPosition(168, 102);
        this.addActor(iconMana);

        iconGas = new Image(MainGame.getInstance().playAtlas.findRegion("ic_gas"));
        iconGas.setPosition(170, 70);
        this.addActor(iconGas);

        // add labels
        labelLives = new Label("" + GameState.lives, skin);
        labelLives.setColor(Color.RED);
        labelLives.setPosition(225, 27);
        this.addActor(labelLives);

        // remember the full widths of the gauge images
        healthWidth = iconHeart.getWidth();
        manaWidth = iconMana.getWidth();
        gasWidth = iconGas.getWidth();

        // Time limit
        labelTimeLimit = new Label("" + 0, skin);
        labelTimeLimit.setColor(Color.RED);
        labelTimeLimit.setPosition(50, 0);
        this.addActor(labelTimeLimit);
    }

    /**
     * Both labels are rewritten from GameState every frame, so text set through setLives lasts
     * only until the next act.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
        labelTimeLimit.setText("" + GameState.timeLimit);
        labelLives.setText("" + GameState.lives);
    }

    /**
     * A value of 800, 600 or 100 gives the full width of the heart, mana or gas gauge. A
     * 200-pixel heart at 400 becomes 100 wide. There is no upper clamp, so 1600 doubles the
     * heart's width.
     */
    public final void setGaugeValues(float healthValue, float manaValue, float gasValue) {
        // scale each gauge's width to its value; non-positive values leave it unchanged
        if (healthValue > 0) {
            iconHeart.setSize((healthWidth / 800f) * healthValue, iconHeart.getHeight());
        }

        if (manaValue > 0) {
            iconMana.setSize((manaWidth / 600f) * manaValue, iconMana.getHeight());
        }

        if (gasValue > 0) {
            iconGas.setSize((gasWidth / 100f) * gasValue, iconGas.getHeight());
        }
    }

    /**
     * Shows lives in the label that act fills with GameState.lives.
     */
    public final void setLives(int lives) {
        this.labelLives.setText("" + lives);
    }

}
