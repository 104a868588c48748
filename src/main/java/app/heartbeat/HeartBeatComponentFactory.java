/*
 * Builds a HeartBeatController from the container's Context and its set of HeartBeatConsumer
 * components; the container must be a RestrictedComponentContainer.
 */
package app.heartbeat;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedComponentContainer;

public final class HeartBeatComponentFactory implements ComponentFactory {
    public static final HeartBeatComponentFactory INSTANCE = new HeartBeatComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new HeartBeatController(((RestrictedComponentContainer) componentContainer).get(Context.class), ((RestrictedComponentContainer) componentContainer).setOf(HeartBeatConsumer.class));
    }
}
