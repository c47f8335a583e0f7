/*
 * Holds the search text and city, plus flags for updating the text, selecting it and closing the
 * keyboard.
 */
package placesearch

data class SearchState(
    val searchText: String,
    val city: String,
    val updateText: Boolean,
    val needToSelectText: Boolean,
    val closeKeyboard: Boolean
)
