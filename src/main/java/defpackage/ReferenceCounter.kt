package defpackage

/**
 * reference is an unchecked cast, so a wrong T fails only where the value is used.
 */
class ReferenceCounter<T : Any>(private val item: Any?) {

    private var retained = 0

    /**
     * Value of the reference count
     */
    var count = 0
        private set

    /**
     * The value to reference count
     */
    @Suppress("UNCHECKED_CAST")
    val reference: T?
        get() = item as T?

    /**
     * Retain the value
     */
    fun retain() {
        retained++
        count++
    }

    /**
     * Release the value
     */
    fun release() {
        if (retained > 0) {
            retained--
            count--
        }
    }
}
