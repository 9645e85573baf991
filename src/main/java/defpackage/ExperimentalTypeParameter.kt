/*
 * Marker annotation for type parameters, stored in class files but invisible to reflection.
 */
package defpackage

@Target(AnnotationTarget.TYPE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTypeParameter
