package app.events;

/**
 * Events that the billing and ad code send to the screen in front, which hands them to its open panel.
 */
public enum PanelEvent {
    CONNECTED,
    ITEMS_LIST,
    CONSUMED_ITEM,
    PERSISTENT_ITEM,
    REWARD_AD_LOADED
}
