package defpackage

public interface SuspendReturnScope<R> : BaseScope {

    /**
     * Ends the enclosing block with [returnValue]; never returns normally.
     */
    public fun returnWith(returnValue: R): Nothing

    /**
     * Declares its own R, shadowing the scope's, so the nested block may return another type.
     */
    public suspend fun <R> withReturn(body: suspend SuspendReturnScope<R>.() -> R): R
}
