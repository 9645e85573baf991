/*
 * One-off events for the main player screen; the only one shows a tooltip with given text for
 * durationMs milliseconds.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import com.galnorix.vmp.common.resources.span.string.text.TextResource

internal sealed interface PlayerMainScreenEffect {
    class ShowPlaybackPreferencesTooltip(
        val text: TextResource,
        val durationMs: Long,
    ) : PlayerMainScreenEffect
}
