/*
 * Runs the proxy selection screen: it loads the endpoint list from ProxyManager, mirrors it as
 * ItemProxyUi rows and publishes them through uiState as Content states. Endpoints and rows are
 * paired by id, so onCreate must fill both lists before a click can find its endpoint. When the
 * view is built, the currently set proxy is marked and its reachability is checked. A click on the
 * selected proxy unsets it. A click on any other proxy clears every row's description and unsets
 * the proxy, then checks the clicked one and sets it only if it answers. The two Job fields let a
 * new click cancel the previous click flow and the initial check.
 */
package com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.copyToList
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.vmp.common.config.data.main.ProxyConfig
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.style.SpanResource
import com.galnorix.vmp.common.resources.span.utils.translatedStringToTextResource
import com.galnorix.vmp.common.ui.R as CommonUiR
import com.galnorix.vmp.feature.main.proxy.ui.R
import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManager
import com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.model.ItemProxyUi
import com.galnorix.vmp.feature.main.proxy.ui.utils.proxycheker.ProxyChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class ProxyConfigViewModel(private val proxyManager: ProxyManager) : MvvmViewModel() {

    /**
     * Starts as Idle, which isProxyEnabledOnUi reads as disabled until the first Content is
     * emitted.
     */
    private val mutableUiState =
        MutableStateFlow<ProxyConfigScreenState>(ProxyConfigScreenState.Idle)
    val uiState: StateFlow<ProxyConfigScreenState> = mutableUiState.asStateFlow()

    /**
     * Kept so the next click can cancel an unfinished check-and-select flow.
     */
    private var proxyClickJob: Job? = null
    /**
     * Holds the initial check of the current proxy, which a click cancels so its result cannot
     * overwrite the click's status text.
     */
    private var viewJob: Job? = null

    // Список всех проксей
    private val endpoints = mutableListOf<ProxyConfig.Endpoint>()

    // список элементов юи
    private val items = mutableListOf<ItemProxyUi>()

    private val proxyChecker = ProxyChecker()

    /**
     * Matches on id, not itemId, and returns null while items is still empty.
     */
    private fun findItemByEndpoint(endpoint: ProxyConfig.Endpoint): ItemProxyUi? {
        return items.firstOrNull { it.id == endpoint.id }
    }

    /**
     * Проверяем состояние прокси, отображаем результат в списке и возвращаем состояние прокси
     */
    private suspend fun checkProxyItemAndUpdateUi(item: ItemProxyUi): ProxyChecker.Status {
        // An item with no matching endpoint is reported as Unavailable without a network check,
        // and its row text is left unchanged.
        val endpoint = findEndpointForItem(item)
            ?: return ProxyChecker.Status.Unavailable
        // Suspends until the checker returns Available, which carries a ping, or Unavailable.
        val proxyStatus = proxyChecker.checkProxyAddress(endpoint.host, endpoint.port,)
        when (proxyStatus) {
            is ProxyChecker.Status.Available -> {
                // For example, a ping of 42 is placed into the proxy_ping_available format and
                // shown in the success color.
                val description = createItemDescription(
                    TextResource.ofResourceFormat(
                        R.string.proxy_ping_available,
                        listOf(TextResource.ofText(proxyStatus.ping.toString()))
                    ),
                    ColorResource.ofColorRes(CommonUiR.color.color_success)
                )
                updateItemDescription(item, description)
            }

            is ProxyChecker.Status.Unavailable -> {
                val description = createItemDescription(
                    TextResource.ofResId(R.string.proxy_unavailable),
                    ColorResource.ofColorRes(CommonUiR.color.color_error)
                )
                updateItemDescription(item, description)
            }
        }
        return proxyStatus
    }

    private fun createItemDescription(text: TextResource, color: ColorResource): SpannableStringResource {
        return  SpannableStringResource.of(
            text,
            listOf(
                SpannableStringResource.SpanData(
                    SpanResource.colorSpan(color)
                )
            )
        )
    }

    // найти сущность прокси по элементу в списке
    private fun findEndpointForItem(item: ItemProxyUi): ProxyConfig.Endpoint? {
        // Returns null before onCreate has filled endpoints, so clicks made then end without any
        // effect.
        return endpoints.firstOrNull { it.id == item.id }
    }

    /**
     * Разобраться с выбранной проксей
     *
     * параметры:
     * - endpoint - выбранная проксь
     */
    private fun handleNewProxySelected(
        endpoint: ProxyConfig.Endpoint?,
    ) {
        // Each call starts its own coroutine, so callers continue without waiting for setProxy to
        // finish.
        viewModelScope.launch {
            proxyManager.setProxy(endpoint)
        }
    }

    private fun updateItemDescription(item: ItemProxyUi, description: SpannableStringResource?) {
        // Rebuilds the list with only the row whose itemId matches replaced, then writes the
        // result back into items.
        items.map {
            if (it.itemId == item.itemId) {
                it.copy(description = description)
            } else it
        }.replaceAllWith(items)
        // Keeps the current enabled flag and emits again so the screen sees the new description.
        updateUiState(isProxyEnabledOnUi(uiState))
    }

    private fun updateUiState(enabled: Boolean) {
        viewModelScope.launch {
            // Emitted from a coroutine, so the state reflects items as they are when the coroutine
            // runs.
            mutableUiState.emit(ProxyConfigScreenState.Content(enabled, items.copyToList()))
        }
    }

    /**
     * Idle counts as disabled. Content carries its own flag, which only updateView sets from the
     * proxy state.
     */
    private fun isProxyEnabledOnUi(stateFlow: StateFlow<ProxyConfigScreenState>): Boolean {
        return stateFlow.value.let {
            when (it) {
                is ProxyConfigScreenState.Idle -> false
                is ProxyConfigScreenState.Content -> {
                    it.enabled
                }
            }
        }
    }

    fun onCreate() {
        viewModelScope.launch {

            // The endpoint list comes from the config and is put into endpoints before the view is
            // built.
            val proxies = proxyManager.getProxyList()

            // Fills endpoints before updateView, which builds the rows from them.
            proxies.replaceAllWith(endpoints)
            updateView()
        }
    }

    private fun updateView() {
        viewModelScope.launch {
            // Reads the current proxy once. Null means no proxy is set, and that disables the
            // screen flag.
            val proxyState = proxyManager.observeProxy().first()
            val proxies = endpoints.map { ItemProxyUi(it.id, it.name.translatedStringToTextResource(), null) }

            proxies.replaceAllWith(items)

            updateUiState(proxyState != null)

            // выбранный прокси -> проверка -> ui
            viewJob = launch {
                // With no proxy set, no row is marked or checked.
                if (proxyState == null) return@launch
                val itemSelectedProxy = findItemByEndpoint(proxyState) ?: return@launch
                // Shows the "current" text first, which the check result then replaces.
                updateItemDescription(itemSelectedProxy, SpannableStringResource.ofTextResource(TextResource.ofResId(R.string.proxy_current)))
                checkProxyItemAndUpdateUi(itemSelectedProxy)
            }
        }
    }

    /**
     * Обработка нажатия на элемент списка (прокси)
     *
     * Здесь происходит проверка и подключение / отключение прокси на сервисе
     *
     * Параметры:
     * [item] нажатый элемент списка
     */
    fun onProxyItemClick(item: ItemProxyUi) {
        // Cancelling both jobs keeps a stale check from drawing over the new click's status.
        proxyClickJob?.cancel()
        viewJob?.cancel()
        proxyClickJob = viewModelScope.launch {
            val targetEndpoint = findEndpointForItem(item) ?: return@launch
            // Compares the stored proxy with the endpoint by equality, so clicking the active
            // proxy toggles it off.
            val isProxySelected = proxyManager.observeProxy().first() == targetEndpoint
            val actionText = when (isProxySelected) {
                true -> {
                    // This clears the selected row and unsets the proxy. The return ends the
                    // coroutine, so no check runs.
                    updateItemDescription(item, null)
                    handleNewProxySelected(null)
                    return@launch
                }

                false -> SpannableStringResource.ofTextResource(TextResource.ofResId(R.string.proxy_checking))
            }


            // Clears all rows so that only the clicked proxy shows a status.
            items.map {
                it.copy(description = null)
            }.replaceAllWith(items)
            updateUiState(isProxyEnabledOnUi(uiState))
            // The proxy is unset before the check, so the old proxy is no longer selected while
            // the new one is tested.
            handleNewProxySelected(
                endpoint = null
            )
            updateItemDescription(item, actionText)



            // If the result is Available, the row shows the green ping and the target is set. If
            // it is Unavailable, the red text stays and the proxy remains unset.
            val proxyStatus = checkProxyItemAndUpdateUi(item)
            when (proxyStatus) {
                // если прокси доступен, оповещаем об этом подключенный сервис
                is ProxyChecker.Status.Available ->
                    handleNewProxySelected(
                        endpoint = targetEndpoint
                    )
                // если недоступен, то ничего не делаем, краснота рисуется.
                is ProxyChecker.Status.Unavailable -> Unit
            }
        }
    }
}
