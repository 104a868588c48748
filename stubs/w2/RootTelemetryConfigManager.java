// Stand-in for Play services' RootTelemetryConfigManager: the process-wide holder of the root telemetry configuration (a, null until set).
package w2;

public class RootTelemetryConfigManager {
    private static final RootTelemetryConfigManager INSTANCE = new RootTelemetryConfigManager();
    public RootTelemetryConfiguration a;

    public static RootTelemetryConfigManager getInstance() {
        return INSTANCE;
    }
}
