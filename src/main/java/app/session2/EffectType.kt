package app.session2

/**
 * Haptic feedback patterns; the vibrator helpers map each to a system effect.
 */
enum class EffectType {
    TICK, DOUBLE_CLICK, CLICK, HEAVY_CLICK
}
