package ua.com.soltetec.models

import language.ILanguageSetting

/**
 * Every field has a default, so Settings() turns notifications, sounds, location and lock-screen
 * orders on and follows the system theme.
 */
data class Settings(
    /**
    Бегунок - Отображение фиксированной нотификации на экране
     */
    val fixedNotification: Boolean = true,

    /**
    Бегунок - Звуки и вибрация
     */
    val soundsAndVibration: Boolean = true,

    /**
    Бегунок - Передавать местоположение
     */
    val showLocation: Boolean = true,

    /**
    Язык отображения интерфейса меню приложения
     */
    @q7.b("language")
    private val _language: Language? = null,

    /**
     * Тема приложения
     */
    val darkTheme: Boolean = false,

    /**
     * Синхронизировать с системной
     */
    val systemTheme: Boolean = true,

    /**
    Не показывать подсказки Температура в салоне - Вместимость салона в % при:
    В режиме расширенного добавления забронированной поездки
    В режиме расширенного добавления приоритетной/забронированной поездки
     */
    val neverShowProposalAddTips: Boolean = false,

    /**
     * Больший класс авто скрыт подпись-подсказка
     */
    val newerShowClassIsGreater: Boolean = false,

    /**
      Бегунок - Уведомления БЛОКИРОВКИ ЭКРАНА при наличии активных заказов
     */
    val showActiveOrdersOnLockScreen: Boolean = true

) {
    // Falls back to the system language if available, otherwise to the first supported one
    val language: Language
    get() =
        if (_language != null) _language
        else
            if (Language.SYSTEM in ILanguageSetting.allLanguages)
                /**
                 * A stored choice always wins. Otherwise SYSTEM is used only when allLanguages
                 * lists it, or else the first listed language, which throws if the list is empty.
                 */
                Language.SYSTEM
            else ILanguageSetting.allLanguages.first()
}
