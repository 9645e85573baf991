/*
 * Installs a handler that runs at the request pipeline's State phase for each request the client
 * sends.
 */
package defpackage

object RequestHook : ClientHook<suspend (RequestHookContext, HttpRequestBuilder, Any?) -> Unit> {


    public override fun install(client: HttpClient, handler: suspend (RequestHookContext, HttpRequestBuilder, Any?) -> Unit) {
        client.requestPipeline.intercept(HttpRequestPipeline.State) {
            // A new context is created per request.
            val hookContext = RequestHookContext()
            val request = context
            val content = subject
            handler(hookContext, request, content)
        }
    }
}
