/*
 * Suspend edit block that writes value under PreferenceKeys.VALUE, overwriting any earlier entry.
 */
package app.session

import androidx.datastore.preferences.core.MutablePreferences

class PreferenceWriter(val value: String) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(PreferenceKeys.VALUE, value)
    }

}
