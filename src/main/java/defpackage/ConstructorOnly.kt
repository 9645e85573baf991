/*
 * Marks constructors with a documented annotation that is kept at runtime for reflection.
 */
package defpackage

@MustBeDocumented
@ExperimentalAnnotationClass
@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.RUNTIME)
public annotation class ConstructorOnly
