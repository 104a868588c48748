/*
 * A global-layout listener that starts confetti over an EndGamePanel after its layout is done. It
 * fires once, because it removes itself, and fills the panel's confettiContainer with particles in
 * seven resource colours.
 */
package app.panels;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import confetti.Confetti;
import confetti.ConfettiEmitter;
import confetti.DefaultModifier;
import confetti.Modifiers;

import hai.lior.mazeme.R;

public class ConfettiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EndGamePanel panel;
    public final View view;

    public ConfettiLayoutListener(EndGamePanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not start more emitters.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The container found by id must be a FrameLayout. Otherwise the cast throws.
        ConfettiEmitter emitter = Confetti.create(
                (FrameLayout) panel.findViewById(R.id.confettiContainer),
                new int[]{panel.resourceHelper.getColor(R.color.star), panel.resourceHelper.getColor(R.color.modeCustom),
                        panel.resourceHelper.getColor(R.color.modeTraps), panel.resourceHelper.getColor(R.color.modePortals),
                        panel.resourceHelper.getColor(R.color.modeDark), panel.resourceHelper.getColor(R.color.modeEnemies),
                        panel.resourceHelper.getColor(R.color.modeClassic)}
        ).start();
        // The emission rate comes from an integer resource, so it can be changed without touching
        // the code.
        emitter.setEmissionRate(panel.resourceHelper.getInteger(R.integer.particlesEmissionRate));

        // Share one modifier instance, created on first use
        if (Modifiers.instance == null) {
            Modifiers.instance = new DefaultModifier();
        }
        // Every emitter created here uses the same static modifier object.
        emitter.modifier = Modifiers.instance;
    }
}
