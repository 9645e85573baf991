/*
 * Fetches a track preview for a screen config the caller supplies and publishes loading, content
 * or error through a read-only StateFlow. setScreenConfigAndLoad must run first, because the
 * lateinit config is read both when fetching and when mapping. The fetched preview supplies the
 * snippet range and URL, and the config supplies the title, owner, cover and duration.
 */
package com.galnorix.vmp.vk.snippets.ui.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.vk.integration.api.usecase.track.GetTrackPreviewUseCase
import com.galnorix.vmp.vk.integration.model.track.VkTrackPreview
import com.galnorix.vmp.vk.snippets.ui.di.Dependencies
import com.galnorix.vmp.vk.snippets.ui.preview.model.TrackPreviewUi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class VkTrackSnippetViewModel(
    private val trackPreviewUseCase: GetTrackPreviewUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow<VkTrackSnippetScreenState>(VkTrackSnippetScreenState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Public mutable flag that starts true, and nothing in this class reads or changes it.
     */
    var isFirstLaunch = true

    private lateinit var screenConfig: VkTrackSnippetScreenConfig

    fun setScreenConfigAndLoad(screenConfig: VkTrackSnippetScreenConfig) {
        this.screenConfig = screenConfig
        loadTrackSnippet()
    }

    private fun loadTrackSnippet() {
        viewModelScope.launch {
            // Resets to Loading on each call, so reloading with a new config clears earlier
            // content or error.
            mutableState.value = VkTrackSnippetScreenState.Loading
            val trackPreview = trackPreviewUseCase(
                screenConfig.ownerId,
                screenConfig.trackId
            )
            val ui = mapToUi(trackPreview)
            mutableState.value = VkTrackSnippetScreenState.Content(ui)
        }.onError {
            printStackTrace()
            mutableState.value = VkTrackSnippetScreenState.Error(this)
        }
    }

    private fun mapToUi(trackPreview: VkTrackPreview) = TrackPreviewUi(
        title = TextResource.ofText(screenConfig.trackTitle),
        ownerName = TextResource.ofText(screenConfig.ownerName),
        trackCover = screenConfig.trackCover,
        from = trackPreview.from,
        to = trackPreview.to,
        duration = screenConfig.trackDurationMs,
        durationText = TextUtils.formatDuration(screenConfig.trackDurationMs / 1000),
        previewUrl = trackPreview.url

    )

    class Factory : ViewModelProvider.Factory {

        // Ignores modelClass and always builds this view model, then casts it to the requested
        // type.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VkTrackSnippetViewModel(
                trackPreviewUseCase = Dependencies.trackPreviewUseCase
            ) as T
        }
    }
}
