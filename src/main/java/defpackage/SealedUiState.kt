/*
 * Closed set of screen states. Each is a data-free singleton object, so states compare by identity
 * and a when over them can be exhaustive.
 */
package defpackage

sealed class SealedUiState : BaseUiState() {
    object Initial : SealedUiState()
    object Loading : SealedUiState()
    object Content : SealedUiState()
    object Error : SealedUiState()
    object Empty : SealedUiState()
    object Refreshing : SealedUiState()
    object Paging : SealedUiState()
    object Retry : SealedUiState()
    object Offline : SealedUiState()
}
