package defpackage

/**
 * Marks a field or function; [autoGenerate] tells whether its value is generated automatically.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class AutoGenerate(val autoGenerate: Boolean = false)
