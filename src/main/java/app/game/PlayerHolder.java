/*
 * Creates the battle screen's player at starting position (2, 6) and keeps it for retrieval.
 */
package app.game;

import app.scene.BattleScreen;
import com.badlogic.gdx.math.Vector2;

public final class PlayerHolder {

	private Player player;

	public PlayerHolder(BattleScreen battleScreen) {
		player = new Player(battleScreen, new Vector2(2, 6));
	}

	public final Player getPlayer() {
		return player;
	}
}
