// Stand-in for a vendor pipeline stage: its key, input, next key, dependencies and future.
package vendor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class Stage {
    public final StageKey key;
    public final Object input;
    public final StageKey nextKey;
    public final List<?> dependencies;
    public final ListenableFuture<?> future;

    public Stage(StageKey key, Object input, StageKey nextKey, List<?> dependencies, ListenableFuture<?> future) {
        this.key = key;
        this.input = input;
        this.nextKey = nextKey;
        this.dependencies = dependencies;
        this.future = future;
    }
}
