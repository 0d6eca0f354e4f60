/*
 * Builds a level-select button from a background, a star backdrop image, a red level label and,
 * for unlocked levels, a row of filled stars.
 */
package app.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class LevelButton extends Button {
    public LevelButton(TextureRegion bg, TextureRegion bgStar, TextureRegion fullStar, Skin skin, int level, int numEpicStar, boolean unlocked) {
        super(new TextureRegionDrawable(bg));
        setBackground(new TextureRegionDrawable(bg));
        Image image = new Image(bgStar);
        image.setPosition(-10, -20);
        addActor(image);
        Label name = new Label("Level: " + level, skin);
        name.setColor(Color.RED);
        name.setFontScale(1);
        name.setPosition(90, 420);
        addActor(name);


        if (unlocked) {
            for (int i = 0; i < 3; i++) {
                // Stars are added for indices 0 up to numEpicStar, capped at three, and placed
                // right to left from x 160. With numEpicStar 1 and a 40-pixel star, two stars land
                // at x 160 and 120.
                if (i <= numEpicStar) {
                    Image star = new Image(fullStar);
                    star.setPosition(160 - fullStar.getRegionWidth() * i, -15);
                    addActor(star);
                }
            }
        }
    }
}
