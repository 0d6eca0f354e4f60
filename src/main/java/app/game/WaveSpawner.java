package app.game;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Spawns six boss bullets from one point, three fanning downwards and three upwards.
 */
public final class WaveSpawner {

    private Group layer;

    public WaveSpawner(Group layer, boolean movingLeft, float x, float y) {
        this.layer = layer;
        // All six share the direction movingLeft. i = 0 and i = 3 both get vertical speed 0, so
        // those two follow the same flat path.
        for (int i = 0; i < 6; i++) {
            Bullet bullet = new Bullet(Bullet.Owner.BOSS, movingLeft);
            if (i < 3) {
                bullet.setMotion(i * -40, true);
                bullet.setPosition(x, y);
            } else if (i >= 3) {
                bullet.setMotion((i - 3) * 40, false);
                bullet.setPosition(x, y);
            }
            this.layer.addActor(bullet);

        }
    }
}
