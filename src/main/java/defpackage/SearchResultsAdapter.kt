/*
 * Search results list adapter that registers one delegate per item kind, each wired to its click
 * listener or callback. It diffs updates through an async differ config built from
 * ItemDiffCallback.
 */
package defpackage

internal class SearchResultsAdapter(
    trackBlockClickListener: TrackBlockClickListener,
    playlistBlockClickListener: PlaylistBlockClickListener,
    artistBlockClickHandler: ArtistBlockClickHandler,
    historyElementCallback: SearchHistoryDelegate.ElementCallback,
    popularQueriesElementCallback: PopularQueriesDelegate.ElementCallback,
    hintClickListener: HintClickListener,
) : BaseListAdapter<ListItem>(ItemDiffCallback.toAsyncDifferConfig()) {

    companion object {
        private const val VIEW_TYPE_LIST_ITEM_PREV_QUERY = 0
        private const val VIEW_TYPE_LIST_ITEM_POPULAR_QUERY = 1
    }

    /**
     * History and popular-query delegates get fixed view types 0 and 1; the other four delegates
     * are added without an explicit view type.
     */
    init {
        delegatesManager.addDelegate(VIEW_TYPE_LIST_ITEM_PREV_QUERY, SearchHistoryDelegate(historyElementCallback))
        delegatesManager.addDelegate(VIEW_TYPE_LIST_ITEM_POPULAR_QUERY, PopularQueriesDelegate(popularQueriesElementCallback))
        delegatesManager.addDelegate(SearchHintDelegate(hintClickListener))
        delegatesManager.addDelegate(TrackBlockAdapter(trackBlockClickListener))
        delegatesManager.addDelegate(BlockAdapter(playlistBlockClickListener))
        delegatesManager.addDelegate(ArtistBlockDelegate(artistBlockClickHandler))
    }
}
