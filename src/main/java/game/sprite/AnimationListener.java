package game.sprite;

import anim.AnimatorListener;

/**
 * The finished step commits the pending move through advance. Each frame copies the animated X
 * and Y into bounds.
 */
public class AnimationListener implements AnimatorListener {
    public final Walker owner;

    public AnimationListener(Walker w) {
        owner = w;
    }

    @Override
    public void onFinish() {
        owner.advance();
    }

    @Override
    public void onUpdate() {
        owner.syncAnimator();
    }
}
