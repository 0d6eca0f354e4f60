/*
 * Random helpers built on one shared Random; each accepts its bounds in either order by swapping
 * them first.
 */
package app.data;

import java.util.Random;

public final class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * Both ends are inclusive: (5, 2) becomes lo 2, hi 5, span 3, so nextInt(4) gives 2 to 5.
     */
    public static int randomInt(int min, int max) {
        int lo = min;
        int hi = max;
        if (lo > hi) {
            int tmp = hi;
            hi = lo;
            lo = tmp;
        }
        int span = hi - lo;
        return lo + RANDOM.nextInt(span + 1);
    }

    /**
     * The upper bound is excluded, and equal bounds return lo.
     */
    public static float randomFloat(float min, float max) {
        float lo = min;
        float hi = max;
        if (lo > hi) {
            float tmp = hi;
            hi = lo;
            lo = tmp;
        }
        return lo + RANDOM.nextFloat() * (hi - lo);
    }
}
