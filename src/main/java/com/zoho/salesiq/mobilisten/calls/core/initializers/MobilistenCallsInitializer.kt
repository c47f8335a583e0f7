/*
 * Loads the calls implementation class by reflection and, when it implements MobilistenContract,
 * hands a new instance from its no-argument constructor to the caller's success callback.
 */
package com.zoho.salesiq.mobilisten.calls.core.initializers

import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces.MobilistenInitializerResult

object MobilistenCallsInitializer {
    internal fun initialize(contractImplResult: MobilistenInitializerResult<MobilistenContract>) {
        runCatching {
            val mobilistenClassPath = MobilistenContract::class.java
            val callsImpl = Class.forName("com.zoho.salesiq.mobilisten.calls.impl.MobilistenCallsContractImpl")
            // If the class exists but does not implement the contract, neither callback fires. A
            // missing class, a failing constructor or an exception thrown inside onSuccess is
            // passed to onFailure.
            if (mobilistenClassPath.isAssignableFrom(callsImpl)) {
                val mobilistenContract = callsImpl.getConstructor().newInstance()
                contractImplResult.onSuccess(mobilistenContract as MobilistenContract)
            }
            callsImpl
        }.onFailure {
            contractImplResult.onFailure(it)
        }
    }
}
