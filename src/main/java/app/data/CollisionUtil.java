/*
 * Tests two axis-aligned rectangles for overlap with strict comparisons, so rectangles that only
 * share an edge do not count as overlapping.
 */
package app.data;

import com.badlogic.gdx.math.Rectangle;

public final class CollisionUtil {

    public static boolean overlaps(Rectangle a, Rectangle b) {
        return a.x < b.x + b.width && a.x + a.width > b.x && a.y < b.y + b.height && a.y + a.height > b.y;
    }
}
