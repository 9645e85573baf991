/*
 * Display data for a track preview: title and owner text, an optional cover url, a from/to range,
 * the duration as a number and as text, and the preview url.
 */
package com.galnorix.vmp.vk.snippets.ui.preview.model

import com.galnorix.vmp.common.resources.span.string.text.TextResource

class TrackPreviewUi(
    val title: TextResource,
    val ownerName: TextResource,
    val trackCover: String?,
    val from: Int,
    val to: Int,
    val duration: Int,
    val durationText: String,
    val previewUrl: String
)
