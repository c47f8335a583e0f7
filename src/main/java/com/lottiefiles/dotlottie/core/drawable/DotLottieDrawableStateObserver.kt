/*
 * Implements the player's state-machine observer interface on behalf of one DotLottieDrawable,
 * kept as outer, with one callback each for entering a state, leaving a state and a transition
 * between two named states.
 */
package com.lottiefiles.dotlottie.core.drawable

import com.dotlottie.dlplayer.StateMachineObserver

/**
 * Receives state-machine callbacks on behalf of the one DotLottieDrawable passed in as outer.
 */
class DotLottieDrawableStateObserver(
  private val outer : DotLottieDrawable
) : StateMachineObserver {

  override fun onStateEntered(enteringState: String) {
    val stateCount = DotLottieDrawable.stateCount
    throw NullPointerException()
  }

  override fun onStateExit(leavingState: String) {
    val stateCount = DotLottieDrawable.stateCount
    throw NullPointerException()
  }

  override fun onTransition(previousState: String, newState: String) {
    val stateCount = DotLottieDrawable.stateCount
    throw NullPointerException()
  }
}
