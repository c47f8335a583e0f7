/*
 * Action carrying the index of a selected list item. Two instances are equal exactly when their
 * indexes match, so they compare and hash by value.
 */
package app.dialog;

public final class AlertItemSelected extends SelectAlertAction {
    public final int index;

    public AlertItemSelected(int index) {
        this.index = index;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertItemSelected)) {
            return false;
        }
        return this.index == ((AlertItemSelected) obj).index;
    }

    /**
     * Equal indexes give equal hashes, which keeps this consistent with equals.
     */
    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    public String toString() {
        return "ItemSelected(index=" + this.index + ")";
    }
}
