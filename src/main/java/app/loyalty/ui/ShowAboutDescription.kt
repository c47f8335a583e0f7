/*
 * Action holding one Options value; equal options give equal actions.
 */
package app.loyalty.ui

import app.compose.shapes.Options

data class ShowAboutDescription(val options: Options) : LoyaltyAction()
