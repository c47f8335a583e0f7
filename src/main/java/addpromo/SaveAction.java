/*
 * Singleton save action for the add-promo flow; equality is by type, so every SaveAction equals
 * instance.
 */
package addpromo;

public final class SaveAction extends AddPromoAction {
    public static final SaveAction instance = new SaveAction();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof SaveAction;
    }

    @Override
    public int hashCode() {
        // Fixed value, consistent with the type-only equals.
        return 1112994164;
    }

    @Override
    public String toString() {
        return "Save";
    }
}
