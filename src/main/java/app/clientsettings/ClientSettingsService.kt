package app.clientsettings

import ua.com.soltetec.models.settings.ClientSettings

/**
 * Client feature flags of the signed-in user, which the root component registers as a service.
 */
interface ClientSettingsService {
    /**
     * Asks the server for the settings and hands them to callback; a failed request hands over
     * the stored ones.
     */
    fun fetchClientSettings(callback: (ClientSettings) -> Unit)
}
