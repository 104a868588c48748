/*
 * Declares a named target that accepts Callback objects through dispatch.
 */
package core.callback;

public interface Dispatcher {

    String getName();

    void dispatch(Callback callback);
}
