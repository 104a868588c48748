package controls;

/**
 * Controller types as stored in the "ct" preference: "SWIPE" is 1 (the default), "CLICK" (arrow
 * buttons) is 2.
 */
public final class ControllerTypes {
    public static final int SWIPE = 1;
    public static final int CLICK = 2;

    private ControllerTypes() {
    }

    /** The type code of a stored name; an unknown name is SWIPE. */
    public static int valueOf(String name) {
        return "CLICK".equals(name) ? CLICK : SWIPE;
    }

    /** The stored name of a type code. */
    public static String nameOf(int type) {
        return type == CLICK ? "CLICK" : "SWIPE";
    }
}
