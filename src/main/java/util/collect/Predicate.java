package util.collect;

/**
 * A test on one item, used by CollectionUtils.filter.
 */
public interface Predicate<T> {
    boolean test(T t);
}
