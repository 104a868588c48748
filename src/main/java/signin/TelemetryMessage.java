package signin;

import w2.MethodInvocation;

/** Payload of message 18: one method invocation and the telemetry settings to batch it with. */
public class TelemetryMessage {
    public final MethodInvocation invocation;
    public final int version;
    public final int batchPeriodMillis;
    public final int maxMethodInvocations;

    public TelemetryMessage(MethodInvocation invocation, int version, int batchPeriodMillis, int maxMethodInvocations) {
        this.invocation = invocation;
        this.version = version;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocations = maxMethodInvocations;
    }
}
