// Stand-in for the confetti library's default fade-out modifier: jinatonic confetti's default alpha interpolator.
package confetti;

import android.view.animation.Interpolator;

import com.github.jinatonic.confetti.Utils;

public final class DefaultModifier implements Interpolator {
    private final Interpolator fadeOut = Utils.getDefaultAlphaInterpolator();

    @Override
    public float getInterpolation(float input) {
        return fadeOut.getInterpolation(input);
    }
}
