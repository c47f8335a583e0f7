package push

import ze.PushPayload

/**
 * Receives every push that the Google or Huawei push service gets.
 */
interface PushMessageListener {
    fun onMessage(remoteMessage: PushPayload)
}
