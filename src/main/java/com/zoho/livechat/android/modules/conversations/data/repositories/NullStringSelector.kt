/*
 * Maps a pair to its second string and ignores the first value.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

private object NullStringSelector : (Pair<Any?, String>) -> CharSequence {
    override fun invoke(pair: Pair<Any?, String>): CharSequence = pair.second
}
