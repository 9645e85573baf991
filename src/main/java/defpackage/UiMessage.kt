package defpackage

sealed interface UiMessage {
    /**
     * Toast carries its display duration in milliseconds alongside the text.
     */
    class Toast(
        val text: TextResource,
        val durationMs: Long,
    ) : UiMessage
}
