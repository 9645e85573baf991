/*
 * Parcelable track identity and display data for the snippet preview, with an optional cover and a
 * duration in milliseconds.
 */
package com.galnorix.vmp.vk.snippets.ui.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class VkTrackSnippetScreenConfig(
    val ownerId: String,
    val trackId: String,
    val trackTitle: String,
    val ownerName: String,
    val trackCover: String?,
    val trackDurationMs: Int,
) : Parcelable
