/*
 * Plays preloaded sounds from a shared SoundPool, keyed by resource id in soundIds. soundPool and
 * soundIds must be assigned before playback is requested.
 */
package app.game;

import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
    public SoundPool soundPool;
    public HashMap<Integer, Integer> soundIds;
    public boolean soundEnabled = true;
    public boolean loaded = false;

    public void playSound(int exSoundResId) {
        if (soundEnabled) {
            if (soundIds.containsKey(exSoundResId)) {
                // Full volume on both channels, priority 1, no loop, normal speed. Ids that were
                // never loaded are skipped silently.
                soundPool.play(soundIds.get(exSoundResId), 1f, 1f, 1, 0, 1f);
            }
        }
    }

    public static final SoundPlayer INSTANCE = new SoundPlayer();
}
