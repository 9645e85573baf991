/*
 * Drives a lyrics bottom sheet by publishing header data (track, artist, cover) and a lyrics state
 * through two state flows for the view to collect. setScreenParams must be called first, because
 * every load reads the lateinit params and touching them earlier throws. Setup launches the header
 * emit, which then starts an iTunes cover search when no cover was passed, and separately launches
 * the lyrics search. A failed lyrics search ends in NoLyricsFound, while a failed cover search
 * leaves the header unchanged.
 */
package com.galnorix.vmp.feature.lyrics.ui.screen

import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.coroutineUnit as launchSafe
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.plugin.itunes.api.search.ItunesSearchRepository
import com.galnorix.plugin.itunes.model.CoverQuality
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.feature.lyrics.api.LyricsRepository
import com.galnorix.vmp.feature.lyrics.api.LyricsRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LyricsScreenViewModel(
    private val lyricsRepository: LyricsRepository,
    private val itunesSearchRepository: ItunesSearchRepository,
) : MvvmViewModel() {

    // Params set via setter before use
    private lateinit var screenParams: LyricsBottomSheet.ScreenParams

    /**
     * Starts as Loading, so the view shows progress until loadLyrics emits Content or an error.
     */
    private val mutableScreenState: MutableStateFlow<LyricsScreenState> = MutableStateFlow(LyricsScreenState.Loading)
    val screenState: StateFlow<LyricsScreenState> = mutableScreenState.asStateFlow()

    /**
     * Holds empty track and artist and no cover until setupView emits the real header.
     */
    private val mutableHeaderState: MutableStateFlow<LyricsScreenHeaderState> =
        MutableStateFlow(LyricsScreenHeaderState("", "", null))
    val headerState: StateFlow<LyricsScreenHeaderState> = mutableHeaderState.asStateFlow()

    /**
     * Each call stores new params and reruns the whole setup, so the header and lyrics are loaded
     * again.
     */
    fun setScreenParams(screenParams: LyricsBottomSheet.ScreenParams) {
        this.screenParams = screenParams
        setupView()
    }

    private fun setupView() {
        viewModelScope.launch {
            mutableHeaderState.emit(
                LyricsScreenHeaderState(
                    track = buildLyricsRequest().trackTitle,
                    artist = buildLyricsRequest().artistName,
                    cover = screenParams.cover,
                )
            )

            // Both a null and an empty cover trigger a search, which runs after the header emit,
            // so a found cover lands on the real track and artist.
            if (screenParams.cover.isNullOrEmpty()) {
                loadCustomCover(
                    trackTitle = buildLyricsRequest().trackTitle,
                    artistName = buildLyricsRequest().artistName,
                )
            }
        }

        // Launched outside the header coroutine, so lyrics loading does not wait for the header or
        // the cover.
        loadLyrics(request = buildLyricsRequest())
    }

    private fun buildLyricsRequest(): LyricsRequest {
        return screenParams.lyricsRequestHolder.request
    }

    private fun loadCustomCover(trackTitle: String, artistName: String) {
        viewModelScope.launchSafe {
            val cover = itunesSearchRepository.searchCover(trackTitle, artistName, CoverQuality.HIGH)
            if (cover != null) {
                // Copies the header as it is when the result arrives and replaces only the cover.
                val currentHeaderState = headerState.value
                mutableHeaderState.emit(
                    currentHeaderState.copy(cover = cover)
                )
            }
        }.onError {
            printStackTrace()
        }
    }

    private fun loadLyrics(request: LyricsRequest) {
        viewModelScope.launchSafe {
            val lyricsVariant = lyricsRepository.searchLyrics(requestHolder = request)
            // A null result maps to the same error state as a thrown failure.
            val lyricsState = if (lyricsVariant == null) {
                LyricsScreenState.Error.NoLyricsFound
            } else {
                LyricsScreenState.Content(lyricsText = lyricsVariant.text)
            }
            mutableScreenState.emit(lyricsState)
        }.onError {
            printStackTrace()
            viewModelScope.launch {
                mutableScreenState.emit(LyricsScreenState.Error.NoLyricsFound)
            }
        }
    }
}
