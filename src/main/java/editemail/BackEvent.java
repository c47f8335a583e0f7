package editemail;

/**
 * Edit email action for going back. All BackEvent instances are equal, so the hash is one
 * constant.
 */
public final class BackEvent extends EditEmailAction {
    public static final BackEvent INSTANCE = new BackEvent();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof BackEvent;
    }

    @Override
    public final int hashCode() {
        return 227744425;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}
