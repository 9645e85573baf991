/*
 * A sealed set of player screen actions: media, owner and collection clicks, transport controls,
 * sleep timer, preferences, shuffle, repeat, lyrics, screen expansion and radio channel clicks.
 */
package defpackage

sealed interface PlayerAction {
    data object MediaPrimaryAction : PlayerAction

    data object MediaMenu : PlayerAction

    data object OnOwnerNameClick : PlayerAction

    data object OpenMediaCollectionClick : PlayerAction

    data object SkipPrev : PlayerAction

    data object PlayPause : PlayerAction

    data object SkipNext : PlayerAction

    data object SleepTimer : PlayerAction

    data object PlaybackPreferences : PlayerAction

    /**
     * ColorValue and IntValue are plain classes, so two instances holding equal values compare
     * unequal.
     */
    class ColorValue(val color: Int) : PlayerAction

    class IntValue(val value: Int) : PlayerAction

    data object Shuffle : PlayerAction

    data object RepeatOne : PlayerAction

    data object Lyrics : PlayerAction

    data object OnPlayerScreenExpanded : PlayerAction

    data object RadioChannelClick : PlayerAction
}
