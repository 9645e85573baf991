/*
 * Sealed list entry that wraps either a profile item or a content group item.
 */
package defpackage

sealed interface ListEntry2 {

    class ProfileItemEntry(val item: ProfileItem) : ListEntry2
    class ContentEntry(val item: ListContent.Group.Item) : ListEntry2

}
