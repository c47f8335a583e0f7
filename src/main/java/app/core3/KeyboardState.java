/*
 * Immutable value for the soft keyboard: whether it is open, its height and its orientation, with
 * value-based equality, hashing and text form. The only constructor gives the closed state with
 * zero height and zero orientation.
 */
package app.core3;

import util.StringUtils;

public final class KeyboardState {
    public final boolean isOpen;
    public final int height;
    public final int orientation;

    public KeyboardState() {
        this.isOpen = false;
        this.height = 0;
        this.orientation = 0;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("KeyboardState(isOpen=").append(this.isOpen).append(", height=").append(this.height)
                .append(", orientation="), this.orientation, ")");
    }

    @Override
    public final int hashCode() {
        // The fields are combined as (hash(isOpen)*31 + height)*31 + orientation. For the default
        // state that is (1237*31 + 0)*31 + 0 = 1188757.
        int result = Boolean.hashCode(this.isOpen) * 31;
        int combined = (result + Integer.hashCode(this.height)) * 31;
        return Integer.hashCode(this.orientation) + combined;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardState)) {
            return false;
        }
        KeyboardState keyboardState = (KeyboardState) other;
        return (this.isOpen == keyboardState.isOpen)
        && (this.height == keyboardState.height)
        && (this.orientation == keyboardState.orientation);
    }
}
