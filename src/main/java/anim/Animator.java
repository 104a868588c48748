package anim;

/**
 * A small time-based tween. The owner sets the values, duration and start state; the game loop
 * calls tick() every frame. Time is System.currentTimeMillis(); the time between frames is added
 * to elapsed only while running, so a pause (running false) does not count, and setting startTime
 * on resume skips the paused time.
 */
public class Animator {
    /** Length in milliseconds. */
    public long duration;
    public AnimatorListener listener;
    public long startTime;
    public boolean running;
    public boolean firstFrame;
    public boolean paused;
    public boolean ready;
    public boolean done;
    /** Milliseconds run so far. */
    public long elapsed;
    /** 0 at the start, 1 at the end. */
    public float progress;
    public PropertyValue[] values = new PropertyValue[0];

    /** Replaces the animated values and starts the time count from zero. */
    public void setValues(PropertyValue[] values) {
        this.values = values;
        this.elapsed = 0;
        this.progress = 0;
        for (PropertyValue v : values) {
            v.value = v.from;
        }
    }

    /** The current value of the named property, or 0 if there is none. */
    public float getValue(String name) {
        for (PropertyValue v : values) {
            if (v.name.equals(name)) {
                return v.value;
            }
        }
        return 0;
    }

    /** Advances by the time since the last frame; calls onUpdate, then onFinish at the end. */
    public void tick() {
        if (!running || paused) {
            return;
        }
        long now = System.currentTimeMillis();
        if (firstFrame) {
            firstFrame = false;
            startTime = now;
        }
        elapsed += now - startTime;
        startTime = now;
        progress = Math.min(1f, (float) elapsed / (float) duration);
        for (PropertyValue v : values) {
            v.value = v.from + (v.to - v.from) * progress;
        }
        if (listener != null) {
            listener.onUpdate();
        }
        if (progress >= 1f) {
            running = false;
            done = true;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
