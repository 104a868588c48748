// Stand-in for a Guava FutureCallback that logs a failure with its message.
package vendor;

import android.util.Log;

public class LoggingCallback {
    private final String message;

    public LoggingCallback(String message) {
        this.message = message;
    }

    public void onFailure(Throwable error) {
        Log.e("LoggingCallback", message, error);
    }
}
