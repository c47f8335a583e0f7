/*
 * Defines four named vibration effects as constants of one enum.
 */
package ua.com.soltetec.utils

/**
 * Reordering the constants changes each one's ordinal.
 */
enum class VibrationPattern { EFFECT_TICK, EFFECT_DOUBLE_CLICK, EFFECT_HEAVY_CLICK, EFFECT_CLICK }
