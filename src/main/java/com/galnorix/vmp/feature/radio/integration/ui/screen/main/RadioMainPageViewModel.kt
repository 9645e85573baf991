/*
 * Shows a radio main page. setupView collects station updates from the repository, keeps each
 * successful result both as domain items and as mapped UI items, and publishes loading, content or
 * error states through a state flow. onItemClick finds the domain item behind a UI item by slug,
 * so clicks do nothing until a successful result has arrived. A remote error replaces the content
 * only when no items have been received yet.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.main

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.replaceAllWith
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioCustomChannelsScreenDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioFavouritesScreenDirection
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioStationPageDirection
import com.galnorix.vmp.feature.radio.integration.ui.screen.main.mapper.RadioMainPageItemToUiMapper
import com.galnorix.vmp.feature.radio.integration.ui.screen.main.model.RadioMainPageItemUi
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository
import com.galnorix.vmp.feature.radio.intergration.model.RadioMainPageItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class RadioMainPageViewModel(
    private val repository: RadioRepository
) : MvvmViewModel() {

    private val mutableState = MutableStateFlow<RadioMainPageState>(RadioMainPageState.Loading)
    val state: StateFlow<RadioMainPageState> = mutableState.asStateFlow()
    private val mapper = RadioMainPageItemToUiMapper()

    /**
     * Domain items, searched by onItemClick; uiItems holds their mapped forms, and setupView
     * empties both.
     */
    private val items = mutableListOf<RadioMainPageItem>()
    private val uiItems = mutableListOf<RadioMainPageItemUi>()
    private var observeJob: Job? = null

    fun onItemClick(item: RadioMainPageItemUi) {
        // The first item with a matching slug wins, and a click on an unknown slug is ignored.
        val radioMainPageItem = items.firstOrNull { it.slug == item.slug } ?: return

        val direction: Direction? = when (radioMainPageItem.type) {
            // Only folder ids "0" and "1" have screens, so any other folder yields null and
            // nothing is navigated.
            RadioMainPageItem.Type.FOLDER -> when (radioMainPageItem.id) {
                "0" -> RadioFavouritesScreenDirection
                "1" -> RadioCustomChannelsScreenDirection
                else -> null
            }

            RadioMainPageItem.Type.STATION -> {
                RadioStationPageDirection(
                    stationId = radioMainPageItem.id,
                    stationTitle = radioMainPageItem.title
                )
            }
        }

        direction?.let {
            routingProvider.router.navigateTo(it)
        }
    }

    fun setupView() {
        // The previous collection is cancelled before the lists are cleared, so that old updates
        // cannot refill them.
        observeJob?.cancel()
        items.clear()
        uiItems.clear()
        coroutineUnit(viewModelScope) {
            observeJob?.cancel()
            // The running coroutine stores its own Job, so a later setupView call can cancel this
            // collection.
            observeJob = coroutineContext[Job]
            mutableState.emit(RadioMainPageState.Loading)
            repository.observeStations()
                .onEach(::handleFetchResult)
                .collect()
        }.launch { e ->
            e.printStackTrace()
            // showError suspends, so the failure handler starts a new coroutine in viewModelScope
            // to emit the error state.
            viewModelScope.launch(block = { showError(e) })
        }
    }

    private suspend fun handleFetchResult(fetchResult: CacheFirstFetchResult<List<RadioMainPageItem>>) {
        when (fetchResult) {
            is CacheFirstFetchResult.Success -> {
                // Both lists are refreshed from every successful result, so onItemClick searches
                // the same items that are on screen.
                fetchResult.result.replaceAllWith(items)
                    .map(mapper::mapItem)
                    .replaceAllWith(uiItems)
                publishContent()
            }

            is CacheFirstFetchResult.RemoteError -> {
                // Without cached items the error replaces the content, otherwise only a message is shown
                when (items.isEmpty()) {
                    // No items have arrived yet, so the error state replaces the page.
                    true -> showError(fetchResult.error)
                    false -> routingProvider.router.showMessage(TextResource.of(R.string.error_refresh_failed))
                }
            }
        }
    }

    private suspend fun publishContent() {
        mutableState.emit(
            RadioMainPageState.Content(
                items = uiItems,
                spanSizes = uiItems.toSpanSizes()
            )
        )
    }

    /**
     * Gives one span size per item, in item order, taken from each item's size.
     */
    private fun List<RadioMainPageItemUi>.toSpanSizes() = map(RadioMainPageItemUi::size)

    /**
     * Called for a first-load remote error and for a failure of the whole collection.
     */
    private suspend fun showError(error: Throwable) {
        mutableState.emit(RadioMainPageState.Error(error))
    }
}
