/*
 * Declares an error-level opt-in marker that can only be applied to annotation classes.
 */
package defpackage

@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@MustBeDocumented
internal annotation class RuntimeMarker2
