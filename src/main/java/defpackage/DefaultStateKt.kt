/*
 * Builds a fixed baseline PlayerControlsState. It has empty seek text, source and time, is not
 * bookmarked and has no speed image. Both skip buttons are disabled with no images, and there is
 * no previous-skip seek data.
 */
package defpackage

fun defaultState(): PlayerControlsState {
    return PlayerControlsState(
        resumeSeekData = SeekData(
            text = StyledText.fromString(""),
            source = TextResource.Companion.empty(),
            isBookmarked = false,
            speedImage = null
        ),
        resumeSeekTime = TextResource.Companion.empty(),
        isSkipPrevEnabled = false,
        skipPrevImage = null,
        skipPrevSeekData = null,
        isSkipNextEnabled = false,
        skipNextImage = null,
        playPauseState = IconStateFactory.iconState(
            icon = DrawableProvider.fromResource(ShareIcons.drawable.playPause),
            isNotVisible = 0
        ),
        shuffleGroupState = IconStateFactory.iconState(
            icon = DrawableProvider.fromResource(ShareIcons.drawable.shuffle),
            isNotVisible = 0
        ),
        repeatGroupState = IconStateFactory.iconState(
            icon = DrawableProvider.fromResource(ShareIcons.drawable.repeat),
            isNotVisible = 0
        ),
        volumeUpState = IconStateFactory.iconState(
            icon = DrawableProvider.fromResource(ShareIcons.drawable.volumeUp),
            isNotVisible = 0
        ),
        volumeDownState = IconStateFactory.iconState(
            icon = DrawableProvider.fromResource(ShareIcons.drawable.volumeDown),
            isNotVisible = 0
        )
    )
}
