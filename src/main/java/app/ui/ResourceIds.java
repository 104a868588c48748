package app.ui;

public final class ResourceIds {
    /**
     * Holds a single resource id in an array: the extraHeight attribute that LevelsItem reads. Debian's
     * aapt numbers attributes under type 0x7f01, so the id comes from R.
     */
    public static final int[] ids = {hai.lior.mazeme.R.attr.extraHeight};
}
