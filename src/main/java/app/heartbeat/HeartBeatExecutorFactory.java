/*
 * Names each thread it creates "heartbeat-information-executor" so heartbeat work can be told
 * apart in thread dumps.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatExecutorFactory implements ThreadFactory {

    public static final HeartBeatExecutorFactory INSTANCE = new HeartBeatExecutorFactory();

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "heartbeat-information-executor");
    }
}
