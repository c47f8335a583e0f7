/*
 * Holds shared constant function, runnable and consumer instances, each selected by a type code,
 * plus two argument checks that throw instead of returning a value.
 */
package app.core.util;

import app.map.BitmapDescriptorFactoryWrapper;

import rpc.Functions;

public abstract class Preconditions {
    public static final Functions IDENTITY_FUNCTION = new Functions(13);
    public static final ExecutorPurgeTask EMPTY_RUNNABLE = new ExecutorPurgeTask(0);
    public static final BitmapDescriptorFactoryWrapper CHECK_FUNCTION = new BitmapDescriptorFactoryWrapper(11);
    public static final ErrorLoggingConsumer EMPTY_CONSUMER = new ErrorLoggingConsumer(0);
    public static final ErrorLoggingConsumer ERROR_CONSUMER = new ErrorLoggingConsumer(3);
    public static final BitmapDescriptorFactoryWrapper TO_STRING_FUNCTION = new BitmapDescriptorFactoryWrapper(13);

    /**
     * A null obj throws NullPointerException carrying str as its message.
     */
    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Zero counts as invalid too: requirePositive(0, "count") throws with the message "count > 0
     * required but it was 0".
     */
    public static void requirePositive(int value, String message) {
        if (value <= 0) {
            throw new IllegalArgumentException(message + " > 0 required but it was " + value);
        }
    }

}
