/*
 * Callbacks that panels and their listeners invoke on the panel owner for each user choice.
 */
package app.panels;

public interface PanelActions {
    void onApproveHint();
    void onClose();
    void onMenu();
    void onRegenerate();
    void onReset();
    void onNextLevel();
    void onControlsChanged();
}
