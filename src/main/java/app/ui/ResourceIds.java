package app.ui;

public final class ResourceIds {
    /**
     * Holds a single raw resource id in an array. The value is tied to the generated resources of
     * this build.
     */
    public static final int[] ids = {2130903297};
}
