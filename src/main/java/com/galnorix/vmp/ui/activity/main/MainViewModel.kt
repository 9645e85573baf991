package com.galnorix.vmp.ui.activity.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import defpackage.AppComponent
import defpackage.CloseableViewModel
import defpackage.DefaultBlockFactory
import defpackage.DefaultConfigFactory
import defpackage.GlobalRouter
import defpackage.LocalMediaProvider
import defpackage.NoOpProvider
import defpackage.PlayerContentManager
import defpackage.PlaylistSource
import defpackage.ProxyConfig
import defpackage.ProxyRepository
import defpackage.RendererSource
import defpackage.ResultCallbackScope
import defpackage.ResultCallbackScopeDelegate
import defpackage.ResultsHandler
import defpackage.SecondarySource
import defpackage.ServiceLocator
import defpackage.ServiceRegistry
import defpackage.SignOutDialogFacade
import defpackage.TaskRegistry
import defpackage.UserProfile
import defpackage.UserRepository
import defpackage.VkAccountManager
import defpackage.cacheFirst
import defpackage.launchCatching
import defpackage.onComplete
import defpackage.onError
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
    private val getUserUseCase: UserRepository,
    private val vkAccountManager: VkAccountManager,
    private val playerContentManager: PlayerContentManager,
    private val proxyManager: ProxyRepository,
    private val localMediaProvider: LocalMediaProvider,
    private val localDownloadManager: PlaylistSource,
    private val resultsHandler: ResultsHandler,
    private val signOutDialogFacade: SignOutDialogFacade,
) : CloseableViewModel(), ResultCallbackScope {
    private val componentScope = ResultCallbackScopeDelegate(resultsHandler)

    /**
     * Holds a placeholder until loadUserProfile emits.
     */
    private val _userProfile = MutableStateFlow(UserProfile("", ""))
    val userProfile = _userProfile.asStateFlow()

    private val _isProxyConnected = MutableStateFlow(false)
    val isProxyConnected = _isProxyConnected.asStateFlow()

    /**
     * Buffered so intents sent before or during handling queue up; receiveAsFlow hands each intent
     * to exactly one collector.
     */
    private val intentChannel = Channel<MainScreenIntent>(Channel.BUFFERED)
    private val intentFlow: Flow<MainScreenIntent> = intentChannel.receiveAsFlow()

    /**
     * The three children run concurrently in viewModelScope and are cancelled with it.
     */
    init {
        loadUserProfile()
        viewModelScope.launch {
            launch {
                intentFlow.collect { handleIntent(it) }
            }
            launch {
                localMediaProvider.syncLocalMedia()
            }
            launch {
                proxyManager.endpoint.collectLatest { handleProxyState(it) }
            }
        }
    }

    override fun  setResultCallbacks(resultCallbacks: (Any?) -> Unit) =
        componentScope.setResultCallbacks(resultCallbacks)

    override fun  bindLifecycle(lifecycleOwner: LifecycleOwner) =
        componentScope.bindLifecycle(lifecycleOwner)

    private fun handleIntent(
        intent: MainScreenIntent,
    ) = when (intent) {
        is MainScreenIntent.Logout -> {
            // Passing this as the ResultCallbackScope routes the dialog's results through
            // componentScope.
            signOutDialogFacade.show(scope = this)
        }
    }

    /**
     * The player is released before downloads are cleared; navigation is chained after the
     * launched block.
     */
    private fun handleLogout() {
        viewModelScope.launchCatching {
            playerContentManager.release()
            localDownloadManager.clearDownloads()
        }.onError { printStackTrace() }.onComplete { globalRouter.navigateTo(NoOpProvider) }
    }

    /**
     * Connected means only that an endpoint is present; null maps to false.
     */
    private fun handleProxyState(state: ProxyConfig.Endpoint?) {
        viewModelScope.launch {
            _isProxyConnected.emit(state != null)
        }
    }

    /**
     * Each call starts another collector that lives until viewModelScope is cancelled, so after
     * several calls one Unauthorized state runs handleLogout once per collector.
     */
    fun handleVkSessionState() {
        viewModelScope.launch {
            vkAccountManager.state.collectLatest {
                if (it is VkAccountManager.State.Unauthorized) {
                    handleLogout()
                }
            }
        }
    }

    /**
     * Every emitted user replaces the profile, e.g. firstName "Ann" and lastName "Lee" give the
     * name "Ann Lee". On failure the stack trace is printed and the last profile stays.
     */
    private fun loadUserProfile() {
        viewModelScope.launchCatching {
            vkAccountManager.getAccessToken()
                .let { getUserUseCase.getUser(it) }
                .cacheFirst()
                .onEach { _userProfile.emit(UserProfile("${it.firstName} ${it.lastName}", it.avatarUrl)) }
                .collect()
        }.onError { printStackTrace() }
    }

    fun refreshVkSession() = handleVkSessionState()

    /**
     * send suspends when the buffer is full, so it runs in its own coroutine instead of blocking
     * the caller.
     */
    fun sendIntent(intent: MainScreenIntent) = viewModelScope.launch {
        intentChannel.send(intent)
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * Each call looks up the dependencies again and returns an unchecked cast to T.
         */
        override fun <T : CloseableViewModel> create(modelClass: Class<T>): T {
            val router: GlobalRouter =
                ServiceLocator.globalRouter()
            val getUserUseCase: UserRepository =
                TaskRegistry.component.get().userRepository()
            val vkAccountManager: VkAccountManager =
                RendererSource.component.get().vkAccountManager()
            val localMediaProvider: LocalMediaProvider =
                (ServiceRegistry.component.get() as AppComponent).localMediaProvider()
            val localDownloadManager: PlaylistSource =
                (ServiceRegistry.component.get() as AppComponent).playlistSource()
            val playerContentManager: PlayerContentManager =
                DefaultConfigFactory.component.get().playerContentManager()
            val proxyManager: ProxyRepository =
                DefaultBlockFactory.component.get().proxyRepository()
            val resultsHandler =
                ServiceLocator.resultsHandler()
            val signOutDialogFacade: SignOutDialogFacade =
                SecondarySource.component.get()
                    .signOutDialogFacade()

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
