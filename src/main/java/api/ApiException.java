/*
 * Wraps a Status in a checked exception whose message joins two of its fields with ": ", using an
 * empty second part when that field is null.
 */
package api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    @Deprecated
    public final Status status;

    public ApiException(Status status) {
        super(status.n + ": " + (status.o != null ? status.o : ""));
        this.status = status;
    }
}
