/*
 * Builds the settings screen's state and handles taps on its items. Five sources are combined: the
 * signed-in account profile, the app UI mode, the app locale, the battery optimization flag and
 * proxy availability. Every change in any of them rebuilds the whole item list through
 * SettingsCardItemsFactory and publishes it as screenState. The local flows are seeded at
 * construction and re-read in onReady. Intents either open dialogs through facades or navigate via
 * the router, and result callbacks are forwarded to a ResultCallbackScopeDelegate.
 */
package com.galnorix.vmp.feature.settings.ui.screen

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.appinfo.api.AppInfo
import com.galnorix.vmp.common.cache.strategy.successResultOrEmpty
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScopeDelegate
import com.galnorix.vmp.common.navigation.router.result.ResultScope
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.system.battery.BatteryOptimizationManager
import com.galnorix.vmp.common.system.locale.AppLocaleManager
import com.galnorix.vmp.common.ui.components.navigation.direction.BatteryOptimizationWarningBottomSheetDirection
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.utils.appLocaleToTextResource
import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManager
import com.galnorix.vmp.feature.main.proxy.ui.navigation.direction.ProxyConfigScreenDirection
import com.galnorix.vmp.feature.settings.ui.R
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager
import com.galnorix.vmp.feature.settings.ui.screen.adapter.factory.AccountProfileCardFactory
import com.galnorix.vmp.feature.settings.ui.screen.adapter.factory.SettingsCardItemsFactory
import com.galnorix.vmp.feature.settings.ui.screen.facade.SettingsScreenAppUiModeFacade
import com.galnorix.vmp.feature.settings.ui.screen.facade.SettingsScreenSupportFacade
import com.galnorix.vmp.feature.settings.ui.screen.mapper.AppUiModeToTextResourceMapper
import com.galnorix.vmp.feature.settings.ui.screen.mapper.VkUserToAccountProfileMapper
import com.galnorix.vmp.vk.integration.model.VkUser
import com.galnorix.vmp.general.integration.ui.facade.GeneralSignOutDialogFacade
import com.galnorix.vmp.local.media.ui.navigation.direction.LocalMediaSettingsBottomSheetDirection
import com.galnorix.vmp.vk.integration.api.usecase.users.GetCurrentVkUserUseCase
import com.galnorix.vmp.vk.navigation.account.VkAccountSettingsDirection
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch

/**
 * Implements ResultCallbackScope by forwarding both of its methods to resultScopeDelegate, so
 * dialogs opened from here can pass this ViewModel as their result scope.
 */
