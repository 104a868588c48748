// Stand-in for Guava's Futures.CallbackListener: once the future is done, reports its failure to the callback.
package callbacks;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import vendor.LoggingCallback;

public class ListenerRunnable implements Runnable {
    private final ListenableFuture<?> future;
    private final LoggingCallback callback;

    public ListenerRunnable(ListenableFuture<?> future, LoggingCallback callback) {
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
