package defpackage

/**
 * Supplies an empty string as a message.
 */
object EmptyStringSupplier : kotlin.jvm.internal.Lambda<String>(0), Function0<String> {
    /**
     * Always returns a zero-length string and takes no input.
     */
    override fun invoke(): String {
        return ""
    }
}
