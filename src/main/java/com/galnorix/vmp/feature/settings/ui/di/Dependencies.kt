package com.galnorix.vmp.feature.settings.ui.di

import com.galnorix.vmp.common.appinfo.api.AppInfo
import com.galnorix.vmp.common.appinfo.di.AppInfoComponent
import com.galnorix.vmp.common.appinfo.di.AppInfoComponentHolder
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.system.battery.BatteryOptimizationManager
import com.galnorix.vmp.common.system.di.FileSystemComponent
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.di.SystemComponent
import com.galnorix.vmp.common.system.di.SystemComponentHolder
import com.galnorix.vmp.common.system.di.UiModeComponent
import com.galnorix.vmp.common.system.di.UiModeComponentHolder
import com.galnorix.vmp.common.system.locale.AppLocaleManager
import com.galnorix.vmp.common.system.resources.DataStoreProvider
import com.galnorix.vmp.common.system.uimode.UiModeProvider
import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManager
import com.galnorix.vmp.feature.main.proxy.ui.di.ProxyDIComponent
import com.galnorix.vmp.feature.main.proxy.ui.di.ProxyDIComponentHolder
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponent
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.general.integration.ui.facade.GeneralSignOutDialogFacade
import com.galnorix.vmp.vk.integration.api.usecase.users.GetCurrentVkUserUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponent
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder

/**
 * Представляет внешние зависимости, необходимые для модуля ui фичи настроек
 */
internal interface Dependencies {

    /** Предоставляет доступ к созданию [androidx.datastore.core.DataStore] для хранения данных */
    val dataStoreProvider: DataStoreProvider
        get() = FileSystemComponentHolder.instance.component.dataStoreProvider

    /** Предоставляет доступ к общей информации о приложении */
    val appInfo: AppInfo
        get() = AppInfoComponentHolder.instance.component.appInfo

    /** Позволяет получить данные текущего пользователя */
    val currentVkUserUseCase: GetCurrentVkUserUseCase
        get() = VkIntegrationDIComponentHolder.instance.component.currentVkUser

    /** Предоставляет доступ роутеру для навигации между экранами на верхнем уровне */
    val globalRouter: GlobalRouter
        get() = RoutingComponentHolder.router

    /** Позволяет открыть диалог выхода из аккаунтов */
    val generalSignOutDialogFacade: GeneralSignOutDialogFacade
        get() = GeneralIntegrationUiComponentHolder.instance.component.signOutDialogFacade

    /** Предоставляет доступ к менеджеру прокси */
    val proxyManager: ProxyManager
        get() = ProxyDIComponentHolder.instance.component.proxyManager

    /** Предоставляет доступ к менеджеру смены языков */
    val appLocaleManager: AppLocaleManager
        get() = SystemComponentHolder.instance.component.appLocaleManager

    /** Позволяет управлять оптимизацией батареи */
    val batteryOptimizationManager: BatteryOptimizationManager
        get() = SystemComponentHolder.instance.component.batteryOptimizationManager

    /** Позволяет узнать/изменить текущую тему приложения */
    val uiModeProvider: UiModeProvider
        get() = UiModeComponentHolder.instance.component.uiModeProvider

    /** Предоставляет доступ к менеджеру передачи результата между экранами */
    val resultsHandler: ResultsHandler
        get() = RoutingComponentHolder.getResultsHandler()

    /** Реализация [Dependencies], запрашивающая зависимости у холдеров */
    class Impl : Dependencies
}
