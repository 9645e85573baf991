/*
 * Immutable holder for a channel, where only the image URI may be null.
 */
package defpackage

public data class CustomChannelEntity(
    public val id: String,
    public val title: String,
    public val streamUrl: String,
    public val imageUri: String?,
)
