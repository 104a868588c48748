package signin;

import android.os.Handler;

import com.google.android.gms.common.api.Status;

import o.ArrayUtils;
import q3.OnCompleteListener;
import q3.Task;
import t2.ConnectionResult;
import api.ApiException;
import w2.ConnectionTelemetryConfiguration;
import w2.MethodInvocation;
import w2.RootTelemetryConfigManager;
import w2.RootTelemetryConfiguration;

/** Receives Telemetry Data and sends it */
public final class TelemetryReporter<T> implements OnCompleteListener<T> {

    public final com.google.android.gms.common.api.internal.b_2 manager;
    public final int methodKey;
    public final ApiKey<?> apiKey;
    public final long startTimeMillis;

    public TelemetryReporter(com.google.android.gms.common.api.internal.b_2 manager, int methodKey, ApiKey apiKey, long startTimeMillis) {
        this.manager = manager;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Returns the per-connection config only if it is enabled, the method passes the method filter
     * and info.x is below config.q; otherwise returns null. When an allow list is present the
     * disallow list is never consulted.
     */
    public static ConnectionTelemetryConfiguration findTelemetryConfig(com.google.android.gms.common.api.internal.d_2<?> info, com.google.android.gms.common.internal.a_2<?> client, int method) {
        ConnectionTelemetryConfiguration config = client.v == null
                ? null : client.v.p;

        boolean configFilteredMethod = true;
        if (config == null || !config.n) return null;

        // Check if we shouldn't report the given method
        if (config.p != null) { // Allow list is present
            if (!ArrayUtils.contains(config.p, method))
                // The allow list does not contain the method, this method should not be reported
                configFilteredMethod = false;
        } else if (config.r != null) { // There is a disallow list
            if (ArrayUtils.contains(config.r, method))
                // The disallow list contains the given method, this method should not be reported
                configFilteredMethod = false;
        }

        if (configFilteredMethod) {
            // For example, with config.q = 3, counts 0 to 2 return the config and 3 or more return
            // null.
            boolean canRetrySending = info.x < config.q;
            if (canRetrySending) {
                return config;
            }
        }

        return null;
    }

    @Override
    public final void onComplete(Task<T> task) {
        if (!manager.e()) return;

        RootTelemetryConfiguration globalConfig = RootTelemetryConfigManager.getInstance().a;
        if (globalConfig != null && !globalConfig.n) return; // Telemetry is disabled

        com.google.android.gms.common.api.internal.d_2 info = manager.v.get(apiKey);
        if (info == null || !(info.n instanceof com.google.android.gms.common.internal.a_2)) return;

        com.google.android.gms.common.internal.a_2 client = (com.google.android.gms.common.internal.a_2) info.n;

        // Timing is recorded only for a positive startTimeMillis and, when a global config exists,
        // only if its o flag is set.
        boolean shouldTrackThisRequest = startTimeMillis > 0L;
        int serviceId = client.q;
        int version;
        int batchPeriodMillis;
        int maxMethodInvocations;
        if (globalConfig != null) {
            shouldTrackThisRequest &= globalConfig.o;
            batchPeriodMillis = globalConfig.p;
            maxMethodInvocations = globalConfig.q;
            version = globalConfig.m;
            // A per-connection config replaces the tracking flag and the invocation cap, but
            // version and batch period still come from the global config.
            if (client.v != null && !client.h()) {
                ConnectionTelemetryConfiguration config = findTelemetryConfig(info, client, methodKey);
                // A null config drops the whole report, not just the timing.
                if (config == null) return; // This method should not be reported
                shouldTrackThisRequest = config.o && startTimeMillis > 0L;
                maxMethodInvocations = config.q;
            }
        } else { // Defaults when no global configuration is present
            version = 0;
            batchPeriodMillis = 5000;
            maxMethodInvocations = 100;
        }

        int rpcStatusCode;
        int connectionResultCode;
        // Codes sent: success gives 0/0, task.i() gives 100/-1, an ApiException gives its status
        // code, and any other exception gives 101/-1.
        if (task.k()) {
            rpcStatusCode = 0;
            connectionResultCode = 0;
        } else if (task.i()) {
            rpcStatusCode = 100;
            connectionResultCode = -1;
        } else { // Failure
            Exception error = task.getException();
            if (error instanceof ApiException) {
                Status status = ((ApiException) error).status;
                rpcStatusCode = status.n;
                ConnectionResult connResult = status.q;
                // A Status without a ConnectionResult reports -1.
                connectionResultCode = connResult == null ? -1 : connResult.n;
            } else {
                rpcStatusCode = 101;
                connectionResultCode = -1; // Unknown code
            }
        }

        // When tracking is off, both time fields are sent as 0.
        long startMillis = 0L;
        long endMillis = 0L;
        if (shouldTrackThisRequest) {
            startMillis = startTimeMillis;
            endMillis = System.currentTimeMillis();
        }
        // methodKey is also the method id used for filtering in findTelemetryConfig.
        MethodInvocation invocation = new MethodInvocation(methodKey, rpcStatusCode, connectionResultCode, startMillis, endMillis, null, null, serviceId);

        // Send the invocation and its configuration to the manager's handler
        TelemetryMessage message = new TelemetryMessage(invocation, version, batchPeriodMillis, maxMethodInvocations);
        Handler handler = manager.y;
        // The handler selects its action by what = 18, so this code must stay in step with the
        // handler.
        handler.sendMessage(handler.obtainMessage(18, message));
    }
}
