/*
 * Game host contract that adds an onWon callback to the Animated operations.
 */
package game.core;

import game.entity.Animated;

public interface GameContext extends Animated {
    void onWon();
}
