package bots;

/**
 * Bot type codes: 1 DIRECT, 2 TREMAUX, 3 RECURSIVE, 4 NONE (no bot). The names travel in the BOT
 * intent extra and in analytics.
 */
public final class ModeMapper {
    private static final String[] NAMES = {"DIRECT", "TREMAUX", "RECURSIVE", "NONE"};

    private ModeMapper() {
    }

    /** The code of a bot name; null or an unknown name is 4 (no bot). */
    public static int parseBotType(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        return 4;
    }

    /** The name of a bot code; an unknown code is "NONE". */
    public static String botTypeName(int botType) {
        return botType >= 1 && botType <= NAMES.length ? NAMES[botType - 1] : "NONE";
    }

    /** 0-based position of a bot code: 0 DIRECT, 1 TREMAUX, 2 RECURSIVE. */
    public static int ordinal(int botType) {
        return botType - 1;
    }

    /** Walker index of a bot code, as MazeLevel picks the walker. */
    public static int toWalkerIndex(int botType) {
        return botType - 1;
    }

    /** Speed index of a bot code, as ModeRenderer scales the step time. */
    public static int toSpeedIndex(int botType) {
        return botType - 1;
    }
}
