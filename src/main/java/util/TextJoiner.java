package util;

/**
 * Appends a separator and a tail to a builder and returns the text.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(StringBuilder sb, String separator, String tail) {
        return sb.append(separator).append(tail).toString();
    }
}
