/*
 * Documented type-use annotation with SOURCE retention, so it is dropped at compilation.
 */
package defpackage

@MustBeDocumented
@ExperimentalAnnotationClass
@Retention(
    value = AnnotationRetention.SOURCE
)
@Target(
    AnnotationTarget.TYPE
)
annotation class InternalMarker3
