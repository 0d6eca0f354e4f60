/*
 * Ties a battle screen's player to its tiled map: the constructor builds a PlayerHolder from the
 * screen, keeps the player it yields, and exposes both through getters.
 */
package app.game;

import app.scene.BattleScreen;
import com.badlogic.gdx.maps.tiled.TiledMap;

public final class GameWorld {

    private PlayerHolder playerHolder;
    private Player player;

    private TiledMap map;

    public final Player getPlayer() {
        return this.player;
    }

    public final TiledMap getMap() {
        return this.map;
    }

    public GameWorld(BattleScreen battleScreen, TiledMap tiledMap) {
        this.playerHolder = new PlayerHolder(battleScreen);
        this.player = this.playerHolder.getPlayer();
        this.map = tiledMap;
    }
}
