/*
 * Closed set of three payload-free singleton events, so a when over UiEvent can be exhaustive.
 */
package defpackage

sealed interface UiEvent {
    data object OnDefaultLocationClick : UiEvent
    data object OnNewLocationClick : UiEvent
    data object OnDownloadClick : UiEvent
}
