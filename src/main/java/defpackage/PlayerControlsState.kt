/*
 * Player controls are either hidden or shown, with visibility flags for skip-next, skip-previous
 * and close.
 */
package defpackage

internal sealed interface PlayerControlsState {
    object Hidden : PlayerControlsState

    class Controls(
        val skipNextButtonVisible: Boolean,
        val skipPrevButtonVisible: Boolean,
        val closeButtonVisible: Boolean,
    ) : PlayerControlsState
}
