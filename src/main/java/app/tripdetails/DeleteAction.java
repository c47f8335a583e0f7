/*
 * Stateless OrderAction singleton; since it carries no fields, equality by type and a constant
 * hash code fully describe its identity.
 */
package app.tripdetails;

public final class DeleteAction extends OrderAction {
    public static final DeleteAction INSTANCE = new DeleteAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof DeleteAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -609962200;
    }

    @Override
    public final String toString() {
        return "Delete";
    }
}
