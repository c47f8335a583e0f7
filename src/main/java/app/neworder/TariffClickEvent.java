/*
 * Data-free NewOrderAction for the tariff click, shared as INSTANCE.
 */
package app.neworder;

public final class TariffClickEvent extends NewOrderAction {
    public static final TariffClickEvent INSTANCE = new TariffClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Matches by type, so a new instance still equals INSTANCE.
        return this == obj || (obj instanceof TariffClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -430106570;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickTariff";
    }
}
