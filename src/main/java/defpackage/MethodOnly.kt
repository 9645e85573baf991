/*
 * Documented marker annotation for functions only, kept at runtime so that reflection can read it.
 */
package defpackage

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodOnly
