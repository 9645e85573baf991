/*
 * Immutable show summary with cover, duration and explicit and locked flags, usable as a
 * ProfileSource.
 */
package defpackage

class ShowSummary2(
    val id: String,
    val title: String,
    val ownerName: OwnerName,
    val cover: String?,
    val duration: Int,
    val explicit: Boolean,
    val locked: Boolean,
) : ProfileSource
