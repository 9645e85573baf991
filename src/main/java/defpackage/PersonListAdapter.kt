/*
 * Inserts MsTypeAdapterFactory and PersonDelegate, given the click listener, as this list
 * adapter's first two delegates.
 */
package defpackage

class PersonListAdapter(
    val personClickListener: PersonViewHolder.Listener
) : BaseListAdapter<ListItem>(ItemDiffHelper.diffCallback) {
    init {
        delegates.add(0, MsTypeAdapterFactory())
        delegates.add(1, PersonDelegate(personClickListener))
    }

    companion object
}
