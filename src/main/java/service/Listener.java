/*
 * Empty listener interface; implementing it adds no methods to a class.
 */
package service;

public interface Listener {
}
