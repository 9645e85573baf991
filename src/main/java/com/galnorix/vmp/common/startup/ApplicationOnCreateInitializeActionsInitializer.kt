/*
 * Runs each registered startup action with the Application, in registration order. An exception
 * from one action propagates and skips the remaining actions.
 */
package com.galnorix.vmp.common.startup

import android.app.Application

/**
 * Класс для инициализации на событие онКриейта аппы
 */
class ApplicationOnCreateInitializeActionsInitializer {

    fun invokeActions(application: Application) {
        val actions: List<AppOnCreateInitializeAction> =
            ApplicationOnCreateInitializeActionsCollector.getActions()
        actions.forEach { action ->
            action.action(application)
        }
    }
}
