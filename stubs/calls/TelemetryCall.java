// Stand-in for Play services' telemetry remote call: carries the telemetry data to log.
package calls;

import com.google.android.gms.common.internal.e_2;

public class TelemetryCall {
    public final e_2 data;

    public TelemetryCall(e_2 data) {
        this.data = data;
    }
}
