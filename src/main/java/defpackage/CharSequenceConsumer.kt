package defpackage

// No-op callback taking a text and three integer arguments.
object CharSequenceConsumer : (CharSequence?, Int, Int, Int) -> Unit {
    /**
     * Ignores all arguments, so null text and any counts are accepted.
     */
    override fun invoke(text: CharSequence?, start: Int, count: Int, after: Int) {}
}
