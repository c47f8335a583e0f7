/*
 * Function object that creates a fresh ChatFragment.MessageScrollDataHelper on each call.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

private object ChatFragmentMessageScrollDataHelperFactory : () -> ChatFragment.MessageScrollDataHelper {
    override fun invoke(): ChatFragment.MessageScrollDataHelper = ChatFragment.MessageScrollDataHelper()
}
