/*
 * Moves a 30-by-30 sprite steeply down, at 30 units per second right and 350 down, growing its
 * scale by 0.01 on every act. It removes itself once its position lands on a non-empty cell of the
 * given tile layer.
 */
package app.game;

import app.core.MainGame;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class Projectile extends Image {

    private float scale = 1f;
    private TiledMapTileLayer collisionLayer;

    public Projectile(TiledMapTileLayer layer) {

        this.collisionLayer = layer;
        this.setDrawable(new TextureRegionDrawable(MainGame.getInstance().playAtlas.findRegion("skinlua")));
        this.setSize(30f, 30f);
    }

    @Override
    public void act(final float delta) {
        super.act(delta);
        if (this.isVisible()) {
            // The growth is per frame and not scaled by delta, so the scale reaches 2 after 100
            // acts.
            scale += 0.01f;
            this.setScale(scale);
            this.setPosition(this.getX() + 30f * delta, this.getY() - 350f * delta);

            // Cells are taken as 40 units square, so position (85, 130) checks cell (2, 3).
            // getCell gives null for empty or out-of-range cells. With a null layer the projectile
            // is never removed here.
            if (collisionLayer != null && collisionLayer.getCell((int) (this.getX() / 40f), (int) (this.getY() / 40f)) != null) {
                this.setVisible(false);
                this.remove();
            }
        }
    }

}
