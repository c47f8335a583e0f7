/*
 * Stateless OrderAction singleton with no fields, so equality by type, a constant hash code and a
 * fixed printed name are its whole behaviour.
 */
package app.tripdetails;

public final class SaveOrderToTemplateAction extends OrderAction {
    public static final SaveOrderToTemplateAction INSTANCE = new SaveOrderToTemplateAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof SaveOrderToTemplateAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1249819753;
    }

    @Override
    public final String toString() {
        return "SaveOrderToTemplate";
    }
}
