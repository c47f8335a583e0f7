package ua.com.soltetec.models

import ua.com.soltetec.models.places.Place

data class Search(
    val search: List<Place>,
    val nearby: List<Place>,
    val favorites: List<Place>,
    val dataSource: GeoSource,
) {

    companion object {
        /**
         * All three lists are empty; the source defaults to SOLTETEC.
         */
        val EMPTY = Search(listOf(), listOf(), listOf(), GeoSource.SOLTETEC)
    }
}
