/*
 * Wires the settings screen together. Impl takes a Dependencies object and forwards its members by
 * delegation. It builds a SettingsManagerImpl over the data store and exposes it as
 * settingsManager. That manager, the two screen facades and the forwarded services are passed into
 * a SettingsScreenViewModel factory. Both facades receive the same globalRouter.
 */
package com.galnorix.vmp.feature.settings.ui.di

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.feature.settings.ui.api.SettingsManagerImpl
import com.galnorix.vmp.feature.settings.ui.api.SettingsManagerInternal
import com.galnorix.vmp.feature.settings.ui.screen.SettingsScreenViewModel
import com.galnorix.vmp.feature.settings.ui.screen.facade.SettingsScreenAppUiModeFacadeImpl
import com.galnorix.vmp.feature.settings.ui.screen.facade.SettingsScreenSupportFacadeImpl

/**
 * Представляет главный модуль, предоставляя доступ к основным объектам API
 */
internal interface Module: SettingsUiComponent {

    /**
     * Because of the by delegation, getters such as globalRouter, appInfo and dataStoreProvider
     * resolve through the passed dependencies object.
     */
    class Impl(dependencies: Dependencies) : Module, Dependencies by dependencies {

        val settingsManagerInternal: SettingsManagerInternal by lazyNone{
            SettingsManagerImpl(dataStoreProvider.dataStore)
        }

        /**
         * Returns the object held by settingsManagerInternal, typed only as the public
         * SettingsManager for component consumers.
         */
        override val settingsManager by lazyNone { settingsManagerInternal }

        val supportFacade by lazyNone {
            SettingsScreenSupportFacadeImpl(globalRouter)
        }

        val appUiModeFacade by lazyNone {
            // Takes the public settingsManager, so this facade sees only the SettingsManager API.
            SettingsScreenAppUiModeFacadeImpl(globalRouter, settingsManager, uiModeProvider)
        }

        /**
         * This is a getter, so each read builds a new factory. Each ViewModel it creates still
         * receives this module's lazily held manager and facades.
         */
        override val viewModelFactory
            get() = viewModelFactory {

                initializer {
                    SettingsScreenViewModel(
                        appInfo = appInfo,
                        appLocaleManager = appLocaleManager,
                        batteryOptimizationManager = batteryOptimizationManager,
                        getCurrentVkUserUseCase = currentVkUserUseCase,
                        generalSignOutDialogFacade = generalSignOutDialogFacade,
                        proxyManager = proxyManager,
                        resultsHandler = resultsHandler,
                        settingsScreenSupportFacade = supportFacade,
                        settingsScreenAppUiModeFacade = appUiModeFacade,
                        settingsManager = settingsManager
                    )
                }

            }
    }

}
