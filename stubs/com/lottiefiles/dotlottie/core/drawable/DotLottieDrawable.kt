// Stand-in for the dotLottie player's DotLottieDrawable (not served): only the state count that its state-machine observer reads.
package com.lottiefiles.dotlottie.core.drawable

class DotLottieDrawable {

    companion object {
        /** How many states the drawable's state machine has entered. */
        var stateCount = 0
    }
}
