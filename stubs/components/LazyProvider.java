// Stand-in for Firebase's Lazy: asks its provider once, on first get(), and keeps the value.
package components;

import inject.Provider;

public class LazyProvider<T> implements Provider<T> {
    private Provider<T> provider;
    private T value;

    public LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
