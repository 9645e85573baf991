package defpackage

// Suspending block that finishes once this job has completed.
internal fun Job.awaitCompletion(): suspend CoroutineScope.() -> Unit = {
    this@awaitCompletion.join()
}
