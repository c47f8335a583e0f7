/*
 * Driver wait event carrying nothing, offered as a shared INSTANCE; all OnClickChatToDriver
 * objects are equal by type, hash to one constant and print as their class name.
 */
package driverwait;

public final class OnClickChatToDriver extends DriverWaitEvent {
    public static final OnClickChatToDriver INSTANCE = new OnClickChatToDriver();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickChatToDriver)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1847106409;
    }

    @Override
    public final String toString() {
        return "OnClickChatToDriver";
    }
}
