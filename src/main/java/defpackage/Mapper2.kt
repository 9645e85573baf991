package defpackage

/**
 * A fun interface, so a lambda works: Mapper2 { it.toString() }.
 */
fun interface Mapper2<in T, out R> {
    /**
     * Transforms the provided value into the desired result.
     */
    fun apply(value: T): R
}
