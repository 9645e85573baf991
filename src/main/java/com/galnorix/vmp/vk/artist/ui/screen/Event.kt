/*
 * Defines one-off screen events; the only one asks to show a follow-button tooltip.
 */
package com.galnorix.vmp.vk.artist.ui.screen

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface Event {

    class ShowFollowButtonTooltip(val text: TextResource): Event
}
