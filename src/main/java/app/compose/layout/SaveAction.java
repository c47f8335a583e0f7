/*
 * Singleton TextFieldAction labelled Save. equals holds for any SaveAction and hashCode is
 * constant, so instances are interchangeable with INSTANCE.
 */
package app.compose.layout;

public final class SaveAction extends TextFieldAction {
    public static final SaveAction INSTANCE = new SaveAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 351319703;
    }

    @Override
    public final String toString() {
        return "Save";
    }
}
