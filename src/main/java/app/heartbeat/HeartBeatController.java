/*
 * Works out a daily heartbeat code for an SDK name by recording both that name and a global
 * "fire-global" key in a lazily created HeartBeatStore. Each key counts at most once per calendar
 * day, and the code reports which of the two was new today. The consumer set passed to the
 * constructor is not stored.
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import components.LazyProvider;
import components.StorageSupplier;
import inject.Provider;

public class HeartBeatController implements HeartBeatInfo {
    public static final int CORE_POOL_SIZE = 0;
    public Provider<HeartBeatStore> storeProvider;

    public HeartBeatController(final Context context, Set<HeartBeatConsumer> consumers) {
        this.storeProvider = new LazyProvider<>(new StorageSupplier(context));
        // the executor is created but not kept
        new ThreadPoolExecutor(CORE_POOL_SIZE, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatExecutorFactory.INSTANCE);
    }

    @Override
    public int getHeartBeatCode(String sdk) {
        long millis = System.currentTimeMillis();
        // Recording the SDK entry before the global entry matters: both calls write their
        // timestamps whenever they return true.
        boolean shouldLogSdkHeartBeatToday = storeProvider.get().tryRecord(sdk, millis);
        HeartBeatStore store = storeProvider.get();
        synchronized (store) {
            boolean shouldLogGlobalHeartBeatToday = store.tryRecord("fire-global", millis);
            // 4 means both are new today, 3 only the global, 2 only this SDK, 1 neither. A second
            // call for the same SDK on the same day gives 1.
            if (shouldLogSdkHeartBeatToday && shouldLogGlobalHeartBeatToday) {
                return 4;
            }
            if (shouldLogGlobalHeartBeatToday) {
                return 3;
            } else if (shouldLogSdkHeartBeatToday) {
                return 2;
            } else {
                return 1;
            }
        }
    }
}
