/*
 * Marks classes; the marker exists only in source, not in compiled output.
 */
package defpackage

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
public annotation class TypeOnlyMarker()
