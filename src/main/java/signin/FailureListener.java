/*
 * Empty interface with no methods; implementers need to define nothing.
 */
package signin;

public interface FailureListener {
}
