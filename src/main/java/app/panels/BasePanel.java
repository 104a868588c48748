/*
 * Base class for panels that fill themselves from a layout resource. A subclass sets layoutId, and
 * optionally paddingViewId or marginViewId, before it calls inflateLayout. inflateLayout adds the
 * layout's views to the panel, wires the back button and, when ads are off, removes bottom spacing
 * from the chosen views. Click listeners elsewhere report the user's choices through
 * panelListener.
 */
package app.panels;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.GameSettings;
import app.game.ResourceHelper;
import app.game.SoundPlayer;
import app.ui.ControlClickListener;

import app.events.PanelEvent;

import hai.lior.mazeme.R;

public class BasePanel extends ConstraintLayout implements GameEventListener {
    public int layoutId;
    public PanelActions panelListener;
    public View contentView;
    public String tag = "BasePanel";
    /**
     * -1 means no view. inflateLayout only looks up ids above 0, for both this field and
     * marginViewId.
     */
    public int paddingViewId = -1;
    public int marginViewId = -1;
    public final ResourceHelper resourceHelper = ResourceHelper.INSTANCE;
    public final SoundPlayer soundPlayer = SoundPlayer.INSTANCE;

    public BasePanel(Activity context) {
        super(context);
    }

    @Override
    public void onEvent(PanelEvent panelEvent) {
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // inflateLayout sets the panel clickable, and this setting is turned off again once the
        // panel leaves the window.
        setClickable(false);
    }

    public void setPanelListener(PanelActions panelActions) {
        this.panelListener = panelActions;
    }

    public void playClickSound() {
        SoundPlayer.INSTANCE.playSound(R.raw.button_click);
    }

    public void inflateLayout(Activity context) {
        // Passing this panel as the root adds the inflated views to it, so contentView is the
        // panel itself, not the layout's top view.
        View inflate = ViewGroup.inflate(context, this.layoutId, this);
        this.contentView = inflate;
        // A clickable panel takes the touches itself, so taps do not reach the views under it.
        setClickable(true);
        // A layout without a backBtn view simply gets no back-button listener.
        ImageButton imageButton = findViewById(R.id.backBtn);
        if (imageButton != null) {
            imageButton.setOnClickListener(new ControlClickListener(this));
        }
        // Bottom padding and margin are set to 0 only when no ad is shown; with ads on, the
        // layout's values stay as they are.
        if (!GameSettings.INSTANCE.shouldShowAds()) {
            int i = this.paddingViewId;
            if (i > 0) {
                View findViewById = findViewById(i);
                if (findViewById != null) {
                    findViewById.setPadding(findViewById.getPaddingLeft(), findViewById.getPaddingTop(), findViewById.getPaddingRight(), 0);
                }
            }
            int i2 = this.marginViewId;
            if (i2 > 0) {
                View findViewById2 = findViewById(i2);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) findViewById2.getLayoutParams();
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, 0);
                findViewById2.setLayoutParams(marginLayoutParams);
            }
        }
    }
}
