package defpackage

public fun <T> runBlocking(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): T {
    // Whether the context brings a dispatcher decides if a private event loop may be created.
    val contextInterceptor = context[ContinuationInterceptor]
    val currentThread = Thread.currentThread()
    val eventLoop: EventLoop?
    val newContext: CoroutineContext
    if (contextInterceptor == null) {
        // create or use private event loop if no dispatcher is specified
        eventLoop = EventLoopHolder.createEventLoop()
        newContext = GlobalScope.newCoroutineContext(context + eventLoop)
    } else {
        // See if context's interceptor is an event loop that we shall use,
        // or take an existing thread-local event loop if present (but don't create one)
        eventLoop = (contextInterceptor as? EventLoop)?.takeIf { it.shouldBeProcessedFromContext() }
            ?: EventLoopHolder.currentThreadEventLoop()
        newContext = GlobalScope.newCoroutineContext(context)
    }

    // The coroutine is bound to the calling thread, which it blocks until completion.
    val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    // Runs the event loop on this thread until the block finishes, then returns its result or
    // rethrows its failure.
    return coroutine.joinBlocking()
}
