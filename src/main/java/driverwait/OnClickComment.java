/*
 * Field-less driver wait event used through INSTANCE; equality needs only a matching class, so
 * every OnClickComment is equal, with a fixed hash and name text.
 */
package driverwait;

public final class OnClickComment extends DriverWaitEvent {
    public static final OnClickComment INSTANCE = new OnClickComment();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickComment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 805654577;
    }

    @Override
    public final String toString() {
        return "OnClickComment";
    }
}
