/*
 * Marker annotation for functions and properties, kept in class files but not visible to
 * reflection.
 */
package defpackage

@Target(allowedTargets = [ AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY ])
@Retention(value = AnnotationRetention.BINARY)
public annotation class BinaryOnly
