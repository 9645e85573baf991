package com.galnorix.vmp.common.ui.recycler.delegates

/**
 * Marker type for delegates that handle played-state payloads.
 */
interface PlayedListItemDelegate
