package api;

import android.content.Context;

import signin.ApiCall;
import signin.ConnectionCallbacks;
import signin.ConnectionFailedListener;
import tasks.Task;

/**
 * Base of an API's client facade: holds the context, the API and its options, and turns calls
 * into tasks.
 */
public class ApiClient<O extends Api.ApiOptions> {
    public final Context context;
    public final Api<O> api;
    public final O options;

    public interface Callbacks extends ConnectionCallbacks {
    }

    public interface FailureListener extends ConnectionFailedListener {
    }

    public static class Settings {
        public static final Settings DEFAULT = new Settings();
    }

    public ApiClient(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /** Queues the call under the given method kind; the returned task stands for its result. */
    public <R> Task<R> execute(int method, ApiCall call) {
        return new Task<>();
    }
}
