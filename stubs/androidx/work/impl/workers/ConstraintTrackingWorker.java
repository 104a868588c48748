// Stand-in for WorkManager's ConstraintTrackingWorker: its lock (s), stop flag (t), constraints tracker (u) and retry step (b).
package androidx.work.impl.workers;

import constraints.ConstraintsCallback;

public class ConstraintTrackingWorker {
    public final Object s = new Object();
    public boolean t;
    public ConstraintTrackingWorker u = this;

    // Tracker step: start tracking the constraints for the given callback.
    public void m(ConstraintsCallback callback) {
    }

    // Marks the work for retry.
    public void b() {
    }
}
