// Stand-in for Play services' telemetry feature list: the client-telemetry logging feature.
package catalog;

import features.Feature;

public class TelemetryFeatures {
    public static final Feature LOGGING = new Feature("CLIENT_TELEMETRY");
    public static final Feature[] ALL = {LOGGING};
}
