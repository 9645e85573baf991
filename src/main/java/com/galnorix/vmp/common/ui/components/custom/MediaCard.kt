package com.galnorix.vmp.common.ui.components.custom

import defpackage.DrawableResource
import defpackage.TextResource

/**
 * Description and image url are nullable; the placeholder always exists.
 */
class MediaCard(
    val title: TextResource,
    val subtitle: TextResource,
    val description: TextResource?,
    val explicit: Boolean,
    val image: Image,
) {
    class Image(
        val url: String?,
        val placeholder: DrawableResource,
    )
}
