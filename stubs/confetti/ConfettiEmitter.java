// Stand-in for the confetti library's running emitter: hands on to jinatonic confetti's ConfettiManager.
package confetti;

import android.view.animation.Interpolator;

import com.github.jinatonic.confetti.ConfettiManager;

public final class ConfettiEmitter {
    private final ConfettiManager manager;
    // Fade-out curve for confetti emitted from now on; none while null.
    public Interpolator modifier;

    ConfettiEmitter(ConfettiManager manager) {
        this.manager = manager;
        manager.enableFadeOut(input -> modifier != null ? modifier.getInterpolation(input) : 1f);
    }

    public void setEmissionRate(int rate) {
        manager.setEmissionRate(rate);
    }
}
