// Stand-in for Guava's ListenableFuture.
package vendor;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface FutureValue<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
