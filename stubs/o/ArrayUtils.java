// Stand-in for Play services' ArrayUtils: contains() on an int array.
package o;

public class ArrayUtils {
    public static boolean contains(int[] array, int value) {
        if (array != null) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
        }
        return false;
    }
}
