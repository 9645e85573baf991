/*
 * Defines an opt-in marker annotation, kept in binary output, that callers must explicitly opt
 * into.
 */
package defpackage

@Retention(AnnotationRetention.BINARY)
@RequiresOptIn
internal annotation class InternalApi
