/*
 * Runnable that reads the worker's t flag while holding the worker's s lock: if t is set it calls
 * b(), otherwise it passes the stored callback to u.m().
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import constraints.ConstraintsCallback;

public class ConstraintCheckRunnable implements Runnable {
    public final ConstraintsCallback callback;
    public final ConstraintTrackingWorker worker;

    public ConstraintCheckRunnable(ConstraintTrackingWorker worker, ConstraintsCallback callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The flag check and whichever call follows happen within a single hold of the lock.
        synchronized (this.worker.s) {
            if (this.worker.t) {
                this.worker.b();
            } else {
                this.worker.u.m(this.callback);
            }
        }
    }
}
