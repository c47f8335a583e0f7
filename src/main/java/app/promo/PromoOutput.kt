package app.promo

/**
 * Equality stays generated and compares both fields; only hash and text are overridden.
 */
data class PromoOutput(
    val purchaseErrorCode: Int?,
    val isPurchaseSuccess: Boolean
) {
    // Hash and text list the success flag before the error code
    override fun hashCode(): Int =
        isPurchaseSuccess.hashCode() * 31 + (purchaseErrorCode?.hashCode() ?: 0)

    override fun toString(): String =
        "Out(isPurchaseSuccess=$isPurchaseSuccess, purchaseErrorCode=$purchaseErrorCode)"
}
