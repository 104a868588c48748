// Stand-in for WorkManager's WorkConstraintsCallback (used only as a type).
package constraints;

public interface ConstraintsCallback {
}
