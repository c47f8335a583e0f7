package app.clientsettings

import ua.com.soltetec.models.settings.ClientSettings

/**
 * The client's feature settings from the server (year statistics, loyalty program).
 */
interface ClientSettingsService {
    /**
     * Requests the settings and hands them to [callback]; when the request fails, the settings of
     * the last successful request are handed instead, if there are any.
     */
    fun fetchClientSettings(callback: (ClientSettings) -> Unit)
}
