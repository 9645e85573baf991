package defpackage

// Wraps the block into a coroutine body that runs it in the receiving scope and returns its result.
internal fun initContextInDebugMode(block: suspend () -> Any?): suspend CoroutineScope2.() -> Any? = {
    block()
}
