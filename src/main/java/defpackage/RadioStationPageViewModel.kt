/*
 * Drives a radio station page by exposing a state flow of Loading, Content or Error.
 * setScreenParams stores the params and starts loadPage. loadPage collects the repository's
 * channel flow and passes each result to handleFetchResult. A success stores the page and emits
 * Content. A failure either emits Error or shows a snackbar. The click handlers then look channels
 * up in the stored page.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import defpackage.RadioStationPageState.Content
import defpackage.RadioStationPageState.Error
import defpackage.RadioStationPageState.Loading
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

class RadioStationPageViewModel(
    private val channelItemClickHandler: ChannelItemClickHandler,
    private val radioRepository: ChannelRepository,
) : BaseViewModel() {

    /**
     * Reading this before setScreenParams has run throws, so loadPage needs setScreenParams first.
     */
    private lateinit var screenParams: RadioStationPageFragment.Params
    /**
     * Last successful page; it is never reset, so after the first success later errors only show a
     * snackbar.
     */
    private var loadedPage: StationWithChannels? = null
    private var pageJob: Job? = null

    /**
     * Starts in Loading before any params arrive.
     */
    private val mutableState: MutableStateFlow<RadioStationPageState> = MutableStateFlow(Loading(""))
    val state: StateFlow<RadioStationPageState> = mutableState.asStateFlow()

    fun setScreenParams(params: RadioStationPageFragment.Params) {
        screenParams = params
        loadPage()
    }

    fun loadPage() {
        viewModelScope
            .safeLaunch {
                // Cancels the previous collection so that only one flow updates the stored page
                // and the state.
                pageJob?.cancel()
                // Records this coroutine's own Job so the next loadPage call can cancel it.
                pageJob = currentCoroutineContext()[Job]
                sendLoadingState()
                radioRepository
                    .observeChannels(screenParams.id)
                    .onEach(::handleFetchResult)
                    .collect()
            }
            .onError {
                // The receiver here is the thrown Throwable, which is printed and then shown as
                // Error.
                printStackTrace()
                sendErrorUiState(this)
            }
    }

    fun onItemClick(uiItem: StationItem3) {
        // Returns silently if no page has loaded yet or no channel's stationId matches the item
        // id; the first match wins.
        val addressee = loadedPage?.channels ?: return
        val item = addressee.find { stationId(it) == uiItem.id } ?: return
        channelItemClickHandler.onChannelClick(item)
    }

    fun onItemClickWithList(uiItem: StationItem3) {
        val addressee = loadedPage?.channels ?: return
        val item = addressee.find { stationId(it) == uiItem.id } ?: return
        channelItemClickHandler.onChannelClickInList(item, addressee)
    }

    fun sendContentUiState(loadedPage: StationWithChannels) {
        val title = loadedPage.station.title
        val list = loadedPage.channels.map { channel ->
            ChannelUiMapper.toUiItem(channel)
        }
        viewModelScope.launch { mutableState.emit(Content(title, list)) }
    }

    fun sendErrorUiState(error: Throwable) {
        viewModelScope.launch { mutableState.emit(Error(error)) }
    }

    fun sendLoadingState() {
        viewModelScope.launch {
            // Keeps the title of the Content on screen while reloading; otherwise it falls back to
            // the title in the screen params.
            val title = (state.value as? Content)?.title
                ?: screenParams.title
            mutableState.emit(Loading(title))
        }
    }

    private fun handleFetchResult(fetchResult: CacheFirstFetchResult<StationWithChannels>) {
        // The empty let makes the when an expression, so every case of CacheFirstFetchResult must
        // be handled.
        when (fetchResult) {
            is CacheFirstFetchResult.Success -> {
                loadedPage = fetchResult.data
                sendContentUiState(fetchResult.data)
            }
            is CacheFirstFetchResult.Error -> {
                // An error replaces the screen only while nothing has loaded; otherwise the
                // current content stays.
                if (loadedPage == null) sendErrorUiState(fetchResult.error)
                else {
                    messenger()
                        .snackbars()
                        .show(TextResource.fromRes(R.string.page_refresh_error))
                }
            }
        }.let { }
    }

}
