/*
 * Builds one object per get() call from whatever the single provider yields, with kind choosing
 * the type. Kinds 2 and 3 both produce a Preferences DataStore through createDataStore. Kind 2
 * uses the PRIMARY corruption fallback with ComponentFactory(context, 0), and every other kind
 * reaching that method uses SECONDARY with ComponentFactory(context, 1). Nothing is cached here,
 * so each get() returns a new instance.
 */
package app.session

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

import binding.BindingFactory
import components.ComponentProvider
import firestore.FirebaseAppWrapper
import inject.InstanceProvider
import settings.ContextSettings
import settings.StoredSettings

class ProviderFactory(
    val provider: InstanceProvider<*>, val kind: Int
) : BindingFactory {

    fun createDataStore(): DataStore<Preferences> {
        // Only kind 2 is matched here; kind 3 and any other value fall through to the SECONDARY
        // setup below.
        when (kind) {
            2 -> {
                var context = provider.get() as Context
                // When the file cannot be read as Preferences, ReplaceFileCorruptionHandler
                // replaces its contents with the fallback's value instead of failing the read.
                var create = PreferenceDataStoreFactory.create(
                    corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallbacks.PRIMARY),
                    produceFile = ComponentFactory(context, 0)
                ) ?: throw NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method"
                )
                return create
            }
        }
        var context = provider.get() as Context
        var create = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallbacks.SECONDARY),
            produceFile = ComponentFactory(context, 1)
        ) ?: throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )
        return create
    }

    override fun get(): Any? {
        return when (kind) {
            0 -> provider.get().let { SessionEventReporter(it as ComponentProvider) }
            1 -> provider.get().let { AppClickableTextUpdate.fromApp(it as FirebaseAppWrapper) }
            2 -> createDataStore()
            3 -> createDataStore()
            4 -> {
                val context = provider.get() as Context
                PhoneLeadingIconContent(context)
            }
            5 -> {
                val context = provider.get() as Context
                ContextSettings(context)
            }
            else -> {
                // Covers kind 6 and any unlisted kind. The provider must yield a DataStore of
                // Preferences, since this generic cast is unchecked.
                val dataStore = provider.get()
                StoredSettings(dataStore as DataStore<Preferences>)
            }
        }
    }
}
