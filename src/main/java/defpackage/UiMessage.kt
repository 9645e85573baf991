/*
 * The only UI message kind is a toast carrying text and a duration in milliseconds.
 */
package defpackage

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface UiMessage {
    class Toast(
        val text: TextResource,
        val durationMs: Long,
    ) : UiMessage
}
