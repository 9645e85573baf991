/*
 * Marker annotation for parameters, functions and properties, stored in binary output but not
 * visible through runtime reflection.
 */
package defpackage

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
@ExperimentalApi
@SinceKotlin("1.3")
annotation class InternalApi
