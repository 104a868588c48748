// Stand-in for the confetti library's entry point: hands on to jinatonic confetti's CommonConfetti.rainingConfetti.
package confetti;

import android.widget.FrameLayout;

import com.github.jinatonic.confetti.CommonConfetti;

public final class Confetti {
    private final CommonConfetti confetti;

    private Confetti(CommonConfetti confetti) {
        this.confetti = confetti;
    }

    public static Confetti create(FrameLayout container, int[] colors) {
        return new Confetti(CommonConfetti.rainingConfetti(container, colors));
    }

    // Starts raining confetti without end.
    public ConfettiEmitter start() {
        return new ConfettiEmitter(confetti.infinite());
    }
}
