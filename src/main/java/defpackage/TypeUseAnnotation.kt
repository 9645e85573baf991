/*
 * Type-use annotation, itself marked with Marker, kept in source only and absent from compiled
 * classes.
 */
package defpackage

@Marker
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
public annotation class TypeUseAnnotation
