package defpackage

public object EventLoopHolder {

    private val threadLocal =
        ThreadLocalFactory.create<EventLoop?>(Symbol("ThreadLocalEventLoop"))

    /**
     * Gets event loop for the current thread or returns null if none.
     *
     */
    public fun currentOrNull(): EventLoop? = threadLocal.get()

    /**
     * Returns the event loop bound to the current thread.
     * If there is none, it creates a new one and binds it to the current thread.
     */
    public fun current(): EventLoop {

        // Each thread gets its own loop, created on first use. Later calls return that loop until
        // reset or set replaces it.
        var loop = threadLocal.get()

        if (loop == null) {

            loop = EventLoops.createEventLoop()

            threadLocal.set(loop)
        }

        return loop
    }

    /**
     * After a reset, the next current() call creates a new loop.
     */
    public fun reset() = threadLocal.set(null)

    public fun set(eventLoop: EventLoop) = threadLocal.set(eventLoop)
}
