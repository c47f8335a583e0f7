/*
 * Holds a lambda that returns CallsRepository.getInstance() whenever it is invoked.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal val callsRepositoryProvider = { CallsRepository.getInstance() }
