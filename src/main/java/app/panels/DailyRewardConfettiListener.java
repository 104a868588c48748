/*
 * Starts confetti in a DailyRewardPanel's confettiContainer once the panel's first layout has
 * finished. The particles use seven colour resources, and the listener unregisters itself when it
 * fires, so it runs once per registration.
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

public class DailyRewardConfettiListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DailyRewardPanel panel;
    public final View view;

    public DailyRewardConfettiListener(DailyRewardPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Removing the listener before doing any work keeps repeated layout passes from creating
        // extra emitters.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The colours are read from the panel's resources each time this runs. The container view
        // is cast to FrameLayout.
        ConfettiEmitter emitter = Confetti.create(
                (FrameLayout) this.panel.findViewById(R.id.confettiContainer),
                new int[]{this.panel.resourceHelper.getColor(R.color.star), this.panel.resourceHelper.getColor(R.color.modeCustom),
                        this.panel.resourceHelper.getColor(R.color.modeTraps), this.panel.resourceHelper.getColor(R.color.modePortals),
                        this.panel.resourceHelper.getColor(R.color.modeDark), this.panel.resourceHelper.getColor(R.color.modeEnemies),
                        this.panel.resourceHelper.getColor(R.color.modeClassic)}
        ).start();
        // The particle rate comes from the integer resource particlesEmissionRate.
        emitter.setEmissionRate(this.panel.resourceHelper.getInteger(R.integer.particlesEmissionRate));

        // Share one modifier instance, created on first use
        if (Modifiers.instance == null) {
            Modifiers.instance = new DefaultModifier();
        }
        // Emitters from both confetti listeners share this single static modifier.
        emitter.modifier = Modifiers.instance;
    }
}
