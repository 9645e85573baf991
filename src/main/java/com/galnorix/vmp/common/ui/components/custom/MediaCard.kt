/*
 * Holds the text, explicit flag and image data a media card shows, where the image pairs an
 * optional URL with a drawable placeholder.
 */
package com.galnorix.vmp.common.ui.components.custom

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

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
