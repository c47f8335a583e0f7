// Stand-in for the Zoho SalesIQ calls SDK's ZSIQEventCompletionListener (not served): told how the visitor answered.
package com.zoho.zsiqcore.av.listeners

fun interface ZSIQEventCompletionListener<T> {
    fun onResult(result: T)
}
