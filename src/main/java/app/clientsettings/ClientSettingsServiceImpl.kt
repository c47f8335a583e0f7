/*
 * Runs the settings request and, on success, stamps the result with the current date, stores it in
 * channel and passes it on; on failure it passes on what channel already holds.
 */
package app.clientsettings

import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import ua.com.soltetec.models.settings.ClientSettings
import java.util.Date

/**
 * Fetches the settings with request and keeps the last ones, stamped with their date, in channel.
 */
class ClientSettingsServiceImpl(
    private val request: ExecutableAction<Unit, ClientSettings>,
    private val channel: ChanViewAction<ClientSettings>
) : ClientSettingsService {

    override fun fetchClientSettings(callback: (ClientSettings) -> Unit) {
        request.execute(Unit) { _: ErrorResponse?, settings: ClientSettings? ->
            if (settings == null) {
                // The error argument is ignored; only a null settings value picks this path.
                callback(channel.value)
            } else {
                val loaded = settings.copy(lastUpdateDate = Date())
                channel.update { loaded }
                callback(loaded)
            }
        }
    }
}
