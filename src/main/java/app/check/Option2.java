/*
 * A UiEvent carrying one int option. Equality and hashing use only that value, so new Option2(3)
 * equals any other Option2 built with 3.
 */
package app.check;

import a9.StringUtils;

import app.storage2.UiEvent;

public final class Option2 extends UiEvent {
    public final int option;

    public Option2(int option) {
        this.option = option;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Option2)) {
            return false;
        }
        return this.option == ((Option2) obj).option;
    }

    public final int hashCode() {
        return Integer.hashCode(this.option);
    }

    /**
     * The text starts with "Option(option=" and ends with ")".
     */
    public final String toString() {
        return StringUtils.appendWithSuffix(new StringBuilder("Option(option="), this.option, ")");
    }
}
