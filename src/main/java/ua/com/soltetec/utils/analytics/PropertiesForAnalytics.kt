package ua.com.soltetec.utils.analytics

class PropertiesForAnalytics {
    /**
     * Nested enum; the outer class has no members of its own.
     */
    enum class SignUpType {
        DEFAULT, DELAY
    }
}
