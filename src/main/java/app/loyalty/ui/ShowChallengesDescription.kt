/*
 * Distinct action type holding Options, compared by those options as a data class.
 */
package app.loyalty.ui

import app.compose.shapes.Options

data class ShowChallengesDescription(val options: Options) : LoyaltyAction()
