/*
 * Declares an annotation that carries a list of annotation classes and can mark classes, members,
 * parameters, expressions, files and type aliases.
 */
package defpackage

import kotlin.reflect.KClass

/**
 * Source retention means it is dropped after compilation and is not visible at runtime.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.EXPRESSION, AnnotationTarget.FILE, AnnotationTarget.TYPEALIAS)
@Retention(AnnotationRetention.SOURCE)
@SinceKotlin("1.3")
public annotation class MarkerAnnotation2(
        /** Marker classes to include to marker set */
        val markerClass: Array<KClass<out Annotation>>
)
