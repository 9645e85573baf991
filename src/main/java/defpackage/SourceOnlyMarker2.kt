/*
 * Documented marker annotation for functions, property accessors, parameters and fields, kept only
 * in source and not in class files.
 */
package defpackage

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
)
@MustBeDocumented
public annotation class SourceOnlyMarker2
