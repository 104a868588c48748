/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package signin;

public interface ConnectionFailedListener {
}
