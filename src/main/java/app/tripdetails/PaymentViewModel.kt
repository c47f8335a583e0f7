/*
 * Payment method to display: an optional drawable icon id and a name.
 */
package app.tripdetails

import androidx.annotation.DrawableRes
import app.session2.ImmutableStringArgs

data class PaymentViewModel(
    @DrawableRes val iconId: Int?,
    val name: ImmutableStringArgs
)
