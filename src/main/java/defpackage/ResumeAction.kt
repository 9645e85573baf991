package defpackage

import kotlin.jvm.internal.Lambda

/**
 * A zero-argument lambda whose invocation completes liveData with null.
 */
private class ResumeAction protected constructor() : Lambda<Unit>(0), () -> Unit {

    /**
     * Must be set before invoke, or access throws UninitializedPropertyAccessException.
     */
    lateinit var liveData: CompletionSource

    override fun invoke()

        = resume()

    public fun resume() {

        liveData.hasCompleted(null)

    }
}
