// Stand-in for Firebase's RestrictedComponentContainer: hands out the registered instance of a type, and the set registered for a type.
package components;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RestrictedComponentContainer implements ComponentContainer {
    public final Map<Class<?>, Object> instances = new HashMap<>();
    public final Map<Class<?>, Set<?>> sets = new HashMap<>();

    public <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }

    @SuppressWarnings("unchecked")
    public <T> Set<T> setOf(Class<T> type) {
        Set<?> set = sets.get(type);
        return set == null ? Collections.emptySet() : (Set<T>) set;
    }
}
