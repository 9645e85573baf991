/*
 * Titled item that also holds a list of PlaylistItem4 entries.
 */
package defpackage

class PersonList(
    id: String,
    title: TextResource,
    hasMore: Boolean,
    val personList: List<PlaylistItem4>
) :
    TitledItem(id, title, hasMore)
