package ze

/**
 * A push as the Google and Huawei services hand it on: the notification part, null for a
 * data-only push, and the data keys with their string values.
 */
data class PushPayload(val notification: NotificationContent?, val data: Map<String, String>)
