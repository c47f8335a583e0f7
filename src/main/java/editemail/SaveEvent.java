package editemail;

/**
 * Edit email action for saving. Every SaveEvent equals every other, so the hash is one constant.
 */
public final class SaveEvent extends EditEmailAction {
    public static final SaveEvent INSTANCE = new SaveEvent();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof SaveEvent;
    }

    @Override
    public final int hashCode() {
        return 228251455;
    }

    @Override
    public final String toString() {
        return "Save";
    }
}
