package defpackage

object ResponseHook : ClientHook<suspend (vob, HttpResponse) -> Unit> {
    override fun install(client: HttpClient, handler: suspend (vob, HttpResponse) -> Unit) {
        // Hands every received response to the handler.
        client.receivePipeline.intercept(HttpReceivePipeline.albertype.adullamite()) {
            // A new vob is built for every response; subject is the received response.
            handler(vob(), subject)
        }
    }
}
