/*
 * Immutable display data for one track, with a nullable cover. The internal constructor limits
 * creation to this module, while the properties stay public.
 */
package defpackage

import com.galnorix.vmp.common.resources.span.string.text.TextResource

class TrackInfo4 internal constructor(
    val title: TextResource,

    val ownerName: TextResource,

    val trackCover: String?,

    val from: Int,

    val to: Int,

    val duration: Int,

    val durationText: String,

    val previewUrl: String
)
