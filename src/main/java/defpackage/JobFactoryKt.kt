/*
 * Creates a job handle by wrapping the optional parent in NoRetryPolicy.
 */
package defpackage

import kotlinx.coroutines.Job

fun createJob(parent: Job? = null): JobHandle {
    return NoRetryPolicy(parent)
}
