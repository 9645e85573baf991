package defpackage

/** Listener that ignores its argument. */
internal object NoOpConsumer : Function1<Payload, Unit> {
    /**
     * Being a singleton, every use shares one instance and allocates nothing.
     */
    override fun invoke(it: Payload) {
        // no-op
    }
}
