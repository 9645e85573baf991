/*
 * Wraps a group identifier string so it can be passed as a Parcelable.
 */
package defpackage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupId(val groupId: String) : Parcelable
