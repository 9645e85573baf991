/*
 * Models the preview screen as loading, as content holding the mapped track preview, or as an
 * error holding the thrown failure.
 */
package com.galnorix.vmp.vk.snippets.ui.preview

import com.galnorix.vmp.vk.snippets.ui.preview.model.TrackPreviewUi

internal sealed interface VkTrackSnippetScreenState {

    data object Loading : VkTrackSnippetScreenState

    class Content(val trackPreview: TrackPreviewUi) : VkTrackSnippetScreenState

    class Error(val error: Throwable) : VkTrackSnippetScreenState
}
