/*
 * Pause menu with resume, menu, restart and the two control-scheme buttons, finishing by
 * highlighting the active scheme. Modes are split between two listener classes:
 * `PauseButtonListener` (menu 0, restart 1, click controls 2) and `ResumeSwipeListener` (resume 0,
 * swipe 1). The constructor calls `super.inflateLayout` and wires the buttons itself, while the
 * `inflateLayout` override repeats that wiring for any later inflation, so both places must stay
 * in step.
 */
package app.panels;

import android.app.Activity;
import android.widget.ImageView;

import app.game.GameSettings;
import hai.lior.mazeme.R;
import controls.ControllerTypes;

public class PausePanel extends BasePanel {

    public PausePanel(Activity activity) {

        super(activity);
        tag = "PausePanel";
        layoutId = R.layout.game_pause_panel;

        // Calling the base method directly skips this class's override, so the listener setup
        // below runs only once during construction.
        super.inflateLayout(activity);

        // set listeners
        findViewById(R.id.backToMenuBtn).setOnClickListener(new PauseButtonListener(this, 0));
        findViewById(R.id.resumeBtn).setOnClickListener(new ResumeSwipeListener(this, 0));
        findViewById(R.id.tryAgainBtn).setOnClickListener(new PauseButtonListener(this, 1));
        findViewById(R.id.swipeBtn).setOnClickListener(new ResumeSwipeListener(this, 1));
        findViewById(R.id.clickBtn).setOnClickListener(new PauseButtonListener(this, 2));

        refreshIcons();

    }

    @Override
    public void inflateLayout(Activity activity) {

        super.inflateLayout(activity);

        // set listeners
        findViewById(R.id.backToMenuBtn).setOnClickListener(new PauseButtonListener(this, 0));
        findViewById(R.id.resumeBtn).setOnClickListener(new ResumeSwipeListener(this, 0));
        findViewById(R.id.tryAgainBtn).setOnClickListener(new PauseButtonListener(this, 1));
        findViewById(R.id.swipeBtn).setOnClickListener(new ResumeSwipeListener(this, 1));
        findViewById(R.id.clickBtn).setOnClickListener(new PauseButtonListener(this, 2));

        refreshIcons();

    }

    /**
     * SWIPE highlights the swipe icon; any other controller type highlights the click icon.
     */
    public final void refreshIcons() {

        if (GameSettings.INSTANCE.getControllerType() == ControllerTypes.SWIPE) {
            ((ImageView) findViewById(R.id.swipeBtnIcon)).setImageResource(R.drawable.controls_swipe_selected_icon);
            ((ImageView) findViewById(R.id.clickBtnIcon)).setImageResource(R.drawable.controls_click_icon);
        }
        else {
            ((ImageView) findViewById(R.id.swipeBtnIcon)).setImageResource(R.drawable.controls_swipe_icon);
            ((ImageView) findViewById(R.id.clickBtnIcon)).setImageResource(R.drawable.controls_click_selected_icon);

        }

    }

}
