/*
 * Declares an opt-in requirement marker, retained at runtime, that callers must explicitly opt
 * into.
 */
package defpackage

@RequiresOptIn
@Retention(AnnotationRetention.RUNTIME)
annotation class InternalMarker2
