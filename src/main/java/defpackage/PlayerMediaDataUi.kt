/*
 * Holds display data for a player item, using the custom cover when set and falling back to the
 * original.
 */
package defpackage

data class PlayerMediaDataUi(
    val title: Text,
    val subTitle: TextResource,
    val isExplicit: Boolean,
    val originalCover: String?,
    val customCover: String? = null,
) {
    val cover: String?
        get() = customCover ?: originalCover
}
