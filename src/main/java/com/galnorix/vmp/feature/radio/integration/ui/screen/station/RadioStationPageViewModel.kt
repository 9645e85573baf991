/*
 * Drives the radio station page. setScreenParams must be called first: it stores the params that
 * every later step reads, then starts collecting the repository's cache-first stream for that
 * station. Each Success is kept in stationPage and mapped to a Content state. A RemoteError shows
 * the Error state only while nothing has loaded yet; otherwise it shows a message. Clicks look up
 * the domain channel by key in the last stored page and hand it to the click handler.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.station

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler
import com.galnorix.vmp.feature.radio.integration.ui.screen.mapper.RadioChannelToUiMapper
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository
import com.galnorix.vmp.feature.radio.intergration.model.RadioStationPage
import com.galnorix.vmp.feature.radio.intergration.model.toKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class RadioStationPageViewModel(
    private val channelItemClickHandler: ChannelItemClickHandler,
    private val radioRepository: RadioRepository,
) : MvvmViewModel() {

    /**
     * Starts as Loading with an empty title; the real title only appears once sendLoadingState
     * runs after setScreenParams.
     */
    private val mutableUiState = MutableStateFlow<RadioStationPageState>(RadioStationPageState.Loading(""))
    val uiState: StateFlow<RadioStationPageState> = mutableUiState.asStateFlow()

    /** Параметры экрана. */
    private lateinit var screenParams: RadioStationPageFragment.Params

    /** Текущие данные */
    private var stationPage: RadioStationPage? = null
    /**
     * Holds the current load so that a repeated setScreenParams cancels it before starting
     * another.
     */
    private var loadJob: Job? = null

    /**
     * A RemoteError leaves any content from an earlier Success on screen and only reports the
     * failure as a message.
     */
    private fun handleFetchResult(fetchResult: CacheFirstFetchResult<RadioStationPage>) {
        when (fetchResult) {
            is CacheFirstFetchResult.Success -> {
                stationPage = fetchResult.result
                sendContentUiState(fetchResult.result)
            }
            is CacheFirstFetchResult.RemoteError -> {
                if (stationPage == null) {
                    sendErrorUiState(fetchResult.error)
                } else {
                    routingProvider.router.showMessage(TextResource.of(R.string.remote_error))
                }
            }
        }
    }

    /** Отправляем в [mutableUiState] контент с текущими данными. */
    private fun sendContentUiState(loadedPage: RadioStationPage) {
        // Rows follow the order of the page's channel list, each one mapped by
        // RadioChannelToUiMapper.toUi.
        val content = RadioStationPageState.Content(
            title = loadedPage.station.title,
            items = loadedPage.channelList.map(RadioChannelToUiMapper::toUi)
        )
        // The state is built immediately but emitted from a new coroutine in viewModelScope, so it
        // reaches uiState asynchronously.
        viewModelScope.launch {
            mutableUiState.emit(content)
        }
    }

    /** Отправляем в [mutableUiState] экран с ошибкой. */
    private fun sendErrorUiState(error: Throwable) {
        val errorState = RadioStationPageState.Error(error)
        viewModelScope.launch {
            mutableUiState.emit(errorState)
        }
    }

    /** Отправляем в [mutableUiState] экран загрузки. */
    private fun sendLoadingState() {
        viewModelScope.launch {
            // During a reload this keeps the title already shown by Content; on first load or
            // after Error it falls back to the title from screenParams.
            val loading = RadioStationPageState.Loading((uiState.value as? RadioStationPageState.Content)?.title ?: screenParams.stationTitle)
            mutableUiState.emit(loading)
        }
    }

    /** Получить параметры от фрагмента и получить страничку. */
    fun setScreenParams(params: RadioStationPageFragment.Params) {
        // Must be assigned before loadPage, because screenParams is lateinit and both loadPage and
        // sendLoadingState read it.
        this.screenParams = params
        loadPage()
    }

    /** Начинает загрузку данных для экрана. */
    private fun loadPage() {
        loadJob?.cancel()
        loadJob = viewModelScope.coroutineUnit {
            sendLoadingState()
            // collect() with no action just drains the stream, leaving all handling to onEach; it
            // suspends for as long as the repository keeps emitting.
            radioRepository
                .observeStationPage(screenParams.stationId)
                .onEach(::handleFetchResult)
                .collect()
        }.onError {
            // Here the receiver is the Throwable. Unlike a RemoteError, an exception escaping the
            // stream always replaces the screen with Error, even when a page was already shown.
            printStackTrace()
            sendErrorUiState(this)
        }
    }

    /** Отдаем в плейлист новый список, а нажатый канал отдаем на воспроизведение. */
    fun onItemClickWithList(uiItem: RadioChannelItemUi) {
        // Nothing happens before a page has loaded, or when no channel's toKey() equals the row's
        // uiId. With duplicate keys, find takes the first match. The whole list is passed so the
        // handler gets the playlist together with the chosen channel.
        val channelList = stationPage?.channelList ?: return
        val channel = channelList.find {
            it.toKey() == uiItem.uiId
        } ?: return
        channelItemClickHandler.playChannels(channel, channelList)
    }

    /** Передаем нажатый канал обработчику для открытия его деталей. */
    fun onItemClick(uiItem: RadioChannelItemUi) {
        // Uses the same lookup as onItemClickWithList, but only the matched channel goes to the
        // handler.
        val channelList = stationPage?.channelList ?: return
        val channel = channelList.find {
            it.toKey() == uiItem.uiId
        } ?: return
        channelItemClickHandler.openChannelDetails(channel)
    }
}
