/*
 * Binds a handler by subscribing it to the client's events for whatever event currently holds; set
 * event before calling bind.
 */
package defpackage

class EventBinder<Param : Any, E : Event<Param>> : EventListener<(Param) -> Unit> {
    @JvmField
    var event: E? = null

    override fun bind(client: HttpResponse, handler: (Param) -> Unit) {
        client.events().subscribe(event) { handler(it) }
    }
}
