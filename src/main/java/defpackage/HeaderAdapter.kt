/*
 * List adapter that registers a header delegate under 0 and a track delegate under 1 with its
 * delegates manager, and diffs items by the default key selector.
 */
package defpackage

internal class HeaderAdapter(
    headerCallback: HeaderDelegate.Callback,
    itemCallback: TrackAdapter.Callback
) : BaseListAdapter<ListItem>(
    diffCallback = DefaultDiffUtilCallback(
        listOf(KeySelector.DEFAULT)
    )
) {

    init {
        delegatesManager.addDelegate(0, HeaderDelegate(headerCallback))
        delegatesManager.addDelegate(1, TrackAdapter(itemCallback))
    }

    companion object

}
