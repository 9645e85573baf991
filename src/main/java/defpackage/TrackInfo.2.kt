/*
 * Track identity and owner details, made Parcelable by the generated Parcelize implementation.
 */
package defpackage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class TrackInfo(
    public val trackId: String,
    public val trackOwnerId: String,
    public val title: String,
    public val ownerName: String,
) : Parcelable
