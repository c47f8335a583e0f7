package ua.com.soltetec.utils.analytics.base

/**
 * Properties kept for analytics between screens; the sign-up type is set by the login screen and
 * logged as a user property.
 */
data class PropertiesForAnalytics(private val signUpType: SignUpType? = null) {
    fun getSignUpType(): SignUpType? = signUpType

    /**
     * Nested enum; the outer class has no members of its own.
     */
    enum class SignUpType {
        DEFAULT, DELAY
    }
}
