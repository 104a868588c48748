package common;

import app.events.PanelEvent;

/**
 * The screen in front, told of billing and ad events.
 */
public interface PanelListener {
    void onScreenStateChanged(PanelEvent event);
}
