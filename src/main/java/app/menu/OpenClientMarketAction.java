/*
 * Field-less menu action printed as "OpenClientMarket". Any two instances compare equal through
 * the class check and share a single fixed hash code.
 */
package app.menu;

public final class OpenClientMarketAction extends MenuAction {

    public static final OpenClientMarketAction instance = new OpenClientMarketAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenClientMarketAction)) return false;
        final OpenClientMarketAction it = (OpenClientMarketAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 391803475;
    }

    @Override
    public String toString() {
        return "OpenClientMarket";
    }

}
