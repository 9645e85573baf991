package defpackage

/**
 * Marks functions, property setters and parameters with an [Imports] value.
 */
@RequiresOptIn
@MustBeDocumented
@Target(AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
public annotation class Tagged(val value: Imports);
