package app.util;

/**
 * Array constants.
 */
public abstract class ArrayConstants {

    /**
     * An empty int array constant.
     */
    public static final int[] emptyIntArray = {};
}
