/*
 * Empty callback interface, so implementers have no methods to provide.
 */
package signin;

public interface ConnectionCallbacks {
}
