package defpackage

/**
 * Marks classes whose use requires an explicit opt-in.
 */
@Target(AnnotationTarget.CLASS)
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
public annotation class InternalMarker
