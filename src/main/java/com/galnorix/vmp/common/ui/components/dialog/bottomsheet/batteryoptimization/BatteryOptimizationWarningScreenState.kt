/*
 * Holds the two states the warning sheet can render: Idle draws nothing, and Content carries every
 * resource needed to fill the sheet.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.batteryoptimization

import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

internal sealed interface BatteryOptimizationWarningScreenState {

    data object Idle : BatteryOptimizationWarningScreenState

    /**
     * A null secondaryButtonText hides the cancel button. Because Content is a plain class, two
     * equal-looking states still compare unequal.
     */
    class Content(
        val icon: DrawableResource,
        val iconTint: ColorResource,
        val title: TextResource,
        val message: TextResource,
        val primaryButtonText: TextResource,
        val secondaryButtonText: TextResource?,
    ) : BatteryOptimizationWarningScreenState
}
