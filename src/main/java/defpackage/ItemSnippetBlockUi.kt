/*
 * Holds display data for a list block with a title, description, source image, playback progress
 * and tracks, and gives list comparison a stable id and a content check.
 */
package defpackage

data class ItemSnippetBlockUi(
    val id: String,
    val title: TextResource,
    val description: TextResource,
    val sourceImage: String,
    val sourceImageAppearance: SourceImageAppearance,
    val progressData: ProgressData,
    val items: List<TrackItem>
) : ListItem {
    enum class SourceImageAppearance {
        CIRCLE, RECTANGLE
    }

    data class ProgressData(
        val itemCount: Int,
        val itemDuration: Float,
        val currentItem: Int,
        val state: PlaybackState
    ) {
        enum class PlaybackState {
            PLAY, PLAY_FROM_START, PAUSE, STOP
        }
    }

    override fun id(): String {
        return id
    }

    /**
     * Counts two blocks as having the same content when the title, description and source image
     * match; appearance, progressData and items are ignored, so a change in playback progress
     * alone still returns true.
     */
    override fun hasSameContent(item: ListItem): Boolean {
        return if (item is ItemSnippetBlockUi) {
            if (title == item.title && description == item.description && sourceImage == item.sourceImage) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
