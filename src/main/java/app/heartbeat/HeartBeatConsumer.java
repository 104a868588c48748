package app.heartbeat;

/** Marker for components that consume heartbeats. */
public interface HeartBeatConsumer {
}
