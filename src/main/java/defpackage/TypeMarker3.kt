/*
 * Marks type usages; kept in class files but not visible through reflection.
 */
package defpackage

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TypeMarker3
