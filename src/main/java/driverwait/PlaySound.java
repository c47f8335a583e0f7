/*
 * Driver wait effect with no data, used through the shared INSTANCE; equality rests on the class
 * alone, hashCode is fixed and toString returns PlaySound.
 */
package driverwait;

public final class PlaySound extends DriverWaitEffect {
    public static final PlaySound INSTANCE = new PlaySound();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaySound)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1025163682;
    }

    @Override
    public final String toString() {
        return "PlaySound";
    }
}
