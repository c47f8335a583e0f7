/*
 * Stateless settings event with a shared INSTANCE. Any OpenMarketEvent equals any other, and the
 * fixed hash keeps hashCode consistent with that.
 */
package app.settings;

public final class OpenMarketEvent extends SettingsEvent {
    public static final OpenMarketEvent INSTANCE = new OpenMarketEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OpenMarketEvent);
    }

    @Override
    public int hashCode() {
        return 91787397;
    }

    @Override
    public String toString() {
        return "OpenMarket";
    }
}
