/*
 * Launches a coroutine that runs a block against a byte channel and returns the job paired with
 * that channel. The writer and reader overloads either take the caller's channel or create one
 * through ChannelFactory, and only a created channel gets the job attached. However the job ends,
 * its completion closes the channel with the job's cause.
 */
package defpackage

/**
 * Failures of [block] cancel the channel when the scope's dispatcher is unconfined or absent; otherwise they are rethrown.
 */
@PublishedApi
internal fun ScopeHolder.launchChannel(
    context: CoroutineContext,
    channel: ByteChannel,
    attachJob: Boolean,
    block: suspend ChannelDelegate.() -> Unit
): ChannelJob {
    // The dispatcher is read once, before the launch, from coroutineContext rather than from the
    // context argument, and it alone decides whether a failure of block is swallowed or rethrown.
    val dispatcher = coroutineContext[CoroutineDispatcherLike.Key]
    val job = launch(context) {
        if (attachJob) {
            // The non-null assertion relies on launch always putting a Job into the new
            // coroutine's context.
            channel.attachJob(coroutineContext[Job]!!)
        }
        val delegate = ChannelDelegate(this, channel)
        try {
            delegate.block()
        } catch (cause: Throwable) {
            // When the failure is swallowed here, the coroutine then completes normally, so the
            // completion handler below calls close with null after this cancel.
            if (dispatcher == UnconfinedDispatcher || dispatcher == null) {
                channel.cancel(cause)
            } else {
                throw cause
            }
        }
    }
    // The handler runs on every completion, whether normal, failed or cancelled; it is null only
    // on normal completion.
    job.invokeOnCompletion {
        channel.close(it)
    }
    return ChannelJob(job, channel)
}

public fun ScopeHolder.writer(
    /**
     * [CoroutineContext] to use.
     */
    coroutineContext: CoroutineContext,
    channel: ByteChannel,
    block: suspend ClosedWriteChannelDelegate.() -> Unit
): WriterJob {
    // The caller supplied this channel, so it is not attached to the job.
    return launchChannel(coroutineContext, channel, false, block)
}

public fun ScopeHolder.writer(
    coroutineContext: CoroutineContext,
    autoFlush: Boolean,
    block: suspend ClosedWriteChannelDelegate.() -> Unit
): WriterJob {
    // The channel is created here, so attachJob is true and ties it to this job.
    return launchChannel(
        context = coroutineContext,
        channel = ChannelFactory.create(autoFlush),
        attachJob = true,
        block = block
    )
}

public fun ScopeHolder.reader(
    coroutineContext: CoroutineContext = CoroutineDefaults.emptyContext,
    channel: ByteChannel,
    block: suspend ClosedReadChannelDelegate.() -> Unit
): ReaderJob {
    return launchChannel(coroutineContext, channel, false, block)
}

public fun ScopeHolder.reader(
    coroutineContext: CoroutineContext = CoroutineDefaults.emptyContext,
    autoFlush: Boolean = false,
    block: suspend ClosedReadChannelDelegate.() -> Unit
): ReaderJob {
    return launchChannel(
        context = coroutineContext,
        channel = ChannelFactory.create(autoFlush),
        attachJob = true,
        block = block
    )
}
