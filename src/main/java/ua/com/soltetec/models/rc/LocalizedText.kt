package ua.com.soltetec.models.rc

data class LocalizedText(
    val message: Map<String, String>?
) {
    /**
     * Returns null when message is null. A missing key falls back to the first entry. An empty
     * map yields null.
     */
    fun getLocalizedText(languageCode: String) : String? =
        message?.let{ it.get(languageCode) ?: message.entries.firstOrNull()?.value }
}
