/*
 * Player UI state: inactive, or active with a progress view plus progress and total time texts.
 */
package defpackage

public sealed interface PlayerUiState {

    public data object Inactive : PlayerUiState

    public class Active(

        val mediaProgressUi: MediaProgressView,
        val progressTimeText: TextResource,
        val totalTimeText: TextResource
    ) : PlayerUiState
}
