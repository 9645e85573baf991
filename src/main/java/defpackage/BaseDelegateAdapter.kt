/*
 * Renders media items as track rows. onCreateViewHolder inflates a TrackItemBinding and wraps it
 * in a TrackViewHolder with the shared click listener and the optional move handler.
 * onBindViewHolder first asks the AdapterDelegates matcher whether it handles the payload, and
 * only calls bind when it does not.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup

abstract class BaseDelegateAdapter<T : MediaItem2>(
    private val clickListener: TrackViewHolder.ClickListener,
    private val moveItemHandler: TrackViewHolder.MoveItemHandler? = null
) : BaseListItemDelegate<T, TrackViewHolder>(), PayloadMatcher {

    private val matcher = AdapterDelegates()

    override fun matches(
        item: PlayerControl,
        viewHolder: StateListener2,
        payload: List<Any?>
    ): Boolean {
        return matcher.matches(item, viewHolder, payload)
    }

    override fun onBindViewHolder(
        item: T,
        viewHolder: TrackViewHolder,
        payload: List<Any?>
    ) {
        // A true match returns before bind, so the full rebind is skipped. A false match binds the
        // whole item.
        if (matches(
                item,
                viewHolder,
                payload
            )
        ) return

        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): TrackViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // The parent is passed but not attached to, so the caller decides when the row is added.
        val binding = TrackItemBinding.inflate(inflater, viewGroup, false)
        return TrackViewHolder(binding, clickListener, moveItemHandler)
    }
}
