/*
 * A NewOrderAction carrying payment-method Options whose description is requested.
 */
package app.neworder

import app.compose.shapes.Options

data class ShowPaymentMethodsDescription(val options: Options) : NewOrderAction()
