// Stand-in for the confetti library's shared default modifier holder.
package confetti;

import android.view.animation.Interpolator;

public final class Modifiers {
    public static Interpolator instance;

    private Modifiers() {
    }
}
