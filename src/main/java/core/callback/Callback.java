package core.callback;

/** A callback taken by a Dispatcher. */
public interface Callback {
}
