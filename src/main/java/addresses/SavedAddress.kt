/*
 * A saved address in the form the list shows it. HOME and WORK are empty placeholders that fill
 * the home and work slots until real ones exist.
 */
package addresses

import app.session2.ImmutableStringArgs
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place

data class SavedAddress(
    val favoriteUuid: String,
    val favoriteAttribute: Place.FavoriteAttribute?,
    val name: ImmutableStringArgs,
    val streetAddress: String,
    val porch: Int?,
    val comment: String?,
    val icon: Int
) {
    // True for the empty home/work placeholders
    val isHomeOrWork: Boolean get() = this == HOME || this == WORK

    /**
     * Every field is listed explicitly under a short Address label.
     */
    override fun toString(): String =
        "Address(favoriteUuid=$favoriteUuid, favoriteAttribute=$favoriteAttribute, name=$name, " +
            "streetAddress=$streetAddress, porch=$porch, comment=$comment, icon=$icon)"

    companion object {
        /**
         * The placeholders use fixed marker uuids with an empty name and street. Equality with
         * them therefore needs every field to match, which a real saved address normally will not.
         */
        val HOME = SavedAddress(
            "HOME_EMPTY",
            Place.FavoriteAttribute.Home,
            ImmutableStringArgs.EMPTY,
            "",
            null,
            null,
            R.drawable.ic_home
        )
        val WORK = SavedAddress(
            "WORK_EMPTY",
            Place.FavoriteAttribute.Work,
            ImmutableStringArgs.EMPTY,
            "",
            null,
            null,
            R.drawable.ic_work
        )
    }
}
