/*
 * Updates call configurations with false, then, after suspending the caller for six seconds, with
 * true.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import kotlinx.coroutines.delay

private suspend fun updateCallConfigurationsAfterDelay() {
    ZSIQAVCallHelper.updateConfigurations(null, null, false)
    delay(6000L) // Wait for 6 seconds
    ZSIQAVCallHelper.updateConfigurations(null, null, true)
}
