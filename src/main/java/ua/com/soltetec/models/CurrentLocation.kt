package ua.com.soltetec.models

import app.map2.LatLon

/**
 * Компактные данные о текущей геолокации пользователя.
 *
 * Модель хранит:
 * - текущие координаты пользователя;
 * - текущий режим доступа к геолокации;
 * - признак того, что разрешения уже запрашивались.
 */
data class CurrentLocation(
    // Текущие координаты пользователя.
    val location: LatLon = LatLon(0.0, 0.0),
    // Актуальное состояние доступа к геолокации.
    val state: State = State.DISABLE,
    // Запрашивались ли уже разрешения на геолокацию.
    val permissionsAsked: Boolean = false,
) {

    // Вспомогательный флаг: системные разрешения выданы (независимо от точности).
    val permissionsGranted = (state == State.COARSE || state == State.FINE)

    // Вспомогательный флаг: получение геолокации включено.
    val enabled = state != State.DISABLE

    /**
     * Возможные состояния доступа к геолокации.
     */
    enum class State {
        /**
         * Only COARSE and FINE count as granted, yet PERMISSION_DENIED still counts as enabled,
         * because enabled only excludes DISABLE.
         */
        DISABLE, PERMISSION_DENIED, COARSE, FINE
    }

    companion object {
        /**
         * Проверяет, совпадает ли текущая геолокация с позицией центра карты:
         * расстояние между ними не больше 20.0.
         *
         * @param mapCenter Центр карты (может быть null)
         * @param currentLocation Координаты пользователя (может быть null)
         * @return true если обе точки заданы и расстояние не больше 20.0, иначе false
         */
        fun theSameWithMapLocation(mapCenter: LatLon?, currentLocation: LatLon?): Boolean {
            // A missing point on either side means no match, so callers get false instead of an
            // error.
            if (mapCenter == null || currentLocation == null) return false
            val distance = mapCenter.distanceTo(currentLocation)
            // The bound is inclusive: a distance of exactly 20.0 still matches.
            return distance <= 20.0
        }
    }
}
