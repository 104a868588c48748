package game.sprite;

import anim.AnimatorListener;

/**
 * Animation start commits the pending move through advance. Animation end copies the animated X
 * and Y into bounds.
 */
public class AnimationListener implements AnimatorListener {
    public final Walker owner;

    public AnimationListener(Walker w) {
        owner = w;
    }

    @Override
    public void onStart() {
        owner.advance();
    }

    @Override
    public void onEnd() {
        owner.syncAnimator();
    }
}
