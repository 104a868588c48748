package anim;

/**
 * Callbacks of an Animator: onUpdate after every frame, onFinish once when the end is reached.
 */
public interface AnimatorListener {
    void onFinish();

    void onUpdate();
}
