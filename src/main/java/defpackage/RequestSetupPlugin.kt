/*
 * Installs a suspend handler on the client's request pipeline at the Intermediate phase, so it
 * receives each request builder that passes through.
 */
package defpackage

internal object RequestSetupPlugin : HttpClientEventListener<suspend (HttpRequestBuilder) -> Unit> {
    override fun install(client: HttpClient, handler: suspend (HttpRequestBuilder) -> Unit) {
        val pipeline = client.pipeline
        pipeline.intercept(HttpRequestPipeline.Intermediate) {
            handler(context)
        }
    }
}
