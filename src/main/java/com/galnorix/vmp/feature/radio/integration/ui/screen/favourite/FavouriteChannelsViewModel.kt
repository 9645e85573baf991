/*
 * Builds the favourite radio channels screen by watching the stored favourites and resolving each
 * one, either through a remote fetch or against the observed custom channels. It then orders the
 * results and publishes Loading, Empty, Content or Error through a state flow. The resolved
 * channels are also kept in a shared mutable list, which click intents search by key, so clicks
 * only find a channel after a load has emitted. Refresh restarts the whole pipeline and cancels
 * the collection job held from the previous run.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.favourite

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.reorderBy
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler
import com.galnorix.vmp.feature.radio.integration.ui.screen.mapper.RadioChannelToUiMapper
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioFavouriteChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import com.galnorix.vmp.feature.radio.intergration.model.RadioFavouriteChannelInfo
import com.galnorix.vmp.feature.radio.intergration.model.toKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

internal class FavouriteChannelsViewModel(
    private val channelItemClickHandler: ChannelItemClickHandler,
    private val customChannelsRepository: RadioCustomChannelsRepository,
    private val favouriteChannelsRepository: RadioFavouriteChannelsRepository,
    private val radioRepository: RadioRepository
) : MvvmViewModel() {

    /**
     * Loading is only the initial value; Refresh does not reset it, so the previous state stays
     * visible until the new pipeline emits.
     */
    private val mutableState = MutableStateFlow<FavouriteChannelsScreenState>(FavouriteChannelsScreenState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Passed to replaceAllWith in both the pipeline and the collector, and read by handleIntent to
     * map a clicked UI key back to a channel.
     */
    private val favouriteChannels = mutableListOf<RadioChannelInfo>()

    /**
     * Lets a new setupView cancel the earlier collection, so two collectors never write the shared
     * list and state at once.
     */
    private var loadJob: Job? = null

    init {
        setupView()
    }

    private fun setupView() {
        viewModelScope.coroutineUnit {
            loadJob?.cancel()
            // Captures the Job running this block; without it, the cancel on the previous line
            // would have nothing to stop on the next refresh.
            loadJob = currentCoroutineContext()[Job]
            loadFavouriteChannels()
                .collectLatest { favouriteChannels ->
                    val items = favouriteChannels.replaceAllWith(this@FavouriteChannelsViewModel.favouriteChannels)
                        .map(RadioChannelToUiMapper::toUi)

                    // Empty also covers favourites that could not be resolved, for example a
                    // custom favourite whose channel no longer exists and is dropped by
                    // mapNotNull.
                    val screenState = if (items.isEmpty()) {
                        FavouriteChannelsScreenState.Empty
                    } else {
                        FavouriteChannelsScreenState.Content(items)
                    }
                    // sendState launches its own coroutine, so the state update is not awaited by
                    // this collector.
                    sendState(screenState)
                }
        }.onError {
            // A failure in the fetch or in either observed source ends the collection, and the
            // screen stays in Error until Refresh.
            printStackTrace()
            sendState(FavouriteChannelsScreenState.Error())
        }
    }

    private fun loadFavouriteChannels(): Flow<Collection<RadioChannelInfo>> {
        // flatMapLatest cancels the in-flight combine, including a pending remote fetch, whenever
        // favourites change. Results are ordered by the reversed favourites list, matched on the
        // id and station id pair.
        return favouriteChannelsRepository.observeFavourites()
            .flatMapLatest { favouriteChannels ->
                // Channels with station id "-1" are not requested from the remote repository
                combine(
                    remoteChannels(
                        favouriteChannels.filter { it.stationId != "-1" }
                    ),
                    customFavouriteChannels(favouriteChannels)
                ) { flows ->
                    val (remoteChannels, customChannels) = flows
                    (remoteChannels + customChannels)
                        .reorderBy(favouriteChannels.reversed()) { RadioFavouriteChannelInfo(it.id, it.stationId) }
                        .replaceAllWith(this@FavouriteChannelsViewModel.favouriteChannels)
                }
            }
    }

    private fun remoteChannels(favouriteChannels: List<RadioFavouriteChannelInfo>): Flow<List<RadioChannelInfo>> {
        if (favouriteChannels.isEmpty()) {
            return flowOf(emptyList())
        }

        val items = favouriteChannels.map { it.channelId to it.stationId }

        // Cold and single-shot, so the remote fetch runs once per favourites emission. Combine
        // shows nothing until this fetch and the custom source have both emitted; later custom
        // updates reuse this result.
        return flow {
            emit(
                radioRepository.fetchChannelsByIds(items)
            )
        }
    }

    private fun customFavouriteChannels(favouriteChannels: List<RadioFavouriteChannelInfo>) =
        object : Flow<List<RadioChannelInfo>> {
            override suspend fun collect(collector: FlowCollector<List<RadioChannelInfo>>) {
                // Receives all favourites, not only the "-1" ones, and keeps their order; any
                // favourite with no custom channel matching both id and stationId is dropped.
                customChannelsRepository.observeChannels().collect { customChannels ->
                    val results = favouriteChannels
                        .mapNotNull { info ->
                            customChannels.firstOrNull {
                                it.id == info.channelId && it.stationId == info.stationId
                            }
                        }
                    collector.emit(results)
                }
            }
        }

    fun handleIntent(intent: FavouriteChannelsScreenIntent) {
        when (intent) {
            FavouriteChannelsScreenIntent.Refresh -> setupView()
            is FavouriteChannelsScreenIntent.OnChannelClick -> {
                // The click is ignored when the key is not in the list, as happens before the
                // first load.
                val item = favouriteChannels.firstOrNull { intent.uiItem.uiId == it.toKey() }
                    ?: return
                channelItemClickHandler.openChannelDetails(item)
            }
            is FavouriteChannelsScreenIntent.OnChannelPlayClick -> {
                val item = favouriteChannels.firstOrNull { intent.uiItem.uiId == it.toKey() }
                    ?: return
                // The whole resolved list goes along with the clicked channel.
                channelItemClickHandler.playChannels(item, favouriteChannels)
            }
        }
    }

    private fun sendState(state: FavouriteChannelsScreenState) {
        viewModelScope.launch {
            // StateFlow drops an emission that equals the current value.
            mutableState.emit(state)
        }
    }
}
