/*
 * Opt-in marker for annotation classes, kept at runtime, holding ConditionalField values.
 */
package defpackage

@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn
@AnnotationMarker
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
public annotation class ConditionalFields(
   vararg val value: ConditionalField
)
