// Stand-in for Guava's ListeningExecutorService.
package vendor;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
    <T> FutureValue<T> submit(Callable<T> callable);
}
