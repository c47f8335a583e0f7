package app.session

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys of the session data store.
 */
object PreferenceKeys {
    /** The one stored value, written by PreferenceWriter and read back by MappingCollector. */
    val VALUE = stringPreferencesKey("value")
}
