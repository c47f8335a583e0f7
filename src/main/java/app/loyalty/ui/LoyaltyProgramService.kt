package app.loyalty.ui

import app.mvi.ErrorResponse
import ua.com.soltetec.models.User
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct

/**
 * The loyalty program's shared lists and balance, which screens read and page through; listeners
 * hear of every change.
 */
interface LoyaltyProgramService {
    val bonuses: Float
    val products: List<LoyaltyProduct>
    val challenges: List<LoyaltyChallenge>

    fun addListener(listener: LoyaltyListener)
    fun removeListener(listener: LoyaltyListener)
    fun updateBonuses(user: User)
    fun loadChallenges(isContinue: Boolean)
    fun loadHistory(isContinue: Boolean)
    fun loadMoreProducts()
    fun loadProducts(isContinue: Boolean)
    fun loadProduct(shopOrderId: String, callback: (LoyaltyProduct?, ErrorResponse?) -> Unit)
}
