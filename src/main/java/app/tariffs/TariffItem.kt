/*
 * Holds one tariff together with its row's selection and expansion state.
 */
package app.tariffs

import ua.com.soltetec.models.Tariff

data class TariffItem(val tariff: Tariff, val selected: Boolean, val expanded: Boolean)
