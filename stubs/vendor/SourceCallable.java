// Stand-in for an adapter turning an AsyncSource into a Callable.
package vendor;

import java.util.concurrent.Callable;

public class SourceCallable implements Callable<Object> {
    private final AsyncSource source;

    public SourceCallable(AsyncSource source) {
        this.source = source;
    }

    @Override
    public Object call() throws Exception {
        return source.call();
    }
}
