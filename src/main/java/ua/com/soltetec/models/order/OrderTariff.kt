/*
 * Pairs a tariff identifier with its display name; the companion holds the known identifier
 * strings that the tariff field can be compared against.
 */
package ua.com.soltetec.models.order

data class OrderTariff(
        val tariff: String = "",
        val tariffName: String = "",
) {

    companion object {
        /** Тарифы */
        const val STANDARD_TARIFF_ID = "STANDARD"
        const val COMFORT_TARIFF_ID = "COMFORT"
        const val BUSINESS_TARIFF_ID = "BUSINESS"
        /**
         * The stored value is "ECONOM", not the constant's spelled-out name.
         */
        const val ECONOMY_TARIFF_ID = "ECONOM"
        const val EXPRESS_TARIFF_ID = "EXPRESS"
        const val CHILD_TARIFF_ID = "CHILD"

        const val MOTO_TARIFF_ID = "MOTO"
        const val WAGON_TARIFF_ID = "WAGON"
        const val ECO_TARIFF_ID = "ECO"
        const val LOW_COST_TARIFF_ID = "LOWCOST"
        const val MINIVAN_TARIFF_ID = "MINIVAN"
        const val MINIBUS_TARIFF_ID = "MINIBUS"
        const val BOAT_TARIFF_ID = "BOAT"

        // spec fields
        const val DRIVER_TARIFF_ID = "DRIVER"
        /**
         * Listed apart from the regular tariffs above.
         */
        const val VOLUNTEER_TARIFF_ID = "VOLUNTEER"

    }
}
