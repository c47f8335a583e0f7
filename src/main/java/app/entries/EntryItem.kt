package app.entries

/**
 * A row of an entry list, holding its entry.
 */
data class EntryItem(val entry: Any)
