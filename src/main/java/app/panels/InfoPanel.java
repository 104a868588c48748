/*
 * Static information panel: it sets its margin container, tag and layout, then inflates; its
 * `inflateLayout` override only delegates to the base class.
 */
package app.panels;

import android.app.Activity;

import hai.lior.mazeme.R;

public class InfoPanel extends BasePanel {

    public InfoPanel(Activity activity) {

        super(activity);
        marginViewId = R.id.margedContainer;
        tag = "InfoPanel";
        layoutId = R.layout.info_panel;

        super.inflateLayout(activity);

    }

    @Override
    public void inflateLayout(Activity activity) {
        super.inflateLayout(activity);
    }

}
