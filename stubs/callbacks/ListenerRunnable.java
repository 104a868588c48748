// Stand-in for Guava's Futures.CallbackListener: once the future is done, reports its failure to the callback.
package callbacks;

import java.util.concurrent.ExecutionException;

import vendor.FutureValue;
import vendor.LoggingCallback;

public class ListenerRunnable implements Runnable {
    private final FutureValue<?> future;
    private final LoggingCallback callback;

    public ListenerRunnable(FutureValue<?> future, LoggingCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
