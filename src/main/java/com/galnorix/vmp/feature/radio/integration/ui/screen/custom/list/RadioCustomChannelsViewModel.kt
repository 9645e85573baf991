/*
 * Turns the repository's stream of custom channels into screen states and handles the user intents
 * for that screen. State starts as Loading. Each emitted list keeps its domain channels in
 * channels and is mapped to UI items, which become Empty or Content. A failure in the stream
 * becomes Error. Click intents look up the clicked UI item among the stored channels by key before
 * passing the channel to the click handler.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.list

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioEditCustomChannelScreenDirection
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler
import com.galnorix.vmp.feature.radio.integration.ui.screen.mapper.RadioChannelToUiMapper
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import com.galnorix.vmp.feature.radio.intergration.model.toKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class RadioCustomChannelsViewModel(
    private val channelItemClickHandler: ChannelItemClickHandler,
    private val customChannelsRepository: RadioCustomChannelsRepository
) : MvvmViewModel() {

    /**
     * Stays Loading until the repository emits its first list.
     */
    private val mutableState = MutableStateFlow<RadioCustomChannelsScreenState>(RadioCustomChannelsScreenState.Loading)
    val state: StateFlow<RadioCustomChannelsScreenState> = mutableState.asStateFlow()

    /**
     * Read by findChannel and passed whole to playChannels. It is empty until the first emission.
     */
    private val channels = mutableListOf<RadioChannelInfo>()

    init {
        setupView()
    }

    private fun setupView() {
        viewModelScope.coroutineUnit {
            customChannelsRepository.observeChannels()
                // Keep the domain models so clicked UI items can be resolved back to channels
                .onEach { it.replaceAllWith(channels) }
                .map { items -> items.map(RadioChannelToUiMapper::toUi).toList() }
                .collectLatest {
                    // An empty list maps to Empty, not to a Content with no items. For example,
                    // zero custom channels shows Empty.
                    val screenState = if (it.isEmpty()) {
                        RadioCustomChannelsScreenState.Empty
                    } else {
                        RadioCustomChannelsScreenState.Content(items = it)
                    }
                    sendScreenState(screenState)
                }
        }.onError {
            printStackTrace()
            sendScreenState(RadioCustomChannelsScreenState.Error(this))
        }
    }

    private fun findChannel(item: RadioChannelItemUi): RadioChannelInfo? {
        // Matches each channel's toKey() against the item's uiId. Returns the first match, or null
        // when the stored list no longer holds that channel.
        return channels.find { it.toKey() == item.uiId }
    }

    fun onIntent(intent: RadioCustomChannelsScreenIntent) {
        when (intent) {
            is RadioCustomChannelsScreenIntent.OnChannelClick -> {
                // A clicked item with no matching channel is ignored.
                val channel = findChannel(intent.channelUi) ?: return
                channelItemClickHandler.openChannelDetails(channel)
            }
            is RadioCustomChannelsScreenIntent.OnChannelPlayClick -> {
                val channel = findChannel(intent.channelUi) ?: return
                // Passes the full stored list along with the clicked channel.
                channelItemClickHandler.playChannels(channel, channels)
            }
            is RadioCustomChannelsScreenIntent.OnAddChannelClick -> {
                routingProvider.router.navigateTo(RadioEditCustomChannelScreenDirection.Add)
            }
        }
    }

    private fun sendScreenState(screenState: RadioCustomChannelsScreenState) {
        // Each state is emitted from its own coroutine on viewModelScope.
        viewModelScope.launch {
            mutableState.emit(screenState)
        }
    }
}
