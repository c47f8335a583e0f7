/*
 * Defines line joint styles for the map model; ROUND is the only one.
 */
package com.ua.soltetec.services.map.model

enum class JointType {
    ROUND
}
