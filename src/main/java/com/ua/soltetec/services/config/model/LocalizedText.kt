package com.ua.soltetec.services.config.model

data class LocalizedText(val message: Map<String, String>?) {
    fun getLocalizedText(languageCode: String): String? {
        // A null map yields null.
        return message?.let {
            // An absent language falls back to the first value; an empty map yields null.
            message[languageCode] ?: message.values.firstOrNull()
        }
    }
}
