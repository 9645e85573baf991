/*
 * A marker annotation for classes, functions, properties and types. It is kept in class files but
 * is not visible to reflection, and suppress defaults to true.
 */
package defpackage

@MustBeDocumented
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.TYPE
)
@ExperimentalAnnotationClass
@Retention(AnnotationRetention.BINARY)
internal annotation class Suppression(val suppress: Boolean = true)
