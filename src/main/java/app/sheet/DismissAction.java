/*
 * Shared SheetAction instance printed as Dismiss. Every DismissAction compares equal and all
 * return one fixed hashCode, which keeps equals and hashCode consistent.
 */
package app.sheet;

public final class DismissAction extends SheetAction {
    public static final DismissAction instance = new DismissAction();

    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof DismissAction) {
            return true;
        } else {
            return false;
        }
    }
    @Override public int hashCode() {
        return -35030447;
    }
    @Override public String toString() {
        return "Dismiss";
    }
}
