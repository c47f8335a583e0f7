/*
 * A sealed set of two font variants, each wrapping a path string that must not be empty.
 */
package com.zoho.zsiqcore.av.model.enumTypes

sealed class FontType {

    data class RobotMedium(val type: String) : FontType() {
        init {
            // require throws IllegalArgumentException on an empty string, so no instance can be
            // built with an empty path.
            require(type.isNotEmpty()) { "Font path cannot be empty for RobotoMedium." }
        }
    }

    data class RobotRegular(val type: String) : FontType() {
        init {
            require(type.isNotEmpty()) { "Font path cannot be empty for RobotRegular." }
        }
    }
}
