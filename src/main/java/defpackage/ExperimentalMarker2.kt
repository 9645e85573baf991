/*
 * Annotation that carries an array of marker annotation classes and can be placed on classes,
 * members, parameters, local variables, files and type aliases; binary retention keeps it in
 * compiled class files but not visible to runtime reflection.
 */
package defpackage

import kotlin.reflect.KClass

/**
 * Lists the marker annotation classes that apply to the annotated declaration.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.FILE,
    AnnotationTarget.TYPEALIAS
)
public annotation class ExperimentalMarker2(val markerClass: Array<KClass<out Annotation>>)
