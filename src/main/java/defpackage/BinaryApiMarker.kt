/*
 * Binary-retained annotation applicable to functions and property getters or setters.
 */
package defpackage

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@MustBeDocumented
public annotation class BinaryApiMarker
