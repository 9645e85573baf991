/*
 * Bundles the text, icon and action for a start/stop button, where action says whether a press
 * starts or stops.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.screen

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

internal class StartStopButtonState(
    val text: TextResource,
    val icon: DrawableResource,
    val action: Action
) {
    enum class Action { START, STOP }
}
