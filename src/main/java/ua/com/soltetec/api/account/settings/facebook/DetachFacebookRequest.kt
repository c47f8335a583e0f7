/*
 * Unlinks Facebook with a DELETE to the same path used for attaching, taking no input and yielding
 * Unit.
 */
package ua.com.soltetec.api.account.settings.facebook

import androidx.compose.runtime.internal.StabilityInferred
import ua.com.soltetec.api.base.ApiRequestDelete

@StabilityInferred(parameters = 1)
class DetachFacebookRequest :
    ApiRequestDelete<Unit, Unit, Unit>(
        "api/client/account/profile/facebook",
        Unit::class
    ) {

    /**
     * A fresh empty map each call, so no query parameters are added.
     */
    override fun getQueryParameters(input: Unit): Map<String, String> {
        return HashMap<String, String>()
    }
}