internal class SettingsScreenViewModel(
    private val appInfo: AppInfo,
    private val appLocaleManager: AppLocaleManager,
    private val batteryOptimizationManager: BatteryOptimizationManager,
    private val getCurrentVkUserUseCase: GetCurrentVkUserUseCase,
    private val generalSignOutDialogFacade: GeneralSignOutDialogFacade,
    private val proxyManager: ProxyManager,
    private val resultsHandler: ResultsHandler,
    private val settingsScreenSupportFacade: SettingsScreenSupportFacade,
    private val settingsScreenAppUiModeFacade: SettingsScreenAppUiModeFacade,
    private val settingsManager: SettingsManager
) : MvvmViewModel(), ResultCallbackScope {

    private val resultScopeDelegate = ResultCallbackScopeDelegate(resultsHandler)

    /**
     * Holds Loading until combine first emits, which needs every source, including the account and
     * UI mode flows, to have produced one value.
     */
    private val screenStateFlow = MutableStateFlow<SettingsScreenState>(SettingsScreenState.Loading)
    val screenState = screenStateFlow.asStateFlow()

    /**
     * Seeded with the current value so combine does not wait on it, then refreshed in onReady.
     */
    private val appLocaleFlow = MutableStateFlow(appLocaleManager.getLocale())
    private val batteryOptimizationIgnoredFlow = MutableStateFlow(batteryOptimizationManager.isIgnoringBatteryOptimizations)
    /**
     * Assumed true until the check launched in onReady emits the real answer.
     */
    private val proxyAvailableFlow = MutableStateFlow(true)

    /**
     * Created on first use, which is the first createContent call.
     */
    private val cardItemsFactory by lazyNone { SettingsCardItemsFactory() }

    /**
     * Collection starts at construction and lives as long as viewModelScope.
     */
    init {
        setupView()
    }

    private fun setupView() {
        viewModelScope.launch {
            // After each source has emitted once, any new value from one source rebuilds the
            // content from the latest values of all five, and collect keeps this running until the
            // scope is cancelled.
            combine(
                currentAccountProfileFlow(),
                settingsManager.observeAppUiMode(),
                appLocaleFlow,
                batteryOptimizationIgnoredFlow,
                proxyAvailableFlow
            ) { accountProfileInfo, appUiMode, locale, isBatteryOptimizationIgnored, isProxyAvailable ->
                createContent(accountProfileInfo, appUiMode, locale, isBatteryOptimizationIgnored, isProxyAvailable)
            }.onEach(::sendUiState).collect()
        }
    }

    /**
     * Re-reads locale, battery state and proxy availability on every call; because the targets are
     * StateFlows, an unchanged value triggers no rebuild. The two child coroutines keep a slow
     * proxy check from delaying the locale and battery refresh.
     */
    override fun onReady() = super.onReady().also {
        viewModelScope.launch {
            launch {
                appLocaleFlow.emit(appLocaleManager.getLocale())
                batteryOptimizationIgnoredFlow.emit(batteryOptimizationManager.isIgnoringBatteryOptimizations)
            }

            launch {
                proxyAvailableFlow.emit(proxyManager.isProxyAvailable())
            }
        }
    }

    /**
     * Maps the combined values into one Content state; appLanguage and the battery flag pass
     * through as they are, and the theme text comes from the UI mode.
     */
    private fun createContent(
        accountProfileInfo: AccountProfileCardFactory.AccountProfileInfo,
        appUiMode: SettingsManager.AppUiMode,
        appLanguage: Locale?,
        isBatteryOptimizationIgnored: Boolean?,
        isProxyAvailable: Boolean
    ) = SettingsScreenState.Content(
        items = cardItemsFactory.createItems(
            // The language item is shown only where the app language can be chosen
            appLanguageText = if (AppLocaleManager.isPerAppLocaleSupported) appLanguage.appLocaleToTextResource() else null,
            appThemeText = AppUiModeToTextResourceMapper.toTextResource(appUiMode),
            appVersion = appInfo.versionName,
            accountProfileInfo = accountProfileInfo,
            isBatteryOptimizationIgnored = isBatteryOptimizationIgnored,
            isProxyAvailable = isProxyAvailable
        )
    )

    /**
     * Maps the current user result into profile card info, with each value treated as
     * VkUser.Extended.
     */
    private fun currentAccountProfileFlow() = getCurrentVkUserUseCase()
        .successResultOrEmpty()
        .map { VkUserToAccountProfileMapper.toAccountProfileInfo(it as VkUser.Extended) }
        .onEmpty {
            // If the upstream completes without a value, a placeholder profile with id "-1" and
            // the placeholder name is emitted, so combine still receives an account value and the
            // screen can leave Loading.
            emit(
                AccountProfileCardFactory.AccountProfileInfo(
                    id = "-1",
                    name = TextResource.fromRes(R.string.account_name_placeholder),
                    displayName = null,
                    image = null
                )
            )
        }

    override fun applyResultCallbacks(resultCallbacks: ResultScope.() -> Unit) = resultScopeDelegate.applyResultCallbacks(resultCallbacks)

    override fun attachToLifecycle(lifecycleOwner: LifecycleOwner) = resultScopeDelegate.attachToLifecycle(lifecycleOwner)

    /**
     * Passes this ViewModel as the result scope, so the dialog's results arrive through
     * resultScopeDelegate.
     */
    private fun showSignOutDialog() = generalSignOutDialogFacade.showSignOutDialog(resultCallbackScope = this)

    fun handleIntent(intent: SettingsScreenIntent) {
        when (intent) {
            is SettingsScreenIntent.OnAccountProfileLogoutClick -> showSignOutDialog()
            is SettingsScreenIntent.OnSimpleValueItemClick -> handleSimpleItemClick(intent.item)
        }
    }

    /**
     * Dispatches on the uiId string, so these literals must match the ids the card factory gives
     * its items; an id not listed here is ignored.
     */
    private fun handleSimpleItemClick(item: ItemCommonContentListCardElementUi.General.Simple) {
        when (item.uiId) {
            "ui_id_item_language" -> {
                // The system per-app language screen exists only from Android 13 (TIRAMISU); on
                // older versions the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    routingProvider.router.navigateTo(SystemDirection.AppLocaleSettings())
                }
            }

            "ui_id_item_theme" -> {
                // Theme selection is delegated to the facade rather than routed here.
                settingsScreenAppUiModeFacade.showThemeScreen()
            }

            "ui_id_item_local_content" -> {
                routingProvider.router.navigateTo(LocalMediaSettingsBottomSheetDirection)
            }

            "ui_id_item_support" -> {
                // Support links are shown by the facade.
                settingsScreenSupportFacade.showSupportLinks()
            }

            "ui_id_item_about_app" -> {

            }

            "ui_id_item_account_settings" -> {
                routingProvider.router.navigateTo(VkAccountSettingsDirection)
            }

            "ui_id_item_background_work" -> {
                // Battery optimization exemptions exist only from Android 6.0 (M), so the warning
                // sheet opens only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    routingProvider.router.navigateTo(BatteryOptimizationWarningBottomSheetDirection)
                }
            }

            "ui_id_item_proxy" -> {
                // Opens the proxy configuration screen; the new availability reaches this screen
                // only through the check in onReady.
                routingProvider.router.navigateTo(ProxyConfigScreenDirection)
            }
        }
    }

    /**
     * Suspends only to emit into the StateFlow; a state equal to the current one does not reach
     * collectors again.
     */
    private suspend fun sendUiState(newState: SettingsScreenState) {
        screenStateFlow.emit(value = newState)
    }
}
