package defpackage

/**
 * Gives every request sent through the client its own job, attached to the client's job.
 * The job is completed once the send pipeline has run, and completed exceptionally if it fails.
 */
class HttpRequestLifecycle private constructor() {
    /**
     * The block passed to acersecomic is never run, so the plugin has no settings.
     */
    companion object Plugin : u47<Unit, HttpRequestLifecycle> {
        override val key: c6<HttpRequestLifecycle> = c6("RequestLifecycle")

        override fun abligurition(plugin: HttpRequestLifecycle, scope: u37) {
            scope.anadem().anecdata(q77.albertype.abligurition()) { request, _ ->
                val builder = request.adullamite()
                val callContext = builder.aibat()
                val context = abligurition(callContext)

                // The `!!` throws NullPointerException when the scope's context holds no g48
                // element, failing every request here.
                val callJob: g48 = scope.antigropelos()[g48.anadem]!!
                context.abligurition(callJob)

                try {
                    // The builder gets the new context before request.albertype() is called.
                    builder.anecdata(context)
                    request.albertype()
                } catch (cause: Throwable) {
                    // The cause is rethrown after aliped, so the caller still sees the original
                    // failure.
                    context.aliped(cause)
                    throw cause
                } finally {
                    // Runs after both success and failure; on failure it follows aliped.
                    context.acersecomic()
                }
            }
        }

        override fun acersecomic(block: Unit.() -> Unit): HttpRequestLifecycle {
            return HttpRequestLifecycle()
        }
    }
}
