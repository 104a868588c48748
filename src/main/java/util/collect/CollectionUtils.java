/*
 * Two helpers: one copies the items of a list that pass a predicate, and one returns a map's
 * entries reordered by ascending value using ValueComparator.
 */
package util.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    /**
     * Returns a new list in input order and leaves the input list unchanged. An empty input gives
     * an empty list.
     */
    public static <T> ArrayList<T> filter(ArrayList<T> items, Predicate<T> predicate) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The result is a LinkedHashMap, so it iterates in ascending value order. For example, {a=3,
     * b=1, c=2} comes back as b, c, a.
     */
    public static <K, V> HashMap<K, V> sortByValue(HashMap<K, V> hashMap) {
        List list = new LinkedList(hashMap.entrySet());
        // Collections.sort is stable, so entries with equal values keep the order they had in the
        // input map.
        Collections.sort(list, ValueComparator.INSTANCE);
        // Only an insertion-ordered map keeps the sorted order. The map is declared as HashMap
        // only because of the return type.
        HashMap linkedHashMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            linkedHashMap.put(entry.getKey(), entry.getValue());
        }
        return linkedHashMap;
    }
}
