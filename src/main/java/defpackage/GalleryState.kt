/*
 * Immutable value pairing a visible item index with a scroll offset, handed to LazyListLayout
 * through the ScrollInfo accessors; equality and hashing use both fields, so two states with the
 * same position compare equal.
 */
package defpackage

internal class GalleryState(
    @JvmField val visibleItemIndex: Int,
    @JvmField val scrollOffset: Int
) : LazyListLayout.ScrollInfo {

    override fun visibleItemIndexValue(): Int {
        return visibleItemIndex
    }

    override fun scrollOffsetValue(): Int {
        return scrollOffset
    }

    /**
     * Example: index 2 with offset 5 hashes to 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int = 31 * visibleItemIndex + scrollOffset

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GalleryState) return false

        if (visibleItemIndex != other.visibleItemIndex) return false
        if (scrollOffset != other.scrollOffset) return false

        return true
    }

    override fun toString(): String =
        "GalleryState(visibleItemIndex=$visibleItemIndex, scrollOffset=$scrollOffset)"
}
