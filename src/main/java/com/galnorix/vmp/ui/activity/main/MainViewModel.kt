/*
 * Drives the main screen: it loads the current VK user's name and photo into a state flow, reports
 * whether a proxy endpoint is set, runs the local media migration, and handles screen intents that
 * arrive through a buffered channel. Once handleVkSessionState has been called, an UnLogged
 * session state clears the player queue, cancels downloads and then navigates to the start screen.
 * Sign-out dialog results come back through componentScope, which must be attached to a lifecycle.
 * Factory builds the view model from dependencies held in the various component holders.
 */
package com.galnorix.vmp.ui.activity.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.doFinally
import com.galnorix.core.utils.coroutines.launch as launchCatching
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.cache.strategy.successResultOrEmpty
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScopeDelegate
import com.galnorix.vmp.common.navigation.router.result.ResultScope
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.config.data.main.ProxyConfig
import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManager
import com.galnorix.vmp.feature.main.proxy.ui.di.ProxyDIComponentHolder
import com.galnorix.vmp.general.integration.ui.di.GeneralIntegrationUiComponentHolder
import com.galnorix.vmp.general.integration.ui.facade.GeneralSignOutDialogFacade as SignOutDialogFacade
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.di.LocalMediaComponentHolder
import com.galnorix.vmp.local.media.manager.LocalDownloadManager
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.ui.navigation.StartScreenDirection
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.api.usecase.users.GetCurrentVkUserUseCase
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.model.VkUser
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainViewModel(
    private val globalRouter: GlobalRouter,
    private val getUserUseCase: GetCurrentVkUserUseCase,
    private val vkAccountManager: VkAccountManager,
    private val playerContentManager: PlayerContentManager,
    private val proxyManager: ProxyManager,
    private val localMediaProvider: LocalMediaProvider,
    private val localDownloadManager: LocalDownloadManager,
    private val resultsHandler: ResultsHandler,
    private val signOutDialogFacade: SignOutDialogFacade,
) : MvvmViewModel(), ResultCallbackScope {
    /**
     * The two overrides below forward to this delegate, so the result callbacks registered here
     * are handled by resultsHandler.
     */
    private val componentScope = ResultCallbackScopeDelegate(resultsHandler)

    /**
     * Holds empty name and photo strings until loadUserProfile emits a loaded user.
     */
    private val _userProfile = MutableStateFlow(UserProfileState("", ""))
    val userProfile = _userProfile.asStateFlow()

    private val _isProxyConnected = MutableStateFlow(false)
    val isProxyConnected = _isProxyConnected.asStateFlow()

    /**
     * A buffered channel lets sendIntent's send usually return without suspending, and
     * receiveAsFlow hands each intent to only one collector, the one launched in init.
     */
    private val intentChannel = Channel<MainScreenIntent>(Channel.BUFFERED)
    private val intentFlow: Flow<MainScreenIntent> = intentChannel.receiveAsFlow()

    /**
     * The three child coroutines run side by side, so a slow migration does not hold up intent
     * handling or proxy observation.
     */
    init {
        loadUserProfile()
        viewModelScope.launch {
            launch {
                intentFlow.collect { handleIntent(it) }
            }
            launch {
                localMediaProvider.migrate()
            }
            launch {
                proxyManager.observeProxy().collectLatest { handleProxyState(it) }
            }
        }
    }

    override fun applyResultCallbacks(resultCallbacks: ResultScope.() -> Unit) =
        componentScope.applyResultCallbacks(resultCallbacks)

    override fun attachToLifecycle(lifecycleOwner: LifecycleOwner) =
        componentScope.attachToLifecycle(lifecycleOwner)

    private fun handleIntent(
        intent: MainScreenIntent,
    ) = when (intent) {
        is MainScreenIntent.OnSignOutClick -> {
            // The dialog gets this view model as its result callback scope, so its results are
            // routed through componentScope.
            signOutDialogFacade.showSignOutDialog(resultCallbackScope = this)
        }
    }

    /**
     * If clearQueue throws, cancelAllDownloads is skipped and the error is printed, but doFinally
     * still navigates to the start screen whether cleanup succeeded or failed.
     */
    private fun handleLogout() {
        viewModelScope.launchCatching {
            playerContentManager.clearQueue()
            localDownloadManager.cancelAllDownloads()
        }.onError { printStackTrace() }
            .doFinally { globalRouter.navigateTo(StartScreenDirection) }
    }

    /**
     * A null endpoint means no proxy, so null emits false and any endpoint emits true; the emit
     * runs in its own coroutine, so a newer state arriving through collectLatest does not cancel
     * it.
     */
    private fun handleProxyState(state: ProxyConfig.Endpoint?) {
        viewModelScope.launch {
            _isProxyConnected.emit(state != null)
        }
    }

    /**
     * Each call starts a new collector that lives until viewModelScope ends, and collectLatest
     * drops the handling of an older state once a newer one arrives.
     */
    fun handleVkSessionState() {
        viewModelScope.launch {
            vkAccountManager.sessionState.collectLatest {
                if (it is VkAccountManager.SessionState.UnLogged) {
                    handleLogout()
                }
            }
        }
    }

    /**
     * The cast fails for any user that is not VkUser.Extended, and that error reaches onError. For
     * a first name "Ann" and a last name "Lee", the shown name becomes "Ann Lee".
     */
    private fun loadUserProfile() {
        viewModelScope.launchCatching {
            getUserUseCase()
                .successResultOrEmpty()
                .onEach { it as VkUser.Extended; _userProfile.emit(UserProfileState("${it.firstName} ${it.lastName}", it.photo200)) }
                .collect()
        }.onError { printStackTrace() }
    }

    /**
     * Starts another session collector, exactly as handleVkSessionState does.
     */
    fun refreshVkSession() = handleVkSessionState()

    /**
     * Returns the Job of the coroutine that sends the intent.
     */
    fun sendIntent(intent: MainScreenIntent) = viewModelScope.launch {
        intentChannel.send(intent)
    }

    /**
     * modelClass is never checked: create always builds a MainViewModel and casts it to T without
     * a check.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val router: GlobalRouter =
                RoutingComponentHolder.router
            val getUserUseCase: GetCurrentVkUserUseCase =
                VkIntegrationDIComponentHolder.instance.component.currentVkUser
            val vkAccountManager: VkAccountManager =
                VkAccountManagerComponentHolder.component.accountManager
            val localMediaProvider: LocalMediaProvider =
                LocalMediaComponentHolder.component.mediaProvider
            val localDownloadManager: LocalDownloadManager =
                LocalMediaComponentHolder.component.downloadManager
            val playerContentManager: PlayerContentManager =
                CommonPlayerComponentHolder.component.playerContentManager
            val proxyManager: ProxyManager =
                ProxyDIComponentHolder.instance.component.proxyManager
            val resultsHandler =
                RoutingComponentHolder.getResultsHandler()
            val signOutDialogFacade: SignOutDialogFacade =
                GeneralIntegrationUiComponentHolder.instance.component
                    .signOutDialogFacade

            // The arguments follow the constructor's parameter order.
            return MainViewModel(
                router,
                getUserUseCase,
                vkAccountManager,
                playerContentManager,
                proxyManager,
                localMediaProvider,
                localDownloadManager,
                resultsHandler,
                signOutDialogFacade,
            ) as T
        }
    }
}
