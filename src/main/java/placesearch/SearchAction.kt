package placesearch

/**
 * What the place-search view asks of its component; SearchViewResult carries it with its data.
 */
enum class SearchAction {
    BACK,
    TRY_AGAIN,
    INPUT_SEARCH_TEXT,
    SELECT_PLACE,
    GO_TO_MAP,
    RETAKE_SEARCH_RESULT,
}
