/*
 * Holds what a content header displays: title, subtitle, optional description, an explicit flag
 * and an image.
 */
package com.galnorix.vmp.common.ui.components.custom

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

class ContentHeaderData(
    val title: TextResource,
    val subtitle: TextResource,
    val description: TextResource?,
    val explicit: Boolean,
    val image: Image
) {

    /**
     * The url may be null, but a placeholder drawable is always given.
     */
    class Image(
        val url: String?,
        val placeholder: DrawableResource
    )
}
