/*
 * Settings panel with privacy, support, rate and the two control-scheme buttons, each wired to its
 * own listener class holding the panel. As in PausePanel, the constructor calls
 * `super.inflateLayout` and wires the listeners itself, while the `inflateLayout` override repeats
 * the same wiring for later inflations. A new button therefore has to be added in both places.
 * `refreshIcons` marks the active control scheme.
 */
package app.panels;

import android.app.Activity;
import android.widget.ImageView;

import app.game.GameSettings;
import app.ui.ActionClickListener;
import app.ui.ControlClickListener;
import hai.lior.mazeme.R;
import controls.ControllerTypes;

public class SettingsPanel extends BasePanel {
    public SettingsPanel(Activity activity) {

        super(activity);
        tag = "SettingsPanel";
        layoutId = R.layout.settings_panel;

        // The base method is called directly so the override's wiring does not run in addition to
        // the setup below.
        super.inflateLayout(activity);

        // set listeners
        findViewById(R.id.privacyBtn).setOnClickListener(new PrivacyClickListener(this, activity));
        findViewById(R.id.supportBtn).setOnClickListener(new SupportClickListener(this, activity));
        findViewById(R.id.rateBtn).setOnClickListener(new PanelClickListener(this, activity));
        findViewById(R.id.swipeBtn).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.clickBtn).setOnClickListener(new ControlClickListener(this));

        refreshIcons();

    }

    @Override
    public void inflateLayout (Activity activity) {

        super.inflateLayout(activity);

        findViewById(R.id.privacyBtn).setOnClickListener(new PrivacyClickListener(this, activity));
        findViewById(R.id.supportBtn).setOnClickListener(new SupportClickListener(this, activity));
        findViewById(R.id.rateBtn).setOnClickListener(new PanelClickListener(this, activity));
        findViewById(R.id.swipeBtn).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.clickBtn).setOnClickListener(new ControlClickListener(this));

        refreshIcons();

    }

    /**
     * Same rule as PausePanel: SWIPE highlights the swipe icon, and any other type highlights the
     * click icon.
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
