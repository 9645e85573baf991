/*
 * Joins the track-list and playlist-list block click listeners into one type, so a single object
 * can serve both kinds of catalog block.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler

import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPlaylistListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonTrackListBlockClickListener

interface GenericListClickHandler :
        CommonTrackListBlockClickListener,
        CommonPlaylistListBlockClickListener
