package defpackage

/**
 * Marks declarations whose use requires an explicit opt-in.
 */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@SinceKotlin("1.3")
public annotation class ApiMarker3
