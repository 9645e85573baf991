/*
 * Lets a Throwable type supply an instance of its own type, or null.
 */
package defpackage

@ExperimentalApi
internal interface ThrowableProvider<T>
        where T : Throwable,
              T : ThrowableProvider<T> {
    fun throwable(): T?
}
