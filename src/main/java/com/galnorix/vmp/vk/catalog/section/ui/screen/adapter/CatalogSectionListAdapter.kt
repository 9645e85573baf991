/*
 * RecyclerView adapter for a catalog section. It renders a mixed list of BaseListItem blocks such
 * as loading rows, track and playlist lists, snippets, generated playlists, vibes, recommended
 * playlists, banners and following updates. New lists are diffed off the main thread through
 * CatalogListDiffCallback, and one delegate handles each item kind. Click listeners come in
 * through the constructor, and each is handed to its delegate once. Snippet clicks are the
 * exception: the adapter handles them itself and navigates through the global router.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoadingAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonPlaylistListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.CommonTrackListBlockClickListener
import com.galnorix.vmp.common.ui.recycler.delegates.block.ItemCommonPlaylistListBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.block.ItemCommonTrackListBlockAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.banner.BannerBlockAdapterDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.banner.BannerBlockClickListener
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.following.FollowingUpdatesBlockAdapterDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.following.FollowingUpdatesBlockClickListener
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.generated.GeneratedPlaylistCatalogBlockAdapterDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.recommended.RecommendedPlaylistBlockAdapterDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.snippets.SnippetsCatalogBlockAdapterDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.vibe.VibeCatalogBlockAdapterDelegate
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.diffcallback.CatalogListDiffCallback
import com.galnorix.vmp.vk.navigation.snippet.VkSnippetsDirections
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * diffCallback defaults to CatalogListDiffCallback, so callers normally pass only the listeners.
 * The listeners are captured once at construction, so swapping one needs a new adapter.
 */
internal class CatalogSectionListAdapter(
    diffCallback: DiffUtil.ItemCallback<BaseListItem> = CatalogListDiffCallback,
    private val bannerBlockClickListener: BannerBlockClickListener,
    private val followingUpdatesBlockClickListener: FollowingUpdatesBlockClickListener,
    private val generatedPlaylistBlockClickListener: GeneratedPlaylistCatalogBlockAdapterDelegate.ClickListener,
    private val trackListBlockClickListener: CommonTrackListBlockClickListener,
    private val playlistListBlockClickListener: CommonPlaylistListBlockClickListener,
    private val vibeBlockClickListener: VibeCatalogBlockAdapterDelegate.ClickListener,
    private val recommendedPlaylistsBlockClickListener: RecommendedPlaylistBlockAdapterDelegate.ClickListener
) : AsyncListDifferDelegationAdapter<BaseListItem>(diffCallback) {

    /**
     * The delegates are registered here so they exist before the first list is submitted. Each is
     * given the next view type number in the order it is added, so reordering these lines changes
     * the view type ids. If two delegates accepted the same item, the earlier one would take it.
     */
    init {
        delegatesManager.addDelegate(ItemCommonLoadingAdapterDelegate())
        delegatesManager.addDelegate(ItemCommonTrackListBlockAdapterDelegate(trackListBlockClickListener))
        delegatesManager.addDelegate(
            ItemCommonPlaylistListBlockAdapterDelegate(
                playlistListBlockClickListener
            )
        )
        // Snippets get a function reference instead of a listener, so snippet clicks open the
        // snippets screen without passing on any item data.
        delegatesManager.addDelegate(SnippetsCatalogBlockAdapterDelegate(::openSnippets))
        delegatesManager.addDelegate(
            GeneratedPlaylistCatalogBlockAdapterDelegate(
                generatedPlaylistBlockClickListener
            )
        )
        delegatesManager.addDelegate(VibeCatalogBlockAdapterDelegate(vibeBlockClickListener))
        delegatesManager.addDelegate(
            RecommendedPlaylistBlockAdapterDelegate(
                recommendedPlaylistsBlockClickListener
            )
        )
        delegatesManager.addDelegate(BannerBlockAdapterDelegate(bannerBlockClickListener))
        delegatesManager.addDelegate(FollowingUpdatesBlockAdapterDelegate(followingUpdatesBlockClickListener))
    }

    /**
     * Uses the global RoutingComponentHolder router rather than an injected one, so this works
     * only once that holder's router is set up.
     */
    private fun openSnippets() {
        RoutingComponentHolder.router.navigateTo(VkSnippetsDirections())
    }
}
