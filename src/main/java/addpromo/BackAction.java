/*
 * Singleton back action for the add-promo flow; equality is by type, so every BackAction equals
 * instance.
 */
package addpromo;

public final class BackAction extends AddPromoAction {
    public static final BackAction instance = new BackAction();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof BackAction;
    }

    @Override
    public int hashCode() {
        // Fixed value, consistent with the type-only equals.
        return 1112487134;
    }

    @Override
    public String toString() {
        return "Back";
    }
}
