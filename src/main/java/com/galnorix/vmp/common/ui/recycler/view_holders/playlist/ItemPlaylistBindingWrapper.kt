/*
 * Lets one playlist view holder accept either the vertical or the horizontal binding. Each
 * subclass narrows binding to its own type, so a when over the subtypes reaches the layout's own
 * views.
 */
package com.galnorix.vmp.common.ui.recycler.view_holders.playlist

import androidx.viewbinding.ViewBinding
import com.galnorix.vmp.common.ui.databinding.ItemPlaylistHorizontalBinding
import com.galnorix.vmp.common.ui.databinding.ItemPlaylistVecticalBinding

sealed class ItemPlaylistBindingWrapper(open val binding: ViewBinding) {
    class Vertical(
        override val binding: ItemPlaylistVecticalBinding
    ) : ItemPlaylistBindingWrapper(binding)

    class Horizontal(
        override val binding: ItemPlaylistHorizontalBinding
    ) : ItemPlaylistBindingWrapper(binding)
}
