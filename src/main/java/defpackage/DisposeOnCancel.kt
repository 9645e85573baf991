package defpackage

/**
 * Adapter that converts [DisposableHandle] into [CancelHandler] instance.
 */
internal class DisposeOnCancel(
    private val handle: DisposableHandle
) : CancelHandler {
    /**
     * The cause, including null, is ignored; dispose runs for every invocation.
     */
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
