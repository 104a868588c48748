// Stand-in for Firebase's heartbeat storage supplier: builds the heartbeat store for a context.
package components;

import android.content.Context;

import app.heartbeat.HeartBeatStore;
import inject.Provider;

public class StorageSupplier implements Provider<HeartBeatStore> {
    private final Context context;

    public StorageSupplier(Context context) {
        this.context = context;
    }

    @Override
    public HeartBeatStore get() {
        return new HeartBeatStore(context);
    }
}
