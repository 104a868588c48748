/*
 * Single callback through which panels receive `PanelEvent` notifications.
 */
package app.panels;

import app.events.PanelEvent;

public interface GameEventListener {

    void onEvent(PanelEvent panelEvent);

}
