/*
 * Navigation target for a track-list section, with a title, an optional subtitle and a section id.
 */
package com.galnorix.vmp.vk.navigation.track

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.resources.span.string.text.TextResource

class VkTrackListDirection(
    val title: TextResource,
    val subTitle: TextResource? = null,
    val sectionId: String,
) : Direction
