/*
 * Builds a settings list in which card items hold nested rows. The base card and switch delegates
 * render those rows, plus any custom delegates. Card holders come from cardViewHolderCreator when
 * one is given, otherwise from the default factory; both get the shared delegate list and diff
 * callback.
 */
package defpackage

open class SettingsAdapter(
    simpleValueItemClickListener: ItemClickListener? = null,
    switchChangeListener: SwitchChangeListener? = null,
    customElementsAdapterDelegates: List<SettingsAdapterDelegate<out ListItem, *>> = emptyList(),
    cardViewHolderCreator: ((ItemBinding, List<SettingsAdapterDelegate<out ListItem, *>>, ItemDiffCallback2) -> CardViewHolder)? = null
) : BaseListAdapter<ListItem>(IconDiffCallback) {

    private val baseDelegates = listOf<SettingsAdapterDelegate<out ListItem, *>>(
        CardListDelegate(simpleValueItemClickListener),
        SwitchItemDelegate(switchChangeListener)
    )
    /**
     * Custom delegates are placed after the two base ones.
     */
    private val allDelegates = baseDelegates + customElementsAdapterDelegates

    private val diffCallback = ItemDiffCallback2(defaultComparator())

    private val cardViewHolderFactory: Function1<ItemBinding, CardViewHolder> = { binding ->
        CardViewHolder(binding, allDelegates, diffCallback)
    }

    /**
     * Property initializers run before this block, so allDelegates and diffCallback are already
     * set when the factories use them.
     */
    init {
        val factory: Function1<ItemBinding, CardViewHolder> = cardViewHolderCreator?.let { creator ->
            { binding: ItemBinding -> creator.invoke(binding, allDelegates, diffCallback) }
        } ?: cardViewHolderFactory
        delegatesManager.addDelegate(CardAdapterDelegate(factory))
        delegatesManager.addDelegate(SimpleItemDelegate())
    }
}
