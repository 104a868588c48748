package signin;

/** One API call: the features it requires, whether it resolves on its own, and its action. */
public class ApiCall {
    public final Object[] features;
    public final boolean autoResolve;
    public final Object action;

    public ApiCall(Builder<?, ?> builder) {
        this.features = builder.features;
        this.autoResolve = builder.autoResolve;
        this.action = builder.action;
    }

    public static class Builder<A, R> {
        public Object[] features;
        public boolean autoResolve = true;
        public Object action;

        public ApiCall build() {
            return new ApiCall(this);
        }
    }
}
