/*
 * A parcelable list entry for a profile whose list id is its uiId.
 */
package defpackage

import kotlinx.parcelize.Parcelize

@Parcelize
class ProfileItem(
    override val uiId: String,
    val profileName: TextResource,
    val displayName: TextResource?,
    val image: String?,
) : ListContent {

    override fun id(): String = uiId
}
