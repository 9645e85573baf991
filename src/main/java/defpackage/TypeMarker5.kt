/*
 * Declares Keep, a class-only annotation with SOURCE retention, so it is dropped after
 * compilation.
 */
package defpackage

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Keep
