package app.mvi

import kotlin.reflect.KClass

/**
 * Loads the stored value of a persisted channel.
 */
interface Serializer {
    /**
     * The value stored under key as an instance of cls, or null when none is stored.
     */
    fun load(key: String, cls: KClass<*>): Any?
}
