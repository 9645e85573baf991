/*
 * Installs a handler on the client's HttpSend plugin, so every intercepted request runs through
 * the handler inside a Sender.
 */
package defpackage

object SendPlugin  : EventListener<suspend SendPlugin.Sender.(HttpRequestBuilder) -> HttpClientCall> {

    override fun install(client: HttpClient, handler: suspend Sender.(HttpRequestBuilder) -> HttpClientCall) {
        client.plugin(HttpSend)
            .intercept { context -> Sender(this).handler(context) }
    }

    class Sender(
        private val httpSendSender: HttpSendSender
    ) {

        /**
         * Forwards the request to the wrapped HttpSend sender, letting the handler continue the
         * send chain.
         */
        suspend fun send(requestBuilder: HttpRequestBuilder): HttpClientCall {
            return httpSendSender.execute(requestBuilder)
        }
    }
}
