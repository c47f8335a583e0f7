package app.neworder

import app.compose.shapes.Options

/**
 * New order action that carries the Options for a tariff description.
 */
data class ShowTariffDescription(
    val options: Options,
) : NewOrderAction()
