/*
 * Opens a sheet with an optional title and a list of actions.
 */
package com.galnorix.vmp.common.ui.components.navigation.direction

import com.galnorix.vmp.common.navigation.entity.WithResultDirection
import com.galnorix.vmp.common.resources.span.string.text.TextResource

internal class SimpleActionDialogDirection(
    val title: TextResource?,
    val actions: List<SimpleActionItem>,
) : WithResultDirection {

    /**
     * Fixed for all instances, so callers cannot pick a separate key per dialog.
     */
    override val resultKey: String = "SimpleDialogDirection_result_key"

    internal companion object
}
