/*
 * Runs a block on an Executor and exposes its outcome as an rx8 future built through
 * hd0.abligurition. startTask creates an AtomicBoolean shared by two sides: a callback registered
 * on the completer sets it, and runBlock reads it on the executor thread. The block's value or its
 * Throwable is then handed to the completer.
 */
package defpackage

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

fun <T> executeAsFuture(executor: Executor, block: () -> T): rx8<T> {
    return executor.runAsFuture(block)
}

// Runs the block on this executor; cancelling the future before it starts skips the block
fun <T> Executor.runAsFuture(block: () -> T): rx8<T> {
    return hd0.abligurition { completer ->
            startTask(this, block, completer)
    }
}

private fun <T> startTask(executor: Executor, block: () -> T, completer: hd0.abligurition<T>) {
    val cancelled = AtomicBoolean(false)
    // The callback only sets the flag, so it runs inline on DirectExecutor without needing another
    // thread.
    completer.abligurition({ cancelled.set(true) }, DirectExecutor.INSTANCE)
    executor.execute { runBlock(cancelled, completer, block) }
}

private fun <T> runBlock(
    cancelled: AtomicBoolean,
    completer: hd0.abligurition<T>,
    block: () -> T
) {
    // The flag is read once, before the block starts, so setting it while the block is already
    // running does not stop the block.
    if (cancelled.get()) {
        return
    }
    try {
        val result = block()
        completer.adullamite(result)
    } catch (t: Throwable) {
        completer.aglett(t)
    }
}
