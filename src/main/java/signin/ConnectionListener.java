/*
 * Interface declaring no methods; implementing it adds no obligations at all.
 */
package signin;

public interface ConnectionListener {
}
