package install

import analytics.AnalyticsTracker
import app.mvi.Channel2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Sends the install referrer to analytics once the referrer service answers, and marks it sent in
 * [chanReferrerSent]; the connection is closed either way.
 */
class ReferrerListener(
    private val client: InstallReferrerClient,
    private val chanReferrerSent: Channel2<Any?>,
    private val kind: Int
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            val details = client.installReferrer
            AnalyticsTracker.logEvent(
                "install_referrer",
                AnalyticsTracker.buildBundle(
                    "referrer" to details.installReferrer,
                    "install_begin" to details.installBeginTimestampSeconds
                )
            )
            chanReferrerSent.update { true }
        }
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() = Unit
}
