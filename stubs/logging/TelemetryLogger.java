// Stand-in for Play services' TelemetryLoggingClient interface.
package logging;

import com.google.android.gms.common.internal.e_2;

import tasks.Task;

public interface TelemetryLogger {
    Task<Void> logTelemetry(e_2 telemetryData);
}
