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
    private Image iconArmor;
    private Image iconLevel;

    private Label labelScore;
    private Label labelTimeLimit;

    /**
     * Taken in the constructor before any resize, so setGaugeValues always scales against the
     * unscaled image width.
     */
    private float healthWidth;
    private float armorWidth;

    private float levelWidth;

    public StatusPanel(Skin skin) {

        // add background
        this.addActor(new Image(MainGame.getInstance().playAtlas.findRegion("icon")));

        // add icons
        iconHeart = new Image(MainGame.getInstance().playAtlas.findRegion("ic_blood"));
        iconHeart.setPosition(180, 130);
        this.addActor(iconHeart);

        iconArmor = new Image(MainGame.getInstance().playAtlas.findRegion("ic_mana"));
        iconArmor.setPosition(168, 102);
        this.addActor(iconArmor);

        iconLevel = new Image(MainGame.getInstance().playAtlas.findRegion("ic_gas"));
        iconLevel.setPosition(170, 70);
        this.addActor(iconLevel);

        // add labels
        labelScore = new Label("" + GameState.lives, skin);
        labelScore.setColor(Color.RED);
        labelScore.setPosition(225, 27);
        this.addActor(labelScore);

        // remember the full widths of the gauge images
        healthWidth = iconHeart.getWidth();
        armorWidth = iconArmor.getWidth();
        levelWidth = iconLevel.getWidth();

        // Time limit
        labelTimeLimit = new Label("" + 0, skin);
        labelTimeLimit.setColor(Color.RED);
        labelTimeLimit.setPosition(50, 0);
        this.addActor(labelTimeLimit);
    }

    /**
     * Both labels are rewritten from GameState every frame, so text set through setScore lasts
     * only until the next act.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
        labelTimeLimit.setText("" + GameState.timeLimit);
        labelScore.setText("" + GameState.lives);
    }

    /**
     * A value of 800, 600 or 100 gives the full width of the heart, armor or level gauge. A
     * 200-pixel heart at 400 becomes 100 wide. There is no upper clamp, so 1600 doubles the
     * heart's width.
     */
    public final void setGaugeValues(float stanchValue, float armorValue, float levelValue) {
        // scale each gauge's width to its value; non-positive values leave it unchanged
        if (stanchValue > 0) {
            iconHeart.setSize((healthWidth / 800f) * stanchValue, iconHeart.getHeight());
        }

        if (armorValue > 0) {
            iconArmor.setSize((armorWidth / 600f) * armorValue, iconArmor.getHeight());
        }

        if (levelValue > 0) {
            iconLevel.setSize((levelWidth / 100f) * levelValue, iconLevel.getHeight());
        }
    }

    /**
     * Shows score in the label that act fills with GameState.lives.
     */
    public final void setScore(int score) {
        this.labelScore.setText("" + score);
    }

}
