package util;

/**
 * String building for the toString methods of data classes.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends value, then suffix, to builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
