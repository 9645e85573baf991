package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * An base adapter with ability to work with [HolderHelper] and bind items
 * @param T type of item
 * @param VH type of view holder
 */
abstract class BindingAdapter<T : TitledItem, VH : CommonItemBlockViewHolder<T>> : BaseListAdapter<T, VH>() {

    @JvmField
    val holderHelper: HolderHelper = HolderHelper()

    override fun onCreateViewHolder(viewGroup: ViewGroup): VH {
        // Passing false leaves the new view unattached; adding it to the parent is left to the
        // list.
        val binding = ItemBlockBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        // The holder finishes its own setup before the helper sees it in onCreate.
        return newViewHolder(binding).also {
            it.onViewCreated()
            holderHelper.onCreate(it)
        }
    }

    abstract fun newViewHolder(binding: ItemBlockBinding): VH

    override fun bindItem(item: T, viewHolder: VH, payload: List<*>) {
        viewHolder.bind(item, payload)
        // The helper runs after bind, so it sees the holder with the item already applied.
        holderHelper.onBind(viewHolder)
    }
}
