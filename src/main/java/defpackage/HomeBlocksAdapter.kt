/*
 * Builds the home-screen list adapter by registering one delegate per block kind, each handed its
 * own listener from the constructor. Item changes are compared with the supplied DiffUtil
 * callback, which defaults to DiffCallbacks.DEFAULT. The snippets delegate is the exception: it
 * gets an action that posts a reset-analytics event to the service locator's event bus instead of
 * a listener.
 */
package defpackage

import androidx.recyclerview.widget.DiffUtil

internal class HomeBlocksAdapter(
    diffCallback: DiffUtil.ItemCallback<Item> = DiffCallbacks.DEFAULT,
    private val bannerBlockClickListener: BannerClickListener,
    private val musicFeedBlockClickListener: MusicFeedBlock,
    private val generatedPlaylistBlockClickListener: GeneratedPlaylistsBlockAdapter.Listener,
    private val trackListBlockClickListener: TrackListBlock,
    private val playlistListBlockClickListener: EventHandler,
    private val vibeBlockClickListener: PlaylistBlockAdapter.Listener,
    private val recommendedPlaylistsBlockClickListener: PlaylistBlockAdapter2.Listener,
    private val musicFeedSingleItemClickListener: MusicFeedSingleItemBlock.Listener,
) : BaseListAdapter<Item>(diffCallback) {
    /**
     * Given only to SnippetsBlockAdapter; each invocation posts a fresh ResetAnalyticsEvent.
     */
    private val resetAnalyticsAction = JsonProvider {
        resetAnalytics()
    }

    companion object {
        /**
         * Lives in the companion, so it can be called without an adapter instance.
         */
        fun resetAnalytics() {
            ServiceLocator.instance
                .eventBus()
                .post(ResetAnalyticsEvent())
        }
    }

    init {
        // delegatesManager is inherited from BaseListAdapter; MsTypeAdapterFactory is the only
        // delegate added without a listener or action.
        with(delegatesManager) {
            addDelegate(MsTypeAdapterFactory())
            addDelegate(TrackBlockAdapter(trackListBlockClickListener))
            addDelegate(BlockAdapter2(playlistListBlockClickListener))
            addDelegate(SnippetsBlockAdapter(resetAnalyticsAction))
            addDelegate(GeneratedPlaylistsBlockAdapter(generatedPlaylistBlockClickListener))
            addDelegate(PlaylistBlockAdapter(vibeBlockClickListener))
            addDelegate(PlaylistBlockAdapter2(recommendedPlaylistsBlockClickListener))
            addDelegate(BannerAdapterDelegate(bannerBlockClickListener))
            addDelegate(MusicFeedDelegate(musicFeedBlockClickListener))
            addDelegate(MusicFeedSingleItemBlock(musicFeedSingleItemClickListener))
        }
    }
}
