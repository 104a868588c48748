/*
 * Orders Map.Entry objects by their values in natural order. CollectionUtils.sortByValue uses it,
 * and INSTANCE is its only instance.
 */
package util.collect;

import java.util.Comparator;
import java.util.Map;

public final class ValueComparator implements Comparator {
    public static final ValueComparator INSTANCE = new ValueComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Each value must be Comparable. A null value or a non-comparable value makes this throw.
        return ((Comparable) ((Map.Entry) first).getValue()).compareTo(((Map.Entry) second).getValue());
    }
}
