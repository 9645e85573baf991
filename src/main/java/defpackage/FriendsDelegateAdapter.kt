/*
 * List adapter whose rows are handled by two delegates registered in init, diffed with
 * ItemDiffHelper.
 */
package defpackage

class FriendsDelegateAdapter(
    friendClickListener: PersonViewHolder.Listener
) : BaseListAdapter<ListItem>(ItemDiffHelper) {
    init {
        delegatesManager.addDelegate(FriendItemDelegate(friendClickListener))
        delegatesManager.addDelegate(MsTypeAdapterFactory())
    }
}
