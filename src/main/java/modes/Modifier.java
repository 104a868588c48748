package modes;

/**
 * Game modes; the names are stored in preferences, the database and intent extras.
 */
public enum Modifier {
    CLASSIC,
    ENEMIES,
    DARK,
    PORTALS,
    TRAPS,
    MAX_MOVES,
    TIME_LIMIT,
    CUSTOM,
    BOT
}
