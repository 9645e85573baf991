/*
 * Thin wrappers that pass every argument unchanged to the kotlinx.coroutines builders async,
 * launch, runBlocking and withContext. Unlike the library versions, asyncCoroutine and
 * launchCoroutine have no default for the context, so each caller must supply one.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

public fun <T> CoroutineScope.asyncCoroutine(
    context: CoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> = async(context, start, block)

public fun CoroutineScope.launchCoroutine(
    context: CoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start, block)

/**
 * Blocks the calling thread until block finishes and returns its result, with an empty context
 * when none is given.
 */
public fun <T> runBlockingCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T = runBlocking(context, block)

public suspend fun <T> withContextCoroutine(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
