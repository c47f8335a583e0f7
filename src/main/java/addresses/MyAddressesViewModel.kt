/*
 * Immutable screen state: a loading flag plus the addresses to show. fromList builds this state
 * from a loaded list and makes sure a Home entry and a Work entry are always present.
 */
package addresses

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.toImmutableList as toReadOnlyList
import kotlinx.collections.immutable.persistentListOf
import ua.com.soltetec.models.places.Place

public data class MyAddressesViewModel(
    val loading: Boolean = false,
    val addresses: ReadOnlyList<SavedAddress> = persistentListOf()
) {
    override fun toString(): String = "ViewModel(loading=$loading, addresses=$addresses)"

    companion object {
        fun fromList(
            list: ArrayList<SavedAddress>,
            loading: Boolean
        ): MyAddressesViewModel = MyAddressesViewModel(
            loading,
            (list.toMutableList().apply {
                // The input is copied, and missing slots are appended at the end in Home, then
                // Work order. For example, a list holding only a Work address becomes [that
                // address, HOME].
                if (this.find { it.favoriteAttribute == Place.FavoriteAttribute.Home } == null)
                    add(SavedAddress.HOME)
                if (this.find { it.favoriteAttribute == Place.FavoriteAttribute.Work } == null)
                    add(SavedAddress.WORK)
            } ?: listOf(SavedAddress.HOME, SavedAddress.WORK)).toReadOnlyList()
        )

    }
}
