/*
 * Loads radio main-page items from ChannelRepository, publishes them as a PagingState flow and
 * turns item clicks into navigation. setupView clears both cached lists, emits Loading and then
 * collects the repository flow. handleFetchResult handles each result: a success replaces both
 * lists, and a failure becomes either a full error state or a refresh message. libraryItems and
 * catalogItems are rebuilt together, so onItemClicked can match a clicked CatalogItem back to its
 * LibraryItem by id.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RadioMainPageViewModel(private val radioRepository: ChannelRepository) : BaseViewModel() {
    /**
     * Starts as Loading, so collectors see a loading state before the first result arrives.
     */
    private val mutablePages = MutableStateFlow<PagingState>(PagingState.Loading)
    val pages: StateFlow<PagingState> = mutablePages.asStateFlow()

    private val mainPageItemMapper: MainPageItemMapper = MainPageItemMapper()

    private val libraryItems = arrayListOf<LibraryItem>()
    private val catalogItems = arrayListOf<CatalogItem>()

    fun setupView() {
        libraryItems.clear()
        catalogItems.clear()
        viewModelScope.launchCatching {
            mutablePages.emit(PagingState.Loading)

            radioRepository
                .mainPageItems()
                .onEach(::handleFetchResult)
                .collect()
        }.onError {
            printStackTrace()
            viewModelScope.launch {
                emitError(this@onError)
            }
        }
    }

    private suspend fun handleFetchResult(
        fetchResult: CacheFirstFetchResult<List<LibraryItem>>
    ) = when (fetchResult) {
        is CacheFirstFetchResult.Success -> {
            val container = fetchResult.value

            // Each success replaces libraryItems with the source list and catalogItems with its
            // mapped form; onItemClicked later finds the source item by id.
            libraryItems.clear()
            catalogItems.clear()
            container
                .toCollection(libraryItems)
                .map(mainPageItemMapper::map)
                .toCollection(catalogItems)

            emitLoaded()
        }

        is CacheFirstFetchResult.Failure -> when {
            // With no items loaded yet there is nothing to keep on screen, so the whole page
            // becomes Error. For example, a first fetch that fails goes here.
            libraryItems.isEmpty() -> {
                emitError(fetchResult.error)
            }

            // Items are already shown, so only report the failed refresh
            else -> Unit.also {
                environment().router().showMessage(
                    TextResource
                        .fromResource(R.string.radio_refresh_error)
                )
            }
        }
    }

    private suspend fun emitLoaded() {
        mutablePages.emit(
            PagingState.Data(catalogItems, mapItemKeys(catalogItems))
        )
    }

    private suspend fun emitError(error: Throwable) {
        mutablePages.emit(PagingState.Error(error))
    }

    /**
     * Keys are in the same order as uiItems, one per item.
     */
    private fun mapItemKeys(uiItems: List<CatalogItem>): List<Any> = uiItems.map { catalogItem -> catalogItem.key }

    /**
     * A click whose id has no matching LibraryItem does nothing.
     */
    fun onItemClicked(item: CatalogItem) {
        libraryItems
            .find { libraryItem -> libraryItem.id == item.id }
            ?.let { foundItem ->
                val screen: Screen? = when (foundItem.type) {
                    // Only externalId "0" and "1" have folder screens. Any other folder id gives
                    // null, and the click is ignored.
                    LibraryItem.Type.FOLDER -> when (foundItem.externalId) {
                        "0" -> FirstFolderScreen
                        "1" -> SecondFolderScreen
                        else -> null
                    }

                    LibraryItem.Type.STATION -> StationScreen(foundItem.externalId, foundItem.title)
                }

                if (screen != null) {
                    environment().router().navigate(screen)
                }
            }
    }

}
