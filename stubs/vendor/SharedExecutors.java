// Stand-in for Guava's MoreExecutors.directExecutor(): runs each task at once on the calling thread.
package vendor;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class SharedExecutors {
    public static final TaskExecutor DEFAULT = new TaskExecutor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }

        @Override
        public <T> FutureValue<T> submit(Callable<T> callable) {
            Done<T> future = new Done<>(callable);
            future.run();
            return future;
        }
    };

    static final class Done<T> extends FutureTask<T> implements FutureValue<T> {
        Done(Callable<T> callable) {
            super(callable);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }
}
