/*
 * Binds the item-click and switch-change listeners of the playback preferences sheet to the shared
 * content-list card adapter. It adds no behaviour of its own, so rows are rendered and dispatched
 * entirely by the base adapter.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences.adapter

import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.ItemContentListCardListAdapter
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSimpleValueClickListener
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListSwitchValueChangeListener

internal class PlaybackPreferencesCardAdapter(
    itemClickListener: ItemContentListSimpleValueClickListener,
    switchChangeListener: ItemContentListSwitchValueChangeListener
): ItemContentListCardListAdapter(itemClickListener, switchChangeListener)
