package app.clientsettings

import app.mvi.Channel2
import app.mvi.ExecutableAction
import java.util.Date
import ua.com.soltetec.models.settings.ClientSettings

/**
 * Fetches the settings with [asyncGetSettings] and keeps the last ones in the persisted channel
 * [chanClientSettings], stamped with the time of the request.
 */
class ClientSettingsServiceImpl(
    private val asyncGetSettings: ExecutableAction<Unit, ClientSettings>,
    private val chanClientSettings: Channel2<ClientSettings>
) : ClientSettingsService {

    override fun fetchClientSettings(callback: (ClientSettings) -> Unit) {
        asyncGetSettings.execute(Unit) { error, settings ->
            if (error == null && settings != null) {
                val loaded = settings.copy(lastUpdateDate = Date())
                chanClientSettings.update { loaded }
                callback(loaded)
            } else if (chanClientSettings.value.lastUpdateDate != null) {
                callback(chanClientSettings.value)
            }
        }
    }

    /**
     * Hands [listener] the current settings and each later change, and requests fresh ones.
     */
    fun subscribe(listener: (ClientSettings) -> Unit) {
        chanClientSettings.addListener { value, _ -> listener(value as ClientSettings) }
        listener(chanClientSettings.value)
        fetchClientSettings {}
    }
}
