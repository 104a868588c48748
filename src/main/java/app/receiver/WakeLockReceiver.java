/*
 * Deprecated abstract broadcast receiver that holds a static SparseArray mapping int ids to wake
 * locks, plus an id counter starting at 1.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

@Deprecated
public abstract class WakeLockReceiver extends BroadcastReceiver {
    public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    public static int nextLockId = 1;
}
