/*
 * Declares one lookup from an SDK name string to an int heartbeat code.
 */
package app.heartbeat;

public interface HeartBeatInfo {
    int getHeartBeatCode(String sdk);
}
