package defpackage

/**
 * Wrapper around a value that can produce new wrappers from untyped or class-typed input.
 */
interface ValueWrapper<T> {
    val value: T
    fun withValue(input: Any): ValueWrapper<T>

    fun <I : Any> convert(input: I, clazz: Class<I>): ValueWrapper<T>
}
