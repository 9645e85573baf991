/*
 * Source-only marker that can repeat on classes and properties; it is dropped at compilation.
 */
package defpackage

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Repeatable
public annotation class RepeatableMarker
