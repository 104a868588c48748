package core;

/** Handle of the service a ListenerRegistry is built for. */
public class ServiceHandle {
}
