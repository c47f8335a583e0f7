/*
 * Runs the optional form-complete callback, and a null callback does nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

private suspend fun ChatViewModel.sendContextMessageOnComplete(onFormComplete: (() -> Unit)?) {
    onFormComplete?.invoke()
}
