/*
 * Listener whose constructor only requires a non-null ServiceHandle and keeps no state; instance
 * is a volatile slot for one shared Listener.
 */
package service;

import core.ServiceHandle;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry implements Listener {
    public static volatile Listener instance;

    public ListenerRegistry(ServiceHandle handle) {
        Objects.requireNonNull(handle, "null reference");
        new ConcurrentHashMap();
    }
}
