/*
 * Shows the upload size exceeded dialog, passing false as its only argument.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

private fun ChatFragment.showSizeExceededDialog() {
    showFileUploadSizeExceededDialog(false)
}
