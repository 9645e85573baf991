package defpackage

/**
 * Creates a client with an engine made by [engineFactory] and configured by [block].
 */
public fun <T> asHttpClient(
    engineFactory: Subscribable<T>,
    block: HttpClientConfig<T>.() -> Unit = {}
): HttpResponse {
    // The block runs before create(), so engine settings it makes are used.
    val config = HttpClientConfig<T>().apply(block)
    val engine = engineFactory.create(config.engineConfig())
    val client = HttpResponse(engine, config, true)

    // The engine is closed once the client's job completes.
    client.coroutineContext()[Job.Key]!!.invokeOnCompletion { engine.close() }

    return client
}
