/*
 * Models player screen states as a closed set. Content is a data class compared by value, while
 * Active is a plain class compared by identity.
 */
package defpackage

sealed interface PlayerState {
    data object Idle : PlayerState

    data class Content(
        val channelName: String,
        val channelImage: String?,
        val stationName: TextResource,
        val stationColor: Int,
        val description: String?,
        val showEditButton: Boolean,
        val playButtonIcon: DrawableProvider,
        val likeButtonIcon: DrawableProvider
    ) : PlayerState

    class Active(
        val channelName: String,
        val stationName: TextResource,
        val channelImage: String?,
        val stationColor: Int
    ) : PlayerState
}
