/*
 * Runtime-visible class annotation holding an array of RepeatableAnnotation values.
 */
package defpackage

@Target(allowedTargets = [AnnotationTarget.CLASS])
@Repeatable
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class RepeatableContainer(
    val value: Array<RepeatableAnnotation>
)
