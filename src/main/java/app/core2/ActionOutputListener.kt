package app.core2

/** Receives the token of a finished social sign-in. */
interface ActionOutputListener {
    fun emit(token: ProfileToken)
}
