/*
 * View states carry a position, a title resource or text, or hide the loading dialog.
 */
package defpackage

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface ViewState {
    class Position(val position: Int) : ViewState

    class Title(val title: TextResource) : ViewState

    class Text(val text: String) : ViewState

    data object HideLoadingDialog : ViewState
}
