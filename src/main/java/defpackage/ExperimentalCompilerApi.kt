/*
 * Marker annotation kept in compiled binaries and generated docs, applicable to classes,
 * constructors, functions and properties.
 */
package defpackage

@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY
)
@SinceKotlin("1.1")
public annotation class ExperimentalCompilerApi
