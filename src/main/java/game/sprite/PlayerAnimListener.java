/*
 * Copies the pulse animator's ALPHA and SIZE values onto a PlayerSprite on each frame, and clears
 * the animator when it ends.
 */
package game.sprite;

import anim.AnimatorListener;

public class PlayerAnimListener implements AnimatorListener {
    public final PlayerSprite player;

    public PlayerAnimListener(PlayerSprite player) {
        this.player = player;
    }

    @Override
    public void onFinish() {
        player.pulse = null;
    }

    @Override
    public void onUpdate() {
        player.alpha = (int) player.pulse.getValue("ALPHA");
        player.scale = player.pulse.getValue("SIZE");
        player.paint.setAlpha(player.alpha);
        // The trail is drawn at a quarter of the player's alpha, rounded down, so an alpha of 200
        // gives 50.
        player.trailPaint.setAlpha((int) Math.floor(0.25f * player.alpha));
    }
}
