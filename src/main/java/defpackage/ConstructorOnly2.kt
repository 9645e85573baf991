/*
 * Marker annotation for constructors only, kept in compiled class files but not visible to runtime
 * reflection.
 */
package defpackage

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class ConstructorOnly2
