/*
 * Returns the Message.DisplayName that getInstance gives for the given name.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal fun chatFragmentHandleConnectedToBannerVisibility1121(name: String) =
    Message.DisplayName.getInstance(
        name
    )
