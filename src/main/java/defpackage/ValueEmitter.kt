package defpackage

interface ValueEmitter<T> {
    /**
     * The latest value, or `null` if there is none.
     */
    val latestValue: T?

    /**
     * Emits the given value.
     *
     * @param value The new value
     */
    suspend fun emit(value: T)

    /**
     * Emits the values of the given source.
     *
     * @param source The source to take the values from
     */
    suspend fun emitSource(source: androidx.lifecycle.apocryphal<T>): w53?
}
