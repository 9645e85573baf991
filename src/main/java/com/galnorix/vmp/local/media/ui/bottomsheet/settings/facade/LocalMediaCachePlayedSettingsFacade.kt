package com.galnorix.vmp.local.media.ui.bottomsheet.settings.facade

/**
 * Фасад, управляющий диалогом для выбора настройки
 * "Кэширование воспроизведенного контента"
 */
interface LocalMediaCachePlayedSettingsFacade {

    /**
     * Открытие диалогового окна настроек в зависимости от текущей настройки
     */
    fun openSettings()
}
