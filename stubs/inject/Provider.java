// Stand-in for Firebase's inject.Provider.
package inject;

public interface Provider<T> {
    T get();
}
