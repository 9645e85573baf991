/*
 * Grid layout state: either uninitialized, or a config with a span count and a change icon.
 */
package com.galnorix.vmp.vk.playlist.list.ui.screen

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource

internal sealed interface GridState {

    data object Uninitialized : GridState

    class State(val config: GridConfig) : GridState

    class GridConfig(val spanCount: Int, val changeIcon: DrawableResource)
}
