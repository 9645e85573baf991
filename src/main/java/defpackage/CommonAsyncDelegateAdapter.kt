/*
 * Registers each adapter delegate with the list adapter's delegate manager under its list
 * position. It also keeps that position per delegate class for lookup.
 */
package defpackage

import androidx.recyclerview.widget.DiffUtil
import kotlin.reflect.KClass

class CommonAsyncDelegateAdapter(
    delegates: List<AdapterDelegate>,
    diffCallback: DiffUtil.ItemCallback<ListItem> = ItemDiffHelper.defaultCallback
) : BaseListAdapter<ListItem>(diffCallback) {
    private val indexByDelegate = mutableMapOf<KClass<*>, Int>()

    /**
     * Returns -1 for a class that was never registered.
     */
    fun indexOf(delegate: KClass<*>): Int = indexByDelegate[delegate] ?: -1

    init {
        delegates.forEachIndexed { index, delegate ->
            indexByDelegate[delegate::class] = index
            delegateManager.register(index, delegate)
        }
    }
}
