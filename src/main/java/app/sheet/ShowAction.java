/*
 * SheetAction singleton printed as Show. Any two ShowAction objects are equal and share one
 * constant hashCode, the same pattern as DismissAction.
 */
package app.sheet;

public final class ShowAction extends SheetAction {
    public static final ShowAction instance = new ShowAction();

    @Override public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof ShowAction) {
            return true;
        } else {
            return false;
        }
    }
    @Override public int hashCode() {
        return 697794710;
    }
    @Override public String toString() {
        return "Show";
    }
}
