/*
 * Shared EventHandler whose handle never returns normally: a null event, or the checks that
 * follow, end it with a NullPointerException.
 */
package service;

import java.util.Objects;

import events.Event;
import events.EventHandler;

public final class NullListener implements EventHandler {
    public static final NullListener INSTANCE = new NullListener();

    @Override // events.EventHandler
    public final void handle(Event event) {
        Objects.requireNonNull(event);
        Objects.requireNonNull(null);
        throw null;
    }
}
