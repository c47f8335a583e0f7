/*
 * Runs the optional offline-department callback, or just returns Unit without one.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal fun ChatViewModel.notifyDepartmentStatusTurnedOffline(onDepartmentStatusTurnedOffline: (() -> Unit)?): Unit =
    onDepartmentStatusTurnedOffline?.invoke() ?: Unit
