// Stand-in for dotLottie's StateMachineObserver (com.dotlottie.dlplayer, not served): told of a state machine's moves.
package com.dotlottie.dlplayer

interface StateMachineObserver {
    fun onStateEntered(enteringState: String)

    fun onStateExit(leavingState: String)

    fun onTransition(previousState: String, newState: String)
}
