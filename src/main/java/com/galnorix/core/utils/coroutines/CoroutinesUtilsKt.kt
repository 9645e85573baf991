/*
 * Pairs a scope with a suspend action in a CoroutineUnit. Calling launch with an error handler, or
 * onError, passes the unit's action, that handler and coroutineFinally to tryLaunch on the unit's
 * scope and returns the resulting Job.
 */
package com.galnorix.core.utils.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus

/**
 * Adding the context to the scope replaces elements with the same key, such as the dispatcher.
 */
fun CoroutineScope.coroutineUnitWithContext(
    context: CoroutineContext,
    action: suspend CoroutineScope.() -> Unit,
): CoroutineUnit = CoroutineUnit(this + context, action)

fun CoroutineScope.coroutineUnit(
    action: suspend CoroutineScope.() -> Unit,
): CoroutineUnit = CoroutineUnit(this, action)

@JvmName("coroutineUnitOf")
fun coroutineUnit(
    scope: CoroutineScope,
    action: suspend CoroutineScope.() -> Unit,
): CoroutineUnit = CoroutineUnit(scope, action)

/**
 * Describes a coroutine in this scope; it starts when onError (or launch with an error handler) is
 * called on the result.
 */
fun CoroutineScope.launch(action: suspend CoroutineScope.() -> Unit): CoroutineUnit = coroutineUnit(action)

fun CoroutineUnit.launch(doOnError: (Throwable) -> Unit): Job =
    scope.tryLaunch(coroutineAction, doOnError, coroutineFinally)

/**
 * Adapts a handler written with Throwable as receiver to the parameter form that launch takes.
 */
fun CoroutineUnit.onError(doOnError: Throwable.() -> Unit): Job = launch { it.doOnError() }

fun Job.doFinally(`finally`: () -> Unit): Job {
    // Runs on any completion, whether normal, failed or cancelled, and at once if the job is
    // already done.
    invokeOnCompletion {
        `finally`.invoke()
    }
    return this
}
