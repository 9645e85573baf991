/*
 * List adapter that diffs with ItemDiffHelper and registers two delegates in init.
 */
package defpackage

class GroupAdapter(groupClickListener: PersonViewHolder2.Listener) :
    BaseListAdapter<ListItem>(ItemDiffHelper) {
    init {
        delegatesManager.addDelegate(GroupItemDelegate(groupClickListener))
        delegatesManager.addDelegate(MsTypeAdapterFactory())
    }
}
