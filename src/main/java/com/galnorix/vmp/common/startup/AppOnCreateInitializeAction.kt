package com.galnorix.vmp.common.startup

import android.app.Application

/**
 * Класс с [eventName] для идентификации события
 * Внутри [action] содержатся действия, которые необходимо выполнить при инициализации приложения.
 * Для получения всех экшенов, необходимо использовать [ApplicationOnCreateInitializeActionsCollector]
 */
class AppOnCreateInitializeAction(
    val eventName: String,
    val action: (Application) -> Unit
)
