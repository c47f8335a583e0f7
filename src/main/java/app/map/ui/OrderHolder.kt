package app.map.ui

import app.map.ui2.MapListener

/**
 * The chat location view as the listener of its map: camera moves report the new location to it.
 */
class OrderHolder(@JvmField val chatLocationView: ChatLocationView) : MapListener
