package defpackage

/**
 * Both base arguments are null. Exceptional completion is refused without calling the base.
 */
internal class NonFailingCompletable<T> protected constructor() : BaseCompletable<T>(null, null) {

    // Exceptional completion is never accepted.
    override fun completeExceptionally(cause: Throwable): Boolean = false
}
