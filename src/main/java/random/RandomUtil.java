package random;

import java.util.List;
import java.util.Random;

/**
 * Static random helpers. Each function goes under two names; int ranges include both ends.
 */
public final class RandomUtil {
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    /** A uniformly chosen element of a non-empty list. */
    public static <T> T randomElement(List<T> items) {
        return items.get(RANDOM.nextInt(items.size()));
    }

    /** Same as {@link #randomElement(List)}. */
    public static <T> T randomItem(List<T> items) {
        return randomElement(items);
    }

    /** A uniform int in [min, max], both ends included. */
    public static int nextInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** Same as {@link #nextInt(int, int)}. */
    public static int randomInt(int min, int max) {
        return nextInt(min, max);
    }

    /** A uniform float between min and max. */
    public static float nextFloat(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }

    /** Same as {@link #nextFloat(float, float)}. */
    public static float randomBetween(float min, float max) {
        return nextFloat(min, max);
    }
}
