/*
 * Lists the download phases that drive the bottom sheet. Idle stays cancelable. Progress carries a
 * message, a 0–100 percentage and its label, and blocks cancelling. Error carries a message, an
 * action label and its own cancel flag.
 */
package defpackage

import com.galnorix.vmp.common.resources.span.string.text.TextResource

internal sealed interface DownloadingState {
    val cancelable: Boolean

    data object Idle : DownloadingState{
        override val cancelable: Boolean = true
    }

    class Progress(
        val message: TextResource,
        val progress: Int,
        val progressText: TextResource,
    ) : DownloadingState{
        override var cancelable: Boolean = false
    }

    class Error(
        val message: TextResource,
        val actionText: TextResource,
        override val cancelable: Boolean,
    ) : DownloadingState
}
