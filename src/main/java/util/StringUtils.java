package util;

/**
 * String building for the toString() of small value classes: each method appends the value and
 * the closing text to the builder and returns the whole string.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    public static String appendBoolean(StringBuilder builder, boolean value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    public static String appendInt(StringBuilder builder, int value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    public static String appendClosing(StringBuilder builder, Object value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    public static String buildWithBoolean(StringBuilder builder, boolean value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    public static String buildWithInt(StringBuilder builder, int value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    /**
     * The three parts joined, as in prefix + value + suffix.
     */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
