/*
 * One trip place with name, address, help-text string resource, favorite flag and a payload
 * string.
 */
package app.tripdetails

import androidx.annotation.StringRes
import app.session2.ImmutableStringArgs

data class PlaceViewModel(
    val name: ImmutableStringArgs,
    val address: String,
    @StringRes val helpTextResId: Int,
    val isFavorite: Boolean,
    val payload: String
)
