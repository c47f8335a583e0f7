package a9;

/** String building helper for the generated toString methods. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends the value and the suffix to the builder and returns the text. */
    public static String appendWithSuffix(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
