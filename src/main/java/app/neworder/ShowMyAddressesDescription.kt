package app.neworder

import app.compose.shapes.Options

/**
 * Represents an action to show the description of the user's addresses.
 *
 * @property options The [Options] of the description.
 */
data class ShowMyAddressesDescription(val options: Options) : NewOrderAction()
