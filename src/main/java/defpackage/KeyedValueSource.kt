package defpackage

/**
 * Looks up a [DescriptorSerializer] for the given [key], or returns null when there is none.
 */
interface KeyedValueSource<T> {
    /**
     * A missing key is not an error here, so callers must handle null.
     */
    fun serializerFor(key: KClassImpl<Any>): DescriptorSerializer<T>?
}
