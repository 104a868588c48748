// Stand-in for Firebase's ComponentContainer (used only as a type).
package components;

public interface ComponentContainer {
}
