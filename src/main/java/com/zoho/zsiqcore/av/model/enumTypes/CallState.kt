/*
 * Boolean extension predicates on CallState. Each returns true only when the receiver equals its
 * one matching constant by ==, so no predicate groups several states together, such as treating
 * RECONNECTING as connected.
 */
package com.zoho.zsiqcore.av.model.enumTypes

fun CallState.isNone() = this == CallState.NONE

fun CallState.isCalling() = this == CallState.CALLING

fun CallState.isInComingCall() = this == CallState.INCOMING_CALL

fun CallState.isHold() = this == CallState.ON_HOLD

fun CallState.isRinging() = this == CallState.RINGING

fun CallState.isConnecting() = this == CallState.CONNECTING

fun CallState.isReconnecting() = this == CallState.RECONNECTING

fun CallState.isConnected() = this == CallState.CONNECTED

fun CallState.isBuys() = this == CallState.USER_BUSY

fun CallState.isNoResponse() = this == CallState.NO_RESPONSE

fun CallState.isCallFailed() = this == CallState.CALL_FAILED
