/*
 * Declares a marker annotation kept at runtime, so reflection can see it.
 */
package defpackage

@Retention(AnnotationRetention.RUNTIME)
@MetaAnnotation
annotation class RuntimeMarker2
