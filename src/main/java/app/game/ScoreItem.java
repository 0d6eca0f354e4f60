/*
 * Image of a collectible whose point value comes from its name, matched ignoring case: kc 1000,
 * set 3000, key 4000, mana 5000, gas 6000, blood 7000, and any other name 2000.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ScoreItem extends Image {

	private int points;

	public ScoreItem(TextureRegion region, String name) {
		super(region);
		// The value is fixed at construction; pointsFor is static, so it can be used without an
		// item.
		points = pointsFor(name);
	}

	public final int getPoints() {
		return points;
	}

	public static int pointsFor(String name) {
		int points = 2000;

		if (name.equalsIgnoreCase("kc")) {
			points = 1000;
		} else if (name.equalsIgnoreCase("set")) {
			points = 3000;
		} else if (name.equalsIgnoreCase("mana")) {
			points = 5000;
		} else if (name.equalsIgnoreCase("gas")) {
			points = 6000;
		} else if (name.equalsIgnoreCase("blood")) {
			points = 7000;
		} else if (name.equalsIgnoreCase("key")) {
			points = 4000;
		}

		return points;
	}
}
